/*
 * Writes a one-operand postfix operator in LaTeX. The operand is written first, then the operator
 * text, wrapped in \left( … \right) when the surrounding precedence is higher than this operator's
 * own precedence.
 */
package unnamed;

import org.matheclipse.core.interfaces.IAST;

public class LatexPostfixFormatter extends AbstractLatexOperator {

  protected int precedence;
  protected String operator;

  public LatexPostfixFormatter(final LatexConverter lib,
                               final int precedence, final String operator) {
    super(lib);
    this.precedence = precedence;
    this.operator = operator;
  }

  public void appendOpen(final StringBuilder buffer, final int precedence) {
    // For example, if this operator has precedence 600 and the context passes 700, the brackets
    // are added. An equal or lower value adds none.
    if (precedence > this.precedence) {
      buffer.append("\\left( ");
    }
  }

  public void appendClose(final StringBuilder buffer, final int precedence) {
    if (precedence > this.precedence) {
      buffer.append("\\right) ");
    }
  }

  @Override
  public boolean appendPostfix(final StringBuilder buf, IAST postfixAST, final int precedence) {
    // Size 2 means the head plus one argument. Any other shape returns false and writes nothing.
    if (postfixAST.size() != 2) {
      return false;
    }
    appendOpen(buf, precedence);
    // The operand is converted at this operator's precedence, so it brackets itself when it binds
    // more loosely than the operator.
    converter.convert(buf, postfixAST.arg1(), this.precedence);
    buf.append(operator);
    appendClose(buf, precedence);
    return true;
  }
}
