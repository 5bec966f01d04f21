/*
 * Reports focus changes of the upper field to the presenter, with true meaning the upper side,
 * calls disableSoftInput on every change, and logs "first" only when focus is gained.
 */
package com.st.calculator.convert.ui;

import android.view.View;

import unnamed.StatsLogger;

class UpInputFocusListener implements View.OnFocusChangeListener {

    final CaluculateUnitActivity activity;

    UpInputFocusListener(CaluculateUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        activity.convertPresenter.onInputFocusChanged(true, hasFocus);
        activity.disableSoftInput();
        if (hasFocus) {
            StatsLogger.logInputTouch("first");
        }

    }
}
