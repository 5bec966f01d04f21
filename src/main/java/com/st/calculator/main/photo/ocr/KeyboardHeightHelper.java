/*
 * Hooks a KeyboardLayoutListener, built on this helper, into the global layout pass of a dialog's
 * decor view. The helper keeps that view, a keyboard height and a KeyboardHeightListener for
 * opened and closed callbacks.
 */
package com.st.calculator.main.photo.ocr;

import android.app.Dialog;
import android.view.View;

public class KeyboardHeightHelper {

    View decorView;
    int keyboardHeight;
    KeyboardHeightListener listener;

    public KeyboardHeightHelper(Dialog dialog) {
        decorView = dialog.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    private void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * The helper is built first and the listener set afterwards, so the listener is still null
     * during the constructor.
     */
    public static void attach(Dialog dialog, KeyboardHeightListener listener) {
        new KeyboardHeightHelper(dialog).setListener(listener);
    }

    public interface KeyboardHeightListener {
        void onKeyboardOpened(int height);

        void onKeyboardClosed(int height);
    }
}
