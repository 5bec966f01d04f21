/*
 * Copies the edit box into the presenter's OCR bean after every change, so actions taken later use
 * the edited text rather than the recognized text.
 */
package com.st.calculator.main.photo.ocr;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the presenter's bean text equal to what the user edits, so the actions use the edited text.
 */
class ResultTextWatcher implements TextWatcher {
    final OcrResultActivity activity;

    ResultTextWatcher(OcrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no bean yet there is nothing to update, and the edit is not kept.
        if (activity.presenter.ocrBean != null) {
            activity.presenter.ocrBean.setText(s.toString());
        }
    }
}
