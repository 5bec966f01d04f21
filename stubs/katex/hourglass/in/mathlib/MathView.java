// Stand-in for the KaTeX renderer view katex.hourglass.in.mathlib.MathView (a WebView that renders LaTeX), under
// the names of its obfuscated build. A renderer stand-in: a plain TextView that shows the LaTeX text as it is.
package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class MathView extends TextView {

  public MathView(Context context) {
    super(context);
  }

  public MathView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Sets the text colour. */
  public void MPWCX(int color) {
    setTextColor(color);
  }

  /** Sets the text size in sp. */
  public void iTOGv(int size) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
  }

  /** Sets whether the view is clickable. */
  public void UIIKR(boolean clickable) {
    setClickable(clickable);
  }

  /** Sets the LaTeX to show. */
  public void UIIKR(String latex) {
    setText(latex);
  }
}
