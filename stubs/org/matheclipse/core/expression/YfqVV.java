// Stand-in for the obfuscated Symja class org.matheclipse.core.expression.YfqVV (of an obfuscated Symja build);
// it hands on to the real Symja 3.0.0 F.stringx.
package org.matheclipse.core.expression;

import org.matheclipse.core.interfaces.IExpr;

public final class YfqVV {
  private YfqVV() {}

  /** Returns {@code text} as a Symja string expression. */
  public static IExpr nMKCj(String text) {
    return F.stringx(text);
  }
}
