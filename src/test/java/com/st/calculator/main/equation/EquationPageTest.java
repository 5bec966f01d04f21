/*
 * Drives the calculator's equation page under Robolectric the way a user would: it opens
 * MainActivity, moves its pager to the equation page, types into the expression fields and presses
 * solve. It then builds EquationResultActivity from the intent that the page started. Solving runs
 * off the main thread, so waitFor polls a condition while draining the main looper, which is where
 * the answer is posted. Every test must call openEquationPage first, because the started-activity
 * checks and the toast strings read the main field it sets. Answers are read back through row,
 * which takes text from the TextView children of the result screen's ly container.
 */
package com.st.calculator.main.equation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.st.calculator.main.MainActivity;
import com.st.calculator.main.StartAppTest;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import math.calculator.all.in.one.R;

/** The equation page and its result screen, used as a person would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EquationPageTest {

    /**
     * Set by openEquationPage and read later for started intents and string resources, so it is
     * only valid after that call.
     */
    private MainActivity main;

    /**
     * Builds and fully sets up MainActivity, then jumps the pager to item 2. It idles so the
     * fragment's view exists, then returns the view of the first attached EquationFragment. The
     * fragment is found by type rather than by pager position, and the method fails the test
     * instead of returning null when none is attached.
     */
    private View openEquationPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Passing false skips the scroll animation, so a single idle is enough for the page to
        // settle.
        pager.setCurrentItem(2, false);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EquationFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no equation page");
    }

    /**
     * Runs every task queued on the paused main looper, including click handlers and anything a
     * worker thread posted back; nothing queued runs until this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the solver's thread answer; the answer arrives on the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Sets a 60-second deadline; once it passes, the assert fails the test instead of letting
        // the loop spin forever.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("solver answered in time", System.currentTimeMillis() < end);
            // The sleep gives the solver thread time to work, and idle then delivers whatever it
            // posted before the condition is checked again.
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Returns the text of the index-th child of ly only if that child exists and is a TextView,
     * and null otherwise. This lets waitFor poll before the rows are built without throwing.
     */
    private static String row(Activity result, int index) {
        LinearLayout ly = result.findViewById(R.id.ly);
        return index < ly.getChildCount() && ly.getChildAt(index) instanceof TextView
                ? ((TextView) ly.getChildAt(index)).getText().toString() : null;
    }

    @Test
    public void solvingXPlusOneEqualsThreeShowsXEqualsTwoAndRefreshSolvesTheDisplay() throws Exception {
        View page = openEquationPage();
        ((TextView) page.findViewById(R.id.expr_1)).setText("x+1=3");
        page.findViewById(R.id.eq_solve).performClick();
        // peek leaves the intent queued, so the getNextStartedActivity call that follows still
        // finds it and consumes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EquationResultActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric records started activities without launching them, so the result screen is
        // built here by hand from the captured intent.
        Activity result = Robolectric.buildActivity(EquationResultActivity.class, intent).setup().get();
        idle();
        assertEquals("x+1=3", ((TextView) result.findViewById(R.id.expr_1)).getText().toString());
        assertEquals("x = 2", row(result, 0));
        // Robolectric draws no frames: one draw starts the entrance animations, then they end as time would
        View decor = result.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        LinearLayout ly = result.findViewById(R.id.ly);
        for (int i = 0; i < ly.getChildCount(); i++) {
            ly.getChildAt(i).clearAnimation();
        }
        result.findViewById(R.id.display).clearAnimation();
        StartAppTest.screenshot(result, "equation_result.png");

        // refresh solves what the display holds
        ((TextView) result.findViewById(R.id.expr_1)).setText("x+2=3");
        // Refresh re-solves the edited display text on the same screen, so the wait is on the
        // first row changing from x = 2 to x = 1 rather than on a new activity.
        result.findViewById(R.id.refresh).performClick();
        waitFor(() -> "x = 1".equals(row(result, 0)));

        ((TextView) result.findViewById(R.id.expr_1)).setText("");
        // No wait follows, so for empty input the enter-expression toast must be raised
        // synchronously during the click.
        result.findViewById(R.id.refresh).performClick();
        assertEquals(result.getString(R.string.solver_enter_expression), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pairOnThePageIsSolvedAsOneSystem() throws Exception {
        View page = openEquationPage();
        // eq_switch is clicked before expr_2 is filled. The pair x+y=3 and x-y=1 then adds to
        // 2x=4, which gives x=2 and y=1, and both values appear in one first row.
        page.findViewById(R.id.eq_switch).performClick();
        ((TextView) page.findViewById(R.id.expr_1)).setText("x+y=3");
        ((TextView) page.findViewById(R.id.expr_2)).setText("x-y=1");
        page.findViewById(R.id.eq_solve).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity result = Robolectric.buildActivity(EquationResultActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("x-y=1", ((TextView) result.findViewById(R.id.expr_2)).getText().toString());
        assertEquals("x = 2, y = 1", row(result, 0));
    }

    @Test
    public void malformedExpressionShowsTheSolversError() throws Exception {
        View page = openEquationPage();
        ((TextView) page.findViewById(R.id.expr_1)).setText("2x+=");
        page.findViewById(R.id.eq_solve).performClick();
        // A malformed expression never reaches a worker: one idle is enough for the toast that
        // starts with Syntax error, and no activity is started.
        idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Syntax error"));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        ((TextView) page.findViewById(R.id.expr_1)).setText("");
        page.findViewById(R.id.eq_solve).performClick();
        // Empty input on the page itself gives the same enter-expression toast, using
        // MainActivity's strings.
        assertEquals(main.getString(R.string.solver_enter_expression), ShadowToast.getTextOfLatestToast());
    }
}
