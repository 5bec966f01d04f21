/*
 * Turns a solve failure into a short toast for the given activity.
 */
package com.st.calculator.solver;

import android.app.Activity;
import android.widget.Toast;

import math.calculator.all.in.one.R;

/**
 * Shows why an expression could not be solved.
 */
public final class SolverErrors {

    private SolverErrors() {
    }

    /**
     * The solver's own message, or "no solution" when it gave none.
     */
    public static void showError(Activity activity, String expression, Exception e) {
        // Falls back to the eq_no_solution string, formatted with the expression, when e is null
        // or carries no message.
        String message = e != null && e.getMessage() != null
                ? e.getMessage() : activity.getString(R.string.eq_no_solution, expression);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
