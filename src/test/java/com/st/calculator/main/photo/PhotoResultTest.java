/*
 * Checks the photo math path from picture to solution. A bitmap with 3+4*2 drawn on it goes
 * through RecognitionTask, whose callback stores the result in a one-element array. The same
 * picture and text are then handed to the shared PhotoController, which starts
 * PhotoResultActivity. That activity is built from the captured intent and polled until its title
 * shows the solutions string, then its TextViews are flattened to check the steps. setUp resets
 * the controller singleton so no earlier test's state carries over.
 */
package com.st.calculator.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import math.calculator.all.in.one.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.RecognitionTask;

/** The photo math result: a picture of 3+4*2 is recognized and solved on PhotoResultActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoResultTest {

    @Before
    public void setUp() {
        PhotoController.getInstance().reset();
    }

    @Test
    public void pictureOfFormulaShowsFormulaAndSolution() throws Exception {
        // RecognitionTask needs a fragment, so a plain Fragment is added by tag only, with no
        // container, and commitNow attaches it immediately.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "scan").commitNow();
        // A 480 by 160 white image gets 72-pixel anti-aliased text drawn at x 40 and baseline 110,
        // which keeps the formula well inside the picture.
        Bitmap picture = Bitmap.createBitmap(480, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(72);
        new Canvas(picture).drawText("3+4*2", 40, 110, paint);

        // An array lets the anonymous callback write the result. Null means no answer yet, and
        // every callback sets it, so waitFor also stops on cancel or failure and the assert
        // message shows which one happened.
        final String[] text = new String[1];
        new RecognitionTask(fragment, host.getPackageName(), new RecognitionTask.RecognitionCallback() {
            @Override public void onRecognitionCancelled() { text[0] = "cancelled"; }
            @Override public void onRecognitionFailed(Bitmap image, String error) { text[0] = "failed " + error; }
            @Override public void onRecognitionSucceeded(Bitmap image, String t) { text[0] = t; }
        }).execute(new RecognitionTask.Params(picture));
        waitFor(() -> text[0] != null);
        assertEquals("3+4*2", text[0]);

        // As the scan page does: the picture goes to the controller, then the recognized text.
        PhotoController controller = PhotoController.attach(host);
        // run is called directly rather than started, so the bitmap is in the controller before
        // onTextReady, which starts the result activity synchronously.
        new ProcessBitmapTask(controller, picture, 10).run();
        controller.onTextReady(text[0]);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoResultActivity.class.getName(), next.getComponent().getClassName());

        PhotoResultActivity result = Robolectric.buildActivity(PhotoResultActivity.class, next).setup().get();
        TextView title = result.findViewById(R.id.title);
        waitFor(() -> result.getString(R.string.solutions).contentEquals(title.getText()));
        // A calculation shows its steps: the formula, then its value.
        String shown = texts(result.findViewById(R.id.ly));
        // Multiplication binds first, so 3+4*2 is 3+8, which is 11. The bar-wrapped form requires
        // the formula and the value to be two adjacent TextViews.
        assertTrue(shown, shown.contains("|3+4*2||11|"));
    }

    /**
     * Concatenates the text of every TextView depth-first, each one wrapped in bars; views that
     * are neither TextView nor ViewGroup add nothing.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return "|" + ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Polls up to 300 times, 50 ms apart, for about 15 seconds in all. The final assert checks
     * once more, so success on the last idle still passes.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
