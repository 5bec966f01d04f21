/*
 * Each layout compares the window's visible frame with the root view's height and records the
 * result in helper.keyboardHeight. The helper's listener hears only changes.
 */
package com.st.calculator.main.photo.ocr;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Measures the part of the window that the keyboard covers on each layout, and reports the
 * keyboard opening (over a quarter of the window) or closing once per change.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardHeightHelper helper;

    KeyboardLayoutListener(KeyboardHeightHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        helper.decorView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = helper.decorView.getRootView().getHeight();
        int covered = windowHeight - visible.bottom;
        // With a window of 2000 px and a visible bottom of 1200, covered is 800, over 500, so
        // opened(800) is reported. A later visible bottom of 2000 gives 0, so closed(800) follows.
        if (covered > windowHeight / 4) {
            // The same height on a later layout reports nothing; a different height while the
            // keyboard is open reports opened again.
            if (covered != helper.keyboardHeight) {
                helper.keyboardHeight = covered;
                helper.listener.onKeyboardOpened(covered);
            }
        } else if (helper.keyboardHeight > 0) {
            int height = helper.keyboardHeight;
            helper.keyboardHeight = 0;
            helper.listener.onKeyboardClosed(height);
        }
    }
}
