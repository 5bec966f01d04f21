/*
 * Dismisses the dialog once the sheet reaches STATE_HIDDEN, so the dialog does not stay open after
 * its sheet is gone; slide offsets are ignored.
 */
package com.st.calculator.main.photo.ocr;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

/**
 * Replaces the sheet's own callback, so it dismisses the dialog when the sheet is swiped away.
 */
class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    final OcrBottomSheetDialog dialog;

    BottomSheetStateCallback(OcrBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
