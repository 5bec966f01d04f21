/*
 * Runs a list of input lines through the Symja ExprEvaluator held by SolverStore and hands the
 * ResultList to a Callback. run works on whatever thread executes it, catches any failure, then
 * posts delivery to the given Handler. stop only sets a flag that is checked inside that posted
 * block. solve picks equation mode or calculation mode from the converted text of the lines.
 */
package unnamed;

import android.os.Handler;

import com.st.calculator.solver.ExpressionSolver;
import com.st.calculator.solver.ResultList;
import com.st.calculator.solver.SolveStep;
import com.st.calculator.solver.SolverStore;

import org.matheclipse.core.eval.ExprEvaluator;
import org.matheclipse.core.interfaces.IExpr;

import java.util.ArrayList;
import java.util.List;

/**
 * One solver run on SolverEngine's thread; the answer is posted to the callback on the handler's
 * (main) thread unless the run was stopped.
 */
public class SolveTask implements Runnable {

    public interface Callback {
        void onResult(ResultList results);

        /** e is null when the solver found no solution. */
        void onError(String input, Exception e);
    }

    private final List<String> expressions;
    private final Callback callback;
    private final Handler handler;
    /**
     * Volatile because stop runs on a different thread from the posted block that reads the flag.
     */
    private volatile boolean stopped;

    public SolveTask(List<String> expressions, Callback callback, Handler handler) {
        // Copied so that later changes to the caller's list cannot alter a run.
        this.expressions = new ArrayList<>(expressions);
        this.callback = callback;
        this.handler = handler;
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        ResultList results = null;
        Exception error = null;
        try {
            results = solve(SolverStore.getInstance().getEvaluator(), expressions);
        } catch (Exception e) {
            error = e;
        }
        String input = String.join("\n", expressions);
        ResultList answer = results;
        Exception failure = error;
        handler.post(() -> {
            // Checked on the handler thread at delivery time, so stop called any time before then
            // suppresses both callbacks.
            if (stopped) {
                return;
            }
            if (answer != null && !answer.isEmpty()) {
                callback.onResult(answer);
            } else {
                // Reached when there is no non-empty answer; failure is the thrown exception, or
                // null when solving returned without throwing.
                callback.onError(input, failure);
            }
        });
    }

    /**
     * Lines with "=" are equations, solved together for the variables found in them: one text per
     * solution, e.g. "x = 2, y = 1". Without any, each line is a calculation: the line, then its
     * value.
     */
    public static ResultList solve(ExprEvaluator evaluator, List<String> expressions) {
        List<String> equations = new ArrayList<>();
        List<String> differences = new ArrayList<>();
        for (String expression : expressions) {
            String text = ExpressionSolver.toSolverText(expression);
            if (text.contains("==")) {
                equations.add(text);
                // Turns "x+y==3" into "(x+y)-(3)", an expression that Variables can scan for the
                // unknowns.
                differences.add("(" + text.replace("==", ")-(") + ")");
            }
        }
        // When any line is an equation, lines without "==" are dropped. Only when there are no
        // equations at all is each line evaluated; for example, "1+2" gives the steps "1+2" and
        // "3".
        if (equations.isEmpty()) {
            List<SolveStep> steps = new ArrayList<>();
            for (String expression : expressions) {
                steps.add(new SolveStep(expression));
                IExpr value = evaluator.eval(ExpressionSolver.toSolverText(expression));
                steps.add(new SolveStep(value.toString()));
            }
            return ResultList.ofCalculation(steps);
        }
        IExpr variables = evaluator.eval("Variables({" + String.join(",", differences) + "})");
        IExpr found = evaluator.eval("Solve({" + String.join(",", equations) + "}," + variables + ")");
        List<String> solutions = new ArrayList<>();
        // Symja lists are 1-based. For {{x->2,y->1}} this yields "x = 2, y = 1", and an answer
        // that is not a list yields no solutions.
        for (int i = 1; found.isList() && i <= found.argSize(); i++) {
            IExpr rules = found.getAt(i);
            List<String> values = new ArrayList<>();
            for (int j = 1; rules.isList() && j <= rules.argSize(); j++) {
                IExpr rule = rules.getAt(j);
                values.add(rule.first() + " = " + rule.second());
            }
            if (!values.isEmpty()) {
                solutions.add(String.join(", ", values));
            }
        }
        return ResultList.ofEquations(solutions);
    }
}
