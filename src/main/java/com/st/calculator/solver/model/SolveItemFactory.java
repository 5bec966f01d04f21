/*
 * Builds SolveItems from raw text or from an existing list.
 */
package com.st.calculator.solver.model;

import java.util.ArrayList;

public final class SolveItemFactory {

    private SolveItemFactory() {
    }

    /** Each non-empty line of the text is one expression. */
    public static SolveItem create(String text) {
        ArrayList<String> expressions = new ArrayList<>();
        for (String line : text.split("\n")) {
            // Whitespace-only lines are skipped, but kept lines are not trimmed; e.g. "x+1\n  \n
            // y=2" gives ["x+1", " y=2"].
            if (!line.trim().isEmpty()) {
                expressions.add(line);
            }
        }
        return new SolveItem(expressions);
    }

    public static SolveItem create(ArrayList<String> expressions) {
        // Copies the list, so later edits to the caller's list do not reach the item.
        return new SolveItem(new ArrayList<>(expressions));
    }
}
