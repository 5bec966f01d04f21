/*
 * Exercises the calorie result screen. setUp resets the shared PhotoController, creates a host
 * activity and loads the food table through FoodCalorieManager. open passes a small bitmap and the
 * recognized labels through the controller, builds CalorieResultActivity from the intent it
 * started and idles the main looper; tests then read the flattened texts of the result list.
 * Labels that match foods give a food list with calories and grades, while labels that match
 * nothing give a list of things with their confidence. The last test reads the stored table
 * directly and matches labels through the manager.
 */
package com.st.calculator.main.photo.calorie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.st.calculator.main.photo.PhotoController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import math.calculator.all.in.one.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.RecognizedLabel;

/** Calorie: labels are matched against the food table and listed on CalorieResultActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class CalorieResultTest {
    /**
     * A fresh host for each test; the controller attaches to it, and the result screen's intents
     * are read from it.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        PhotoController.getInstance().reset();
        host = Robolectric.setupActivity(FragmentActivity.class);
        // The callback asserts that the food table loaded; the tests need that table for matching.
        FoodCalorieManager.getInstance().loadFoods(host, ok -> assertTrue(ok));
    }

    private CalorieResultActivity open(RecognizedLabel... labels) throws Exception {
        PhotoController c = PhotoController.attach(host);
        // processBitmapAsync works off the main thread. The loop polls getBitmap up to 100 times
        // at 20 ms, about 2 seconds, and does not fail if the bitmap never arrives.
        c.processBitmapAsync(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), 10);
        for (int i = 0; i < 100 && c.getBitmap() == null; i++) Thread.sleep(20);
        // onFoodsReady starts the result activity, and its intent is read immediately afterwards
        // from the host.
        c.onFoodsReady(Arrays.asList(labels));
        // visible attaches the window, so the RecyclerView lays out its rows and texts can find
        // their TextViews.
        CalorieResultActivity a = Robolectric.buildActivity(CalorieResultActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return "|" + ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void foodsAreListedWithCaloriesAndGrades() throws Exception {
        CalorieResultActivity a = open(new RecognizedLabel("apple", 0.9f), new RecognizedLabel("rice", 0.8f));
        String title = ((TextView) a.findViewById(R.id.tv_identified_title)).getText().toString();
        assertEquals(a.getString(R.string.cal_title_foods), title);
        String rows = texts(a.findViewById(R.id.rv_identifyed));
        // The table gives apple 52 with grade Low and rice 130 with Low to medium. Apple is pinned
        // to row 1, while rice is checked only by its suffix, so its row number is left free.
        assertTrue(rows, rows.contains("|1. apple|") && rows.contains("|52|") && rows.contains("|Low|"));
        assertTrue(rows, rows.contains(". rice|") && rows.contains("|130|") && rows.contains("|Low to medium|"));
        // A label matching one word of a name before "(" matches that food too.
        assertTrue(rows, rows.contains(". green apple (raw)|"));
    }

    @Test
    public void aFoodsBarIsItsShareOfTheScale() throws Exception {
        CalorieResultActivity a = open(new RecognizedLabel("apple", 0.9f));
        // Advances the paused looper's clock by one second so the bar's animation runs to
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CalorieBar bar = ((RecyclerView) a.findViewById(R.id.rv_identifyed)).getChildAt(0).findViewById(R.id.cb_view);
        assertTrue(bar.currentWidth > 0);
        // The target width is expected to be calorie/900 of the current width, within 1 pixel.
        // With a current width of 300 that is 52 / 900 * 300, which is about 17.3.
        assertEquals(52 / 900f * bar.currentWidth, bar.targetWidth, 1f);
    }

    @Test
    public void aNewIntentListsItsNewResults() throws Exception {
        CalorieResultActivity a = open(new RecognizedLabel("banana", 1f));
        // The controller gets new labels, and its new intent goes to the existing activity's
        // onNewIntent instead of building a second one. The list must then be replaced, not
        // extended.
        PhotoController.getInstance().onFoodsReady(Arrays.asList(new RecognizedLabel("car", 0.87f)));
        a.onNewIntent(shadowOf(host).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String rows = texts(a.findViewById(R.id.rv_identifyed));
        assertTrue(rows, rows.contains("|1. car|") && !rows.contains("banana"));
    }

    @Test
    public void labelsWithoutFoodAreListedWithConfidence() throws Exception {
        CalorieResultActivity a = open(new RecognizedLabel("car", 0.87f));
        assertEquals(a.getString(R.string.cal_title_things),
                ((TextView) a.findViewById(R.id.tv_identified_title)).getText().toString());
        String rows = texts(a.findViewById(R.id.rv_identifyed));
        // A confidence of 0.87 is shown as 87, with the percent sign in its own TextView.
        assertTrue(rows, rows.contains("|1. car|") && rows.contains("|87|") && rows.contains("|%|"));
    }

    @Test
    public void backClosesTheResult() throws Exception {
        CalorieResultActivity a = open(new RecognizedLabel("banana", 1f));
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tableEntriesAreCompleteAndMatchIgnoringCase() throws Exception {
        // The table is stored by PreferenceStore under key n as a JSON array, which loadFoods in
        // setUp must have written. Every entry needs a non-empty name, a calorie of at least 0 and
        // a gradeType from 0 to 7.
        JSONArray foods = new JSONArray(PreferenceStore.getString(host, "n"));
        assertTrue(foods.length() > 50);
        for (int i = 0; i < foods.length(); i++) {
            JSONObject f = foods.getJSONObject(i);
            int grade = f.getInt("gradeType");
            assertTrue(f.toString(), !f.getString("name").isEmpty() && f.getInt("calorie") >= 0 && grade >= 0 && grade <= 7);
        }
        // Pizza matches the table's pizza regardless of case, and car matches nothing, so exactly
        // one food bean comes back.
        List<IdentifyBean> found = FoodCalorieManager.getInstance().matchFoodLabels(
                Arrays.asList(new RecognizedLabel("Pizza", 0.5f), new RecognizedLabel("car", 0.5f)));
        assertEquals(1, found.size());
        assertEquals("pizza", found.get(0).getName());
        assertEquals(IdentifyBean.TYPE.food, found.get(0).getType());
    }
}
