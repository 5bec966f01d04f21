// Stand-in for the obfuscated Symja class org.matheclipse.core.interfaces.PUboo (function registration of an
// obfuscated Symja build); it registers the function with the real Symja 3.0.0 engine.
package org.matheclipse.core.interfaces;

import java.util.Locale;

import org.matheclipse.core.eval.EvalEngine;
import org.matheclipse.core.eval.interfaces.IFunctionEvaluator;
import org.matheclipse.core.expression.Context;
import org.matheclipse.core.expression.F;

public final class PUboo {
  private PUboo() {}

  /**
   * Registers {@code function} as a system function named by its simple class name (lower case when the
   * current engine reads relaxed syntax, as its parser looks names up) and returns its symbol, set up by the
   * function.
   */
  public static IBuiltInSymbol UIIKR(IFunctionEvaluator function) {
    String name = function.getClass().getSimpleName();
    IBuiltInSymbol symbol = F.localFunction(name, function);
    function.setUp(symbol);
    Context.SYSTEM.put(EvalEngine.get().isRelaxedSyntax() ? name.toLowerCase(Locale.ROOT) : name, symbol);
    return symbol;
  }
}
