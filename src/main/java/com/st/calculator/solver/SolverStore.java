/*
 * Process-wide singleton that lazily creates one ExprEvaluator and hands that same instance to
 * every caller until reset() drops it.
 */
package com.st.calculator.solver;

import org.matheclipse.core.eval.ExprEvaluator;

/**
 * Holds the Symja evaluator that solving runs on, with the definitions it keeps between runs.
 */
public class SolverStore {

    private static final SolverStore INSTANCE = new SolverStore();

    private ExprEvaluator evaluator;

    public static SolverStore getInstance() {
        return INSTANCE;
    }

    /** Created on first use, on the solver's thread. */
    public synchronized ExprEvaluator getEvaluator() {
        // Synchronized, so two callers racing on first use still share one evaluator.
        if (evaluator == null) {
            evaluator = new ExprEvaluator();
        }
        return evaluator;
    }

    /** The next run starts from a fresh evaluator. */
    public synchronized void reset() {
        // Callers already holding the old evaluator keep it; only later getEvaluator calls get a
        // new one.
        evaluator = null;
    }
}
