/*
 * Applies SystemUiUtils.apply to the activity again whenever the visibility flags come back all
 * clear (SYSTEM_UI_FLAG_VISIBLE is 0); any value with a flag still set is ignored.
 */
package com.st.calculator.main.photo.calorie;

import android.view.View;

import com.snail.utilsdk.SystemUiUtils;

/**
 * Hides the system bars again when they come back, so the result stays full screen.
 */
class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    final CalorieResultActivity activity;

    FullscreenListener(CalorieResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            SystemUiUtils.apply(activity);
        }
    }
}
