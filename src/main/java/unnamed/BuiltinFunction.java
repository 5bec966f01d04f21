/*
 * Symja function evaluator base that routes the engine's setUp call to setUpSymbol. Subclasses set
 * up the symbol there and register themselves through register().
 */
package unnamed;

import org.matheclipse.core.eval.interfaces.AbstractFunctionEvaluator;
import org.matheclipse.core.interfaces.ISymbol;

/**
 * A Symja function evaluator that sets up the symbol it is registered on and registers itself with the engine.
 */
public abstract class BuiltinFunction extends AbstractFunctionEvaluator {

  /** Symja's set-up hook: hands the new symbol to {@link #setUpSymbol}. */
  @Override
  public void setUp(ISymbol newSymbol) {
    // Subclasses override setUpSymbol rather than setUp, so this forwarding is kept.
    setUpSymbol(newSymbol);
  }

  /** Sets up the symbol this function is registered on (e.g. its attributes). */
  public abstract void setUpSymbol(ISymbol newSymbol);

  /** Registers this function with the engine. */
  public abstract void register();
}
