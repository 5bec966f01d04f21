/*
 * Rewrites recognized LaTeX into Symja text and checks it by parsing.
 */
package com.st.calculator.solver;

import org.matheclipse.core.eval.ExprEvaluator;

/**
 * Checks an expression before it is solved, and turns what the user or the recognizer wrote into
 * the solver's (Symja's) input.
 */
public final class ExpressionSolver {

    private ExpressionSolver() {
    }

    /**
     * Throws the solver's syntax error when the expression cannot be parsed.
     */
    public static void check(String expression) {
        // Only parses and never evaluates, so a well-formed expression with no solution raises
        // nothing here.
        new ExprEvaluator().parse(toSolverText(expression));
    }

    /**
     * The LaTeX commands that RecognizedText leaves become Symja syntax, and "=" becomes Symja's
     * equation sign "==".
     */
    public static String toSolverText(String expression) {
        // Order matters: \frac is dropped before "}{" becomes ")/(", and braces become parentheses
        // before the remaining backslashes go. For example, "\frac{1}{2}=x" gives "(1)/(2)=x".
        String text = expression.replace("\\left", "").replace("\\right", "")
                .replace("\\times", "*").replace("\\cdot", "*").replace("\\div", "/")
                .replace("\\%", "/100").replace("\\pi", "Pi").replace("\\sqrt", "Sqrt")
                .replace("\\frac", "").replace("}{", ")/(")
                .replace('{', '(').replace('}', ')').replace("\\", "");
        // Collapsing "==" first keeps an existing "==" from turning into "====". For example,
        // "(1)/(2)=x" ends as "(1)/(2)==x".
        return text.replace("==", "=").replace("=", "==");
    }
}
