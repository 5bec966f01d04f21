/*
 * Base for operators that write a Symja expression tree as LaTeX; subclasses format their own
 * shape and use the shared converter for their operands.
 */
package unnamed;

import org.matheclipse.core.interfaces.IAST;

/** A LaTeX operator form; converts its operands with a {@link LatexConverter}. */
public abstract class AbstractLatexOperator {
  protected LatexConverter converter;

  public AbstractLatexOperator(LatexConverter converter) {
    this.converter = converter;
  }

  /** Appends {@code postfixAST} in this operator's form to {@code buf}; false (buf unchanged) if it does not apply. */
  public abstract boolean appendPostfix(StringBuilder buf, IAST postfixAST, int precedence);
}
