/*
 * Plain JUnit tests of two Symja extensions. ExprToStringFunction is registered on a fresh
 * EvalEngine set as the thread's current engine, then called by name in a parsed input.
 * LatexPostfixFormatter is built with a LatexConverter, a precedence and the operator text. Its
 * appendPostfix writes an operand and the operator into a buffer, adding \left( \right) according
 * to the precedence it is given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.matheclipse.core.eval.EvalEngine;
import org.matheclipse.core.expression.F;
import org.matheclipse.core.interfaces.IExpr;
import org.matheclipse.core.interfaces.ISymbol;

/** The Symja pieces: the registered to-string function and the LaTeX postfix formatter. */
public class SymjaPiecesTest {

  @Test
  public void registeredFunctionReturnsTheEvaluatedArgumentAsString() {
    EvalEngine engine = new EvalEngine(true);
    EvalEngine.set(engine);
    new ExprToStringFunction().register();
    IExpr result = engine.evaluate("ExprToStringFunction(1+2)");
    assertTrue(result.isString());
    // The argument is evaluated first, so 1+2 arrives as 3 and comes back as the string "3".
    assertEquals("3", result.toString());
  }

  @Test
  public void wrongArgumentCountLeavesTheCallUnevaluated() {
    EvalEngine engine = new EvalEngine(true);
    EvalEngine.set(engine);
    new ExprToStringFunction().register();
    // With two arguments the call stays unevaluated, so the result is not a string.
    assertFalse(engine.evaluate("ExprToStringFunction(1, 2)").isString());
  }

  @Test
  public void postfixOperatorParenthesizesByPrecedence() {
    LatexPostfixFormatter factorial = new LatexPostfixFormatter(new LatexConverter(), 610, "!");
    ISymbol x = F.symbol("x");
    IExpr sum = F.Plus(F.symbol("a"), F.symbol("b"));

    StringBuilder buf = new StringBuilder();
    // At precedence 0 nothing is wrapped and appendPostfix returns true.
    assertTrue(factorial.appendPostfix(buf, F.Factorial(x), 0));
    assertEquals("x!", buf.toString());

    buf = new StringBuilder();
    factorial.appendPostfix(buf, F.Factorial(sum), 610);
    // At 610 the Plus operand a + b is wrapped, whereas x at 0 was not.
    assertEquals("\\left( a + b\\right) !", buf.toString());

    buf = new StringBuilder();
    factorial.appendPostfix(buf, F.Factorial(x), 700);
    // At 700, above the formatter's own 610, the whole x! is wrapped.
    assertEquals("\\left( x!\\right) ", buf.toString());
  }

  @Test
  public void postfixOperatorSkipsHeadsWithOtherArgumentCounts() {
    LatexPostfixFormatter factorial = new LatexPostfixFormatter(new LatexConverter(), 610, "!");
    StringBuilder buf = new StringBuilder();
    // A Factorial head with two arguments is not handled: the call returns false and writes
    // nothing.
    assertFalse(factorial.appendPostfix(buf, F.binaryAST2(F.Factorial, F.C1, F.C2), 0));
    assertEquals("", buf.toString());
  }
}
