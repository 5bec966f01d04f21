/*
 * Wraps the list built by SolveItemFactory; getExpressions returns that same list, so changes made
 * to it are seen here.
 */
package com.st.calculator.solver.model;

import java.util.ArrayList;

/**
 * The expressions of one solve request.
 */
public class SolveItem {

    private final ArrayList<String> expressions;

    SolveItem(ArrayList<String> expressions) {
        this.expressions = expressions;
    }

    public ArrayList<String> getExpressions() {
        return expressions;
    }
}
