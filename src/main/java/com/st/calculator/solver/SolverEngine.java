/*
 * Queues solve requests on one daemon thread, so runs execute one after another. Each run is a
 * SolveTask that gets the expressions, the callback and a Handler on the main looper. Every entry
 * point funnels into the synchronized solve(List, Callback), which records the newest task as
 * current. stop() reaches only that task, so earlier queued or running tasks keep going.
 */
package com.st.calculator.solver;

import android.os.Handler;
import android.os.Looper;

import com.st.calculator.solver.model.SolveItemFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.SolveTask;

/**
 * Solves off the main thread, one run after another, and answers on the main thread.
 */
public class SolverEngine {

    private static final SolverEngine INSTANCE = new SolverEngine();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "solver");
        // Daemon, so the solver thread never keeps the process alive on its own.
        thread.setDaemon(true);
        return thread;
    });
    private SolveTask current;

    public static SolverEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void solve(List<String> expressions, SolveTask.Callback callback) {
        // The Handler is bound to the main looper, which is how the task's answer reaches the main
        // thread.
        current = new SolveTask(expressions, callback, new Handler(Looper.getMainLooper()));
        executor.execute(current);
    }

    /** The text's lines are the expressions. */
    public void solve(String text, SolveTask.Callback callback) {
        // SolveItemFactory drops blank lines before anything is queued.
        solve(SolveItemFactory.create(text).getExpressions(), callback);
    }

    /** The expressions are solved together: equations as one system. */
    public void solveList(List<String> expressions, SolveTask.Callback callback) {
        solve(expressions, callback);
    }

    /** The last run started answers nothing. */
    public synchronized void stop() {
        if (current != null) {
            current.stop();
        }
    }
}
