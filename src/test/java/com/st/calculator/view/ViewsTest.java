/*
 * Checks how views draw and how their timers run under Robolectric's native graphics. draw()
 * paints a view into a bitmap so its pixels can be read, guide() finds the KeyBoardGuideView in
 * the activity's tree, and idleFor() moves the main looper's clock in 10 ms steps so timed
 * callbacks fire as they come due. The tests read the guide's gradientRect, circleRect and dotSize
 * fields directly.
 */
package com.st.calculator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.st.calculator.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** The keyboard guide of the calculator page, the gradient and the loading views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewsTest {

    /** Lets time pass as a device does, a frame at a time. */
    private static void idleFor(long ms) {
        // Steps are 10 ms, so a time that is not a multiple of 10 rounds up: 15 runs two steps, 20
        // ms.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static Bitmap draw(View v) {
        // createBitmap throws on a zero width or height, so the view must be laid out first.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static KeyBoardGuideView guide(View v) {
        // Searches depth-first and returns the first match, or null, which would make the test
        // fail with a NullPointerException.
        if (v instanceof KeyBoardGuideView) return (KeyBoardGuideView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            KeyBoardGuideView found = guide(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void keyboardGuideDrawsItsStripAndStopsWhenDetached() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyBoardGuideView guide = guide(a.getWindow().getDecorView());
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Frames now come with the clock, not all at once, and the guide's animation starts again.
        ShadowChoreographer.setPaused(true);
        guide.setVisibility(View.VISIBLE);
        idleFor(300); // the dot's slide back, beside the strip
        // Samples the strip's centre column at y = dotSize; any alpha above 0 means something was
        // drawn there.
        assertTrue(Color.alpha(draw(guide).getPixel(guide.gradientRect.centerX(), guide.dotSize)) > 0);

        ((ViewGroup) guide.getParent()).removeView(guide);
        // Records the circle's left edge after detaching; it must not move during 300 ms more.
        int left = guide.circleRect.left;
        idleFor(300);
        assertEquals(left, guide.circleRect.left);
    }

    @Test
    public void gradientWithoutColorPairsIsOpaque() {
        LinearGradientView v = new LinearGradientView(RuntimeEnvironment.getApplication());
        // Without this layout the view would have no size to draw.
        v.layout(0, 0, 100, 100);
        assertEquals(255, Color.alpha(draw(v).getPixel(50, 50)));
    }

    @Test
    public void loadingHidesThreeSecondsAfterTheLatestShow() {
        LoadingView v = new LoadingView(RuntimeEnvironment.getApplication());
        v.setVisibility(View.VISIBLE);
        idleFor(2000);
        v.setVisibility(View.VISIBLE);
        // At 3500 ms after the first show, but 1500 ms after the latest, the view is still
        // visible, so each show restarts the timer.
        idleFor(1500);
        assertEquals(View.VISIBLE, v.getVisibility());
        // At 3100 ms after the latest show the view is gone.
        idleFor(1600);
        assertEquals(View.GONE, v.getVisibility());
    }
}
