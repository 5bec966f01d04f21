/*
 * Joins recognized parts into one newline-separated text, which SolveItemFactory.create(String)
 * later splits back into expressions.
 */
package com.st.calculator.solver.model;

import java.util.ArrayList;

public final class Solver {

    private Solver() {
    }

    /** Joins the recognized parts, a line each, for SolverEngine.solve(String, ...). */
    public static Solution solve(ArrayList<String> parts) {
        return new Solution(String.join("\n", parts));
    }
}
