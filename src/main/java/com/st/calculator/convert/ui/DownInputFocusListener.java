/*
 * Reports focus changes of the lower field to the presenter, with false meaning the lower side,
 * calls disableSoftInput on every change, and logs "second" only when focus is gained.
 */
package com.st.calculator.convert.ui;

import android.view.View;

import unnamed.StatsLogger;

class DownInputFocusListener implements View.OnFocusChangeListener {

    final CaluculateUnitActivity activity;

    DownInputFocusListener(CaluculateUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        activity.convertPresenter.onInputFocusChanged(false, hasFocus);
        activity.disableSoftInput();
        if (hasFocus) {
            StatsLogger.logInputTouch("second");
        }

    }
}
