/*
 * Hosts BaseFragment or ScienceFragment in a plain FragmentActivity and taps keypad keys found by
 * their Key tag. tap returns the DisplayLayout's shown text after the keys. The first test checks
 * evaluation, History records, copying a result by tapping the display, and whether a new key
 * continues or replaces a result. It also checks the error display and back handling. Then come
 * the rate prompt that the first result opens, read through the events SnailStaticsAPI collects,
 * and the scientific keys.
 */
package com.st.calculator.main;

import static com.st.calculator.main.keyboard.IKeyBoard.Key.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.snail.statics.SnailStaticsAPI;

import com.st.calculator.history.History;
import com.st.calculator.main.base.BaseFragment;
import com.st.calculator.main.base.ScienceFragment;
import com.st.calculator.main.keyboard.IKeyBoard;
import com.st.calculator.view.DisplayLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import math.calculator.all.in.one.R;
import unnamed.EventBuilder;

/** The calculator page, driven by taps on its keys. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorPageTest {
    private FragmentActivity activity;
    private DisplayLayout display;
    private View keyboard;

    /**
     * open must run first in each test, since it sets the activity, display and keyboard fields
     * that tap and input read.
     */
    private void open(BaseFragment page) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        display = activity.findViewById(R.id.display);
        keyboard = activity.findViewById(R.id.keyboard);
    }

    private String tap(IKeyBoard.Key... keys) {
        for (IKeyBoard.Key k : keys) {
            keyboard.findViewWithTag(k).performClick();
        }
        return display.getText().toString();
    }

    private String input() {
        // getInText is the expression being typed, while the display's own text is the shown
        // result.
        return display.getInText().getText().toString();
    }

    @Test
    public void keysEvaluateShowRecordAndCopy() {
        open(new BaseFragment());
        assertEquals("24", tap(n1, n2, add, n3, mul, n4, equal));
        // The newest History item is the last in the list.
        History.Item last = History.getItems().get(History.getItems().size() - 1);
        assertEquals("12+3×4", last.expression);
        assertEquals("24", last.result);

        // Child 2 of the display is clicked here, which shows the result in a toast and copies it.
        display.getChildAt(2).performClick();
        assertEquals("24", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("24", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // After a result a new operand starts a new expression; an operator continues from it.
        assertEquals("20", tap(left_bracket, n2, add, n3, right_bracket, mul, n4, equal));
        // add right after a result continues from it, so the expression becomes 20+5.
        assertEquals("25", tap(add, n5, equal));
        assertEquals("20+5", input());
        // A digit after a result starts a new expression instead of appending.
        assertEquals("3.5", tap(n7, div, n2, equal));

        String error = activity.getString(R.string.input_error);
        // Division by zero shows input_error instead of a value.
        assertEquals(error, tap(n5, div, n0, equal));
        // A long press on back clears the whole expression.
        keyboard.findViewWithTag(back).performLongClick();
        assertEquals("", input());
        // A trailing operator is also an error.
        assertEquals(error, tap(n1, n2, add, equal));

        tap(n3, back);
        // Back on an empty input is harmless: the three extra presses remove nothing, and 123 then
        // back leaves 12 in both the display and the input.
        assertEquals("12", tap(back, back, back, n1, n2, n3, back));
        assertEquals("12", input());
    }

    /** The events of this name that the analytics stand-in has been sent. */
    private static List<EventBuilder> events(String eventId) {
        // Collects every event with the given id, in the order sent.
        List<EventBuilder> found = new ArrayList<>();
        for (EventBuilder e : SnailStaticsAPI.sharedInstance().getEvents()) {
            if (e.eventId.equals(eventId)) {
                found.add(e);
            }
        }
        return found;
    }

    @Test
    public void theFirstResultOpensTheRatePromptOnce() {
        open(new BaseFragment());
        // Counts are taken before each action so the asserts check the increase, not a total that
        // earlier tests may have raised.
        int shown = events("gp_rate_show").size();
        tap(n1, add, n2, equal);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals(shown + 1, events("gp_rate_show").size());
        // The new show event sits at index shown, and its eb_key1 is "enter".
        assertEquals("enter", events("gp_rate_show").get(shown).params.get("eb_key1"));

        ((RatingBar) ((ViewGroup) shadowOf(rate).getView()).getChildAt(0)).setRating(4);
        List<EventBuilder> stars = events("gp_rate_star");
        assertEquals("4", stars.get(stars.size() - 1).params.get("eb_key1"));

        int store = events("gp_rate_gp").size();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's queued work run before the events and started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store + 1, events("gp_rate_gp").size());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The positive button opens the store page for this package with ACTION_VIEW.
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());

        int contact = events("gp_rate_contact").size();
        rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(contact + 1, events("gp_rate_contact").size());
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        // The neutral button starts a SENDTO intent to a mailto address.
        assertEquals("mailto:", started.getDataString());

        // A later result does not open the prompt again: no new show event is sent, and the dialog
        // is no longer showing.
        tap(add, n3, equal);
        assertEquals(shown + 1, events("gp_rate_show").size());
        assertFalse(rate.isShowing());
    }

    @Test
    public void scientificKeys() {
        open(new ScienceFragment());
        // The keypad reports scientific mode for ScienceFragment.
        assertTrue(((IKeyBoard) keyboard).isScientific());
        assertEquals("3", tap(sqrt, n9, equal));
        assertEquals("8", tap(n2, pow, n3, equal));
        // sin opens a bracket that right_bracket closes, and sin(π/2) = 1.
        assertEquals("1", tap(sin, pi, div, n2, right_bracket, equal));
        // lg is base 10, so lg(100) = 2.
        assertEquals("2", tap(lg, n1, n0, n0, right_bracket, equal));
        History.Item last = History.getItems().get(History.getItems().size() - 1);
        assertTrue(last.isScientific);
    }
}
