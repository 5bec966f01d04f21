/*
 * Exercises the unit converter end to end. openArea hosts ConverterFragment, taps its first grid
 * cell and starts CaluculateUnitActivity from the intent that the click recorded. pick clicks a
 * unit chooser, builds SearchUnitActivity from the captured request, types a query and picks the
 * first row. It then feeds the search activity's result back with receiveResult. The tests read
 * both number fields, the unit names and the "1 X = Y Z" line to check conversion in both
 * directions, sign, delete, exchange, copy and clear.
 */
package com.st.calculator.convert.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.st.calculator.main.keyboard.IKeyBoard.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import math.calculator.all.in.one.R;

/** The unit converter, driven through the grid, the keypad and the unit pickers. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    static View row(RecyclerView rv, int pos) {
        // A RecyclerView creates no view holders until it is measured and laid out, so this forces
        // a fixed 720 by 1280 pixel layout before asking for the holder. A position with no holder
        // gives null, and reading itemView then throws. SearchUnitTest uses this too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps Area in the converter page's grid and starts the converter it asks for. */
    static CaluculateUnitActivity openArea() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ConverterFragment()).commitNow();
        View cell = row((RecyclerView) host.findViewById(R.id.rv_converter_choose), 0);
        assertEquals("Area", ((TextView) cell).getText().toString());
        cell.performClick();
        // The click only records the started intent, so the converter is built by hand from that
        // intent, which carries its extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CaluculateUnitActivity.class, intent).setup().get();
    }

    /** Opens the search behind a title-bar or picker view, types the query and picks the first row. */
    static void pick(CaluculateUnitActivity a, int viewId, String query) {
        a.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        SearchUnitActivity s = Robolectric.buildActivity(SearchUnitActivity.class, req.intent).setup().get();
        ((EditText) s.findViewById(R.id.et_search)).setText(query);
        row((RecyclerView) s.findViewById(R.id.rv_unit_list), 0).performClick();
        // Hands the search activity's result code and intent back to the converter as the answer
        // to the request it made.
        shadowOf(a).receiveResult(req.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    static void keys(CaluculateUnitActivity a, Key... keys) {
        for (Key k : keys) {
            a.findViewById(R.id.keyboard).findViewWithTag(k).performClick();
        }
    }

    static String text(CaluculateUnitActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void hectareToSquareMetreBothWays() {
        CaluculateUnitActivity a = openArea();
        assertEquals("Area", text(a, R.id.title));
        pick(a, R.id.fl_unit_choose_up, "hectare");
        pick(a, R.id.fl_unit_choose_down, "square meter");
        assertEquals("Hectare", text(a, R.id.tv_unit_name_up));
        assertEquals("m²", text(a, R.id.tv_unit_spl_name_down));
        // 2 hectares, typed into the upper field, is 20000 square metres.
        keys(a, Key.n2);
        assertEquals("20000", text(a, R.id.et_num_down));

        a.findViewById(R.id.et_num_down).requestFocus();
        // A long press on back2 empties the focused lower field, and the upper field empties with
        // it.
        a.findViewById(R.id.keyboard).findViewWithTag(Key.back2).performLongClick();
        assertEquals("", text(a, R.id.et_num_up));
        // 5000 m² typed into the focused lower field converts upward to 0.5 hectare, so focus
        // decides which side is the input.
        keys(a, Key.n5, Key.n0, Key.n0, Key.n0);
        assertEquals("0.5", text(a, R.id.et_num_up));
    }

    @Test
    public void signDeleteExchangeAndCopy() {
        CaluculateUnitActivity a = openArea();
        pick(a, R.id.fl_unit_choose_up, "hectare");
        pick(a, R.id.fl_unit_choose_down, "square meter");
        // pos_or_neg negates the current input, and the converted value follows.
        keys(a, Key.n2, Key.pos_or_neg);
        assertEquals("-2", text(a, R.id.et_num_up));
        assertEquals("-20000", text(a, R.id.et_num_down));
        // Deleting the digit leaves a bare "-", which has no value, so the lower field becomes
        // empty.
        keys(a, Key.back2);
        assertEquals("-", text(a, R.id.et_num_up));
        assertEquals("", text(a, R.id.et_num_down));
        // The second dot is ignored, and pos_or_neg on -3.5 flips it back to positive.
        keys(a, Key.n3, Key.dot, Key.dot, Key.n5, Key.pos_or_neg);
        assertEquals("3.5", text(a, R.id.et_num_up));
        assertEquals("35000", text(a, R.id.et_num_down));

        // exchange swaps the two units and their values, and the equality line is rebuilt for the
        // new order.
        keys(a, Key.exchange);
        assertEquals("Square meter", text(a, R.id.tv_unit_name_up));
        assertEquals("35000", text(a, R.id.et_num_up));
        assertEquals("3.5", text(a, R.id.et_num_down));
        assertEquals("1 Square meter = 0.0001 Hectare", text(a, R.id.tv_equal_result_str));

        // copy puts 3.5 on the clipboard, the value now in the lower field.
        keys(a, Key.copy);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("3.5", cm.getPrimaryClip().getItemAt(0).getText().toString());

        keys(a, Key.clr);
        assertEquals("", text(a, R.id.et_num_up));
        assertEquals("", text(a, R.id.et_num_down));
    }

    @Test
    public void aSearchReturningNoUnitChangesNothing() {
        CaluculateUnitActivity a = openArea();
        String up = text(a, R.id.tv_unit_name_up);
        a.findViewById(R.id.fl_unit_choose_up).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // A RESULT_OK with an empty intent carries no unit, and the upper unit must stay as it
        // was.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent());
        assertEquals(up, text(a, R.id.tv_unit_name_up));
    }

    @Test
    public void pickingAcreShowsItsSquareMetres() {
        CaluculateUnitActivity a = openArea();
        pick(a, R.id.fl_unit_choose_down, "square meter");
        pick(a, R.id.fl_unit_choose_up, "acre");
        // 1 acre is 4046.8564224 m², shown in full with no rounding.
        assertEquals("1 Acre = 4046.8564224 Square meter", text(a, R.id.tv_equal_result_str));
        keys(a, Key.n1);
        assertEquals("4046.8564224", text(a, R.id.et_num_down));
    }

    @Test
    public void searchAcrossTypesFindsSquareMile() {
        CaluculateUnitActivity a = openArea();
        // btn_r opens the search, and "mile" puts Square mile first in the results.
        pick(a, R.id.btn_r, "mile");
        assertEquals("Square mile", text(a, R.id.tv_unit_name_up));
        assertTrue(text(a, R.id.tv_equal_result_str).startsWith("1 Square mile = "));
    }
}
