/*
 * Immutable carrier of the joined text that Solver.solve builds; only this package can construct
 * it.
 */
package com.st.calculator.solver.model;

/**
 * The recognized parts as one text for the solver, a line per part.
 */
public class Solution {

    private final String rawText;

    Solution(String rawText) {
        this.rawText = rawText;
    }

    public String getRawText() {
        return rawText;
    }
}
