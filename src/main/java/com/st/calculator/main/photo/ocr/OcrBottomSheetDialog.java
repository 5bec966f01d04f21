/*
 * A BottomSheetDialog whose peek height and window height can be set at any time. Values set
 * before onCreate are stored and applied once onCreate marks the dialog ready, and later values
 * apply at once. The BottomSheetBehavior is found lazily from the design_bottom_sheet view and
 * cached, and onCreate attaches a BottomSheetStateCallback to it.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import math.calculator.all.in.one.R;

public class OcrBottomSheetDialog extends BottomSheetDialog {

    private boolean ready;

    private int peekHeight;
    private int height;

    private BottomSheetBehavior behavior;
    private Window window;

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new
            BottomSheetStateCallback(this);

    public OcrBottomSheetDialog(Context context) {
        super(context);
        window = getWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ready is set first so the apply calls below, and every later setter call, take effect.
        ready = true;
        applyPeekHeight();
        applyHeight();
        attachCallback();
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        if (ready) {
            applyPeekHeight();
        }
    }

    public void setHeight(int height) {
        this.height = height;
        if (ready) {
            applyHeight();
        }
    }

    private void applyPeekHeight() {
        // Zero or a negative value means not set, so the current peek height is kept.
        if (peekHeight <= 0) {
            return;
        }
        if (getBehavior() != null) {
            behavior.setPeekHeight(peekHeight);
        }
    }

    private void applyHeight() {
        if (height <= 0) {
            return;
        }
        // Full width at the stored pixel height, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);
    }

    private BottomSheetBehavior getBehavior() {
        if (behavior != null) {
            return behavior;
        }
        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        // Returns null without caching, so a later call looks the view up again.
        if (bottomSheet == null) {
            return null;
        }
        behavior = BottomSheetBehavior.from(bottomSheet);
        return behavior;
    }

    private void attachCallback() {
        if (getBehavior() != null) {
            behavior.setBottomSheetCallback(bottomSheetCallback);
        }
    }
}
