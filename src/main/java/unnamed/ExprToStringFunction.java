/*
 * Implements a builtin function that takes exactly one argument, evaluates it and returns the TeX
 * form of the result as a string expression. The symbol is set up with HOLDALL, so the argument
 * arrives unevaluated and evaluate must call the engine itself.
 */
package unnamed;

import java.io.StringWriter;

import org.matheclipse.core.eval.EvalEngine;
import org.matheclipse.core.eval.TeXUtilities;
import org.matheclipse.core.expression.F;
import org.matheclipse.core.interfaces.IAST;
import org.matheclipse.core.interfaces.IExpr;
import org.matheclipse.core.interfaces.ISymbol;

/**
 * Evaluates its argument and returns the TeX form of the result as a string.
 */
public class ExprToStringFunction extends BuiltinFunction {

  @Override
  public IExpr evaluate(final IAST ast, EvalEngine engine) {
    org.matheclipse.core.eval.exception.UIIKR.MPWCX(ast, 2);
    // The printer follows the engine's relaxed-syntax setting, so it renders with the same syntax
    // mode the engine uses.
    final TeXUtilities printer = new TeXUtilities(engine, engine.isRelaxedSyntax());
    // This evaluation is required because HOLDALL leaves the argument unevaluated.
    IExpr arg1 = engine.evaluate(ast.arg1());

    StringWriter stw = new StringWriter();
    printer.toTeX(arg1, stw);
    // The TeX text collected in the StringWriter becomes the function's string result.
    return F.stringx(stw.toString());
  }

  @Override
  public void setUpSymbol(ISymbol newSymbol) {
    newSymbol.setAttributes(ISymbol.HOLDALL);
  }

  /** {@inheritDoc} */
  @Override
  public void register() {
    org.matheclipse.core.interfaces.PUboo.UIIKR(this);
  }
}
