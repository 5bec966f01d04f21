// Stand-in for the obfuscated Symja class org.matheclipse.core.eval.exception.UIIKR (the argument-count check of
// an obfuscated Symja build); it hands on to the real Symja 3.0.0 messages and exceptions.
package org.matheclipse.core.eval.exception;

import org.matheclipse.core.eval.Errors;
import org.matheclipse.core.expression.F;
import org.matheclipse.core.interfaces.IAST;

public final class UIIKR {
  private UIIKR() {}

  /** Checks that {@code ast} has {@code size} elements (head included); throws Symja's argument error if not. */
  public static IAST MPWCX(IAST ast, int size) {
    if (ast.size() != size) {
      throw new ArgumentTypeException(Errors.getMessage("argrx",
          F.list(ast.topHead(), F.ZZ(ast.argSize()), F.ZZ(size - 1))));
    }
    return ast;
  }
}
