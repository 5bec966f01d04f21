/*
 * A thin wrapper over one reused TeXFormFactory. convert casts its argument, so anything other
 * than an IExpr throws ClassCastException; it returns the factory's boolean result.
 */
package unnamed;

import org.matheclipse.core.form.tex.TeXFormFactory;
import org.matheclipse.core.interfaces.IExpr;

/** Converts Symja expressions to LaTeX with Symja's TeX form. */
public class LatexConverter {
  private final TeXFormFactory factory = new TeXFormFactory();

  /** Appends the LaTeX of {@code expr} (an IExpr) to {@code buf} in the context of {@code precedence}. */
  public boolean convert(StringBuilder buf, Object expr, int precedence) {
    return factory.convert(buf, (IExpr) expr, precedence);
  }
}
