/*
 * Immutable holder for one line of calculation text, read back through getText.
 */
package com.st.calculator.solver;

/**
 * One line of a calculation: the expression, or its value.
 */
public class SolveStep {

    private final String text;

    public SolveStep(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
