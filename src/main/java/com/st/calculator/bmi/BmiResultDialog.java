/*
 * A dialog without a title whose content is built in code: three centred text lines for the BMI,
 * its category and the weight range. setResult fills them from a height and BMI pair. show also
 * records in the saved settings that the page's healthy red dot has been read.
 */
package com.st.calculator.bmi;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Pair;
import math.calculator.all.in.one.R;
import unnamed.DataManager;

/** Shows a BMI, its category and the healthy weight range for the height. */
public class BmiResultDialog extends Dialog {
    final TextView bmiText;
    final TextView categoryText;
    final TextView rangeText;

    public BmiResultDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // The padding is in pixels, as setPadding takes; the text sizes below are in sp through
        // setTextSize.
        content.setPadding(48, 48, 48, 48);
        bmiText = text(content, 48);
        categoryText = text(content, 20);
        rangeText = text(content, 14);
        setContentView(content);
    }

    private TextView text(LinearLayout parent, int sp) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        parent.addView(view);
        return view;
    }

    /** result: the height in metres, and the BMI. */
    public void setResult(Pair<Float, Float> result) {
        // Both values are unboxed from Float, so neither part of the pair may be null.
        float height = result.getFirst();
        float bmi = result.getSecond();
        bmiText.setText(BmiFormatter.format(bmi));
        // The categories and range of BMIHeadView: only a BMI between 10 and 99 has one.
        boolean valid = bmi > 10 && bmi < 99;
        // Examples: 17.5 is underweight, 18 and 25 are healthy, 25.1 and 30 are overweight, and
        // 30.5 is obese.
        categoryText.setText(!valid ? "" : getContext().getString(bmi < 18 ? R.string.bmi_underweight
                : bmi <= 25 ? R.string.bmi_healthy : bmi <= 30 ? R.string.bmi_overweight : R.string.bmi_obese));
        // The BMI bounds 18 and 25 solved for weight: a height of 1.75 gives 18 × 3.0625 = 55.125
        // and 25 × 3.0625 = 76.5625, shown as 55.1 and 76.6.
        rangeText.setText(!valid ? "" : getContext().getString(R.string.bmi_range,
                BmiFormatter.format(18 * height * height), BmiFormatter.format(25 * height * height)));
    }

    /** Once the dialog has been seen, the page's red dot is no longer shown. */
    @Override
    public void show() {
        super.show();
        DataManager.Settings settings = DataManager.getInstance().getSettings();
        // Saved after super.show on every show, so the flag is written again even when it is
        // already set.
        settings.setHealthyRedRead(true);
        settings.save();
    }
}
