package com.st.calculator.bmi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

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
        // The fields take the keypad's keys, not the soft keyboard's.
        for (int id : new int[]{R.id.cm_edt, R.id.ft_edt, R.id.in_edt, R.id.kg_edt, R.id.st_edt, R.id.lb_edt}) {
            ((EditText) findViewById(id)).setShowSoftInputOnFocus(false);
        }
    }
}
