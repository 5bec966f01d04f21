/*
 * Reads dialog.selectListener at the moment of each pick, so a listener set after the dialog was
 * built still receives picks; with none set, the pick is dropped.
 */
package com.st.calculator.main.photo.ocr;

/**
 * Hands a row pick of the dialog's list to the listener set on the dialog.
 */
class LanguagePickListener implements LanguageAdapter.LanguageSelectListener {
    final LanguageDialog dialog;

    LanguagePickListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLanguageSelected(Language language) {
        if (dialog.selectListener != null) {
            dialog.selectListener.onLanguageSelected(language);
        }
    }
}
