// Stand-in for the obfuscated Symja class org.matheclipse.core.eval.AnBhP (an output-form printer of an obfuscated
// Symja build); it hands on to the real Symja 3.0.0 OutputFormFactory.
package org.matheclipse.core.eval;

import java.io.Writer;

import org.matheclipse.core.form.output.OutputFormFactory;
import org.matheclipse.core.interfaces.IExpr;

public class AnBhP {
  private final OutputFormFactory factory;

  public AnBhP(EvalEngine engine, boolean relaxedSyntax) {
    this.factory = OutputFormFactory.get(relaxedSyntax);
  }

  /** Writes {@code expr} in output form to {@code writer}; false when it cannot be printed. */
  public boolean UIIKR(IExpr expr, Writer writer) {
    return factory.convert(writer, expr);
  }
}
