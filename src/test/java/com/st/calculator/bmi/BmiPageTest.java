/*
 * Drives BmiActivity through its own keypad and unit popups, then checks the shown BMI, the
 * category label and the result dialog. type focuses a field and presses clr before typing, so
 * each call replaces the field's value. pickUnit opens a popup by clicking its label and reads the
 * PopupWindow from a private BMIHeadView field by reflection. The second test checks BmiFormatter
 * rounding and the BmiResultDialog category boundaries directly.
 */
package com.st.calculator.bmi;

import static com.st.calculator.main.keyboard.IKeyBoard.Key.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.st.calculator.main.keyboard.IKeyBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import kotlin.Pair;
import math.calculator.all.in.one.R;
import unnamed.DataManager;

/** The BMI page, driven by its keypad and unit popups; and the formatting and category rules. */
@RunWith(RobolectricTestRunner.class)
public class BmiPageTest {
    private BmiActivity activity;

    /** Taps a field, clears it (long press on back) and types the keys. */
    private void type(int fieldId, IKeyBoard.Key... keys) {
        activity.findViewById(fieldId).requestFocus();
        View keyboard = activity.findViewById(R.id.keyboard);
        // Pressing clr first makes type set the value rather than append to it, and type with no
        // keys just empties the field.
        keyboard.findViewWithTag(clr).performClick();
        for (IKeyBoard.Key k : keys) {
            keyboard.findViewWithTag(k).performClick();
        }
    }

    /** Opens a unit popup (field "unitPopup" or "weightPopup") by its label and picks an item. */
    private void pickUnit(int labelId, String popupField, int itemId) throws Exception {
        activity.findViewById(labelId).performClick();
        // The popups are private fields of BMIHeadView, so reflection on the named field reaches
        // them. A renamed field makes getDeclaredField throw NoSuchFieldException.
        Field f = BMIHeadView.class.getDeclaredField(popupField);
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(activity.findViewById(R.id.bmi_head));
        // This confirms that the label click opened this popup before an item is picked from its
        // content view.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(itemId).performClick();
    }

    private String bmi() {
        return ((TextView) activity.findViewById(R.id.out_text)).getText().toString();
    }

    private String category() {
        TextView healthy = activity.findViewById(R.id.healthy);
        // A label that is not VISIBLE reads as "", meaning that no category is shown.
        return healthy.getVisibility() == View.VISIBLE ? healthy.getText().toString() : "";
    }

    @Test
    public void bmiInEachUnitPair() throws Exception {
        activity = Robolectric.buildActivity(BmiActivity.class).setup().get();
        // the keypad shows only the keys that the page handles
        for (IKeyBoard.Key k : new IKeyBoard.Key[]{exchange, copy, share, pos_or_neg}) {
            assertEquals(View.GONE, activity.findViewById(R.id.keyboard).findViewWithTag(k).getVisibility());
        }
        type(R.id.kg_edt, n7, n0);
        // A weight alone gives no BMI, so no category appears yet.
        assertEquals("", category());
        type(R.id.cm_edt, n1, n7, n5);
        // 70 kg over 1.75 m squared is 70 / 3.0625 = 22.857, shown as 22.9.
        assertEquals("22.9", bmi());
        assertEquals(activity.getString(R.string.bmi_healthy), category());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.healthy_red).getVisibility());

        activity.findViewById(R.id.healthy_icon).performClick();
        BmiResultDialog dialog = (BmiResultDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("22.9", dialog.bmiText.getText().toString());
        assertEquals(activity.getString(R.string.bmi_healthy), dialog.categoryText.getText().toString());
        // Opening the dialog hides the healthy_red marker and records in the settings that it was
        // read.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.healthy_red).getVisibility());
        assertTrue(DataManager.getInstance().getSettings().isHealthyRedRead());

        pickUnit(R.id.unit_h, "unitPopup", R.id.ft_in);
        assertEquals(activity.getString(R.string.bmi_ft_in), ((TextView) activity.findViewById(R.id.unit_h)).getText().toString());
        pickUnit(R.id.unit_w, "weightPopup", R.id.lb);
        type(R.id.ft_edt, n5);
        type(R.id.in_edt, n1, n0);
        type(R.id.lb_edt, n1, n5, n4);
        // 5 ft 10 in is 70 in, about 1.778 m, and 154 lb is about 69.85 kg; 69.85 / 3.161 is about
        // 22.1.
        assertEquals("22.1", bmi());

        pickUnit(R.id.unit_h, "unitPopup", R.id.cm);
        pickUnit(R.id.unit_w, "weightPopup", R.id.st_lb);
        type(R.id.cm_edt, n1, n7, n0);
        type(R.id.st_edt, n1, n0);
        type(R.id.lb_edt, n7);
        // 10 st 7 lb is 147 lb, about 66.68 kg; over 1.70² = 2.89 that gives about 23.07, shown as
        // 23.1.
        assertEquals("23.1", bmi());

        pickUnit(R.id.unit_w, "weightPopup", R.id.kg);
        type(R.id.kg_edt, n5, n0);
        type(R.id.cm_edt, n1, n8, n0);
        // 50 / 1.8² is about 15.4, which is underweight.
        assertEquals(activity.getString(R.string.bmi_underweight), category());
        // Emptying the height removes the BMI, and the category label hides.
        type(R.id.cm_edt);
        assertEquals("", category());
    }

    @Test
    public void formatAndCategoryRules() {
        // 22.857 rounds to one decimal as 22.9, and infinity and NaN both format as "0.0".
        assertEquals("22.9", BmiFormatter.format(22.857f));
        assertEquals("0.0", BmiFormatter.format(Float.POSITIVE_INFINITY));
        assertEquals("0.0", BmiFormatter.format(Float.NaN));

        activity = Robolectric.buildActivity(BmiActivity.class).setup().get();
        BmiResultDialog dialog = new BmiResultDialog(activity);
        // Each case holds a BMI in tenths, divided by 10 on use. 17.0 is underweight, 18.0 through
        // 25.0 healthy, 25.1 through 30.0 overweight and 30.1 obese, so each band is tested at
        // both its edges.
        int[][] cases = {{170, R.string.bmi_underweight}, {180, R.string.bmi_healthy}, {250, R.string.bmi_healthy},
                {251, R.string.bmi_overweight}, {300, R.string.bmi_overweight}, {301, R.string.bmi_obese}};
        for (int[] c : cases) {
            // The first value of the pair is 1.7 in every case; only the second value, the BMI,
            // varies.
            dialog.setResult(new Pair<>(1.7f, c[0] / 10f));
            assertEquals(activity.getString(c[1]), dialog.categoryText.getText().toString());
        }
        dialog.setResult(new Pair<>(1.0f, 22f));
        // The range line shows the healthy band as 18.0 to 25.0, each with one decimal.
        assertEquals(activity.getString(R.string.bmi_range, "18.0", "25.0"), dialog.rangeText.getText().toString());
        dialog.setResult(new Pair<>(0f, Float.POSITIVE_INFINITY));
        // An infinite BMI with a zero first value leaves the category text empty.
        assertEquals("", dialog.categoryText.getText().toString());
    }
}
