/*
 * Forwards keyboard changes from KeyboardHeightHelper to LanguageDialog, setting the large height
 * on open and the normal height on close; the reported heights are not used.
 */
package com.st.calculator.main.photo.ocr;

/**
 * Makes the language sheet tall while the keyboard is open and normal again when it closes.
 */
class DialogKeyboardListener implements KeyboardHeightHelper.KeyboardHeightListener {
    final LanguageDialog dialog;

    DialogKeyboardListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onKeyboardOpened(int height) {
        dialog.setLargeHeight();
    }

    @Override
    public void onKeyboardClosed(int height) {
        dialog.setNormalHeight();
    }
}
