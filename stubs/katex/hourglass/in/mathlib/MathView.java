// Stand-in for the KaTeX renderer view katex.hourglass.in.mathlib.MathView (a WebView that renders LaTeX). A renderer
// stand-in: a plain TextView that shows the LaTeX text as it is; its text colour and clickable state are TextView's.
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

  /** Sets the text size in sp. */
  public void setTextSize(int size) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
  }

  /** Sets the LaTeX to show. */
  public void setDisplayText(String latex) {
    setText(latex);
  }
}
