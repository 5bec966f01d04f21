/*
 * Tests the solver both synchronously and through SolverEngine. The static solve helper hands
 * expressions to SolveTask.solve, and the tests read the ResultList either as an equation result
 * (one string per solution) or as a calculation result (steps, input first).
 * ExpressionSolver.check is expected to throw on bad syntax. The engine tests pass a callback that
 * records answers in a list, then poll the main looper with await until one arrives.
 */
package com.st.calculator.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.st.calculator.solver.model.Solver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SolveTask;

@RunWith(RobolectricTestRunner.class)
public class SolverRulesTest {

    /**
     * Runs synchronously on the test thread with the shared store's evaluator, with no looper
     * involved.
     */
    private static ResultList solve(String... expressions) {
        return SolveTask.solve(SolverStore.getInstance().getEvaluator(), Arrays.asList(expressions));
    }

    @Test
    public void quadraticHasBothRoots() {
        ResultList r = solve("x^2-5x+6=0");
        assertTrue(r.isEquationResult());
        assertEquals(2, r.getCount());
        // Roots come in ascending order, "x = 2" before "x = 3".
        assertEquals("x = 2", r.getEquation(0));
        assertEquals("x = 3", r.getEquation(1));
    }

    @Test
    public void withoutEqualsSignItIsACalculation() {
        ResultList r = solve("3/4+1/8");
        assertTrue(r.isCalculateResult());
        // Step 0 echoes the input and step 1 holds the value: 3/4 + 1/8 = 6/8 + 1/8 = 7/8.
        assertEquals("3/4+1/8", r.getCalculateSteps().get(0).getText());
        assertEquals("7/8", r.getCalculateSteps().get(1).getText());
    }

    @Test
    public void malformedExpressionFailsTheCheck() {
        try {
            ExpressionSolver.check("2x+=");
            // fail() throws AssertionError, which is an Error, so the catch below does not take it
            // and the test fails if check returns.
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Syntax error"));
        }
    }

    @Test
    public void equationWithoutSolutionGivesAnEmptyList() {
        assertTrue(solve("x=x+1").isEmpty());
    }

    private static SolveTask.Callback record(List<Object> answers) {
        return new SolveTask.Callback() {
            @Override
            public void onResult(ResultList results) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                // Records the first equation, or the calculation's second step (its value); errors
                // are recorded as the exception itself.
                answers.add(results.isEquationResult() ? results.getEquation(0)
                        : results.getCalculateSteps().get(1).getText());
            }

            @Override
            public void onError(String input, Exception e) {
                answers.add(e);
            }
        };
    }

    private static void await(List<Object> answers) throws InterruptedException {
        // Polls every 20 ms for up to 60 s, running the main looper so posted answers arrive; on
        // timeout it just returns and the assertion after it fails.
        long end = System.currentTimeMillis() + 60_000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** RecognizedText's parts, joined by Solver, reach the engine as one system; it answers on the main thread. */
    @Test
    public void recognizedPartsAreSolvedOffTheMainThreadAndAnsweredOnIt() throws Exception {
        List<Object> answers = new ArrayList<>();
        // The parts x+y=3 and x-y=1 give x = 2, y = 1 when solved together.
        String raw = Solver.solve(new ArrayList<>(Arrays.asList("x+y=3", "x-y=1"))).getRawText();
        SolverEngine.getInstance().solve(raw, record(answers));
        await(answers);
        assertEquals(Arrays.asList("x = 2, y = 1"), answers);
    }

    @Test
    public void stoppedRunAnswersNothing() throws Exception {
        List<Object> answers = new ArrayList<>();
        SolverEngine.getInstance().solve("1+1", record(answers));
        SolverEngine.getInstance().stop();
        // runs are answered in order, so once the next one answers the stopped one would have
        SolverEngine.getInstance().solve("2+2", record(answers));
        await(answers);
        // Only "4" is expected, so the answer for "1+1" must never be recorded.
        assertEquals(Arrays.asList("4"), answers);
    }
}
