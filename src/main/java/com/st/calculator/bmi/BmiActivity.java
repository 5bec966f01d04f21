/*
 * Builds the BMI page from its layout and connects the keypad to BMIHeadView, which receives every
 * key event. It then hides four keypad keys by their tags and stops six height and weight fields
 * from raising the soft keyboard, so input comes only through the keypad.
 */
package com.st.calculator.bmi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.st.calculator.main.keyboard.IKeyBoard;
import com.st.calculator.view.ConvertkeyboardView;

import math.calculator.all.in.one.R;

/** The BMI page: BMIHeadView fed by the keypad below it. */
public class BmiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmi_activity);
        BMIHeadView head = findViewById(R.id.bmi_head);
        ConvertkeyboardView keyboard = findViewById(R.id.keyboard);
        keyboard.setKeyboardListener(head);
        // BMIHeadView handles digits, the point, back and clear: the keypad's other keys are not shown here.
        for (IKeyBoard.Key key : new IKeyBoard.Key[]{IKeyBoard.Key.exchange, IKeyBoard.Key.copy, IKeyBoard.Key.share, IKeyBoard.Key.pos_or_neg}) {
            // Each key view is found by its IKeyBoard.Key tag, so the keypad layout must tag all
            // four of these; an untagged key gives null here.
            keyboard.findViewWithTag(key).setVisibility(View.GONE);
        }
        // The fields take the keypad's keys, not the soft keyboard's.
        for (int id : new int[]{R.id.cm_edt, R.id.ft_edt, R.id.in_edt, R.id.kg_edt, R.id.st_edt, R.id.lb_edt}) {
            ((EditText) findViewById(id)).setShowSoftInputOnFocus(false);
        }
    }
}
