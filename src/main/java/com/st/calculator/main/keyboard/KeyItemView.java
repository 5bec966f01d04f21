/*
 * One key of the keypad. The Key stored as the view tag is what KeyBoardView reads on clicks. Each
 * change in pressed state retargets the KeyColorDrawable and starts a 150 ms animator, whose two
 * update listeners advance the drawable and redraw the view. Detaching marks the drawable stopped
 * and cancels the animator.
 */
package com.st.calculator.main.keyboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One key of the keypad (tagged with its Key): its label, and a background that fades to the
 * pressed colour and back.
 */
public class KeyItemView extends TextView {
    private final KeyColorDrawable background;
    /**
     * One animator is reused for every press; start() runs it again from 0.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final int color;
    private final int pressedColor;

    KeyItemView(Context context, IKeyBoard.Key key, int color, int pressedColor) {
        super(context);
        setTag(key);
        this.color = color;
        this.pressedColor = pressedColor;
        background = new KeyColorDrawable(color);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setTextSize(24);
        setLabel(key);
        animator.setDuration(150);
        animator.addUpdateListener(new ColorAnimationListener(background));
        animator.addUpdateListener(new KeyItemInvalidateListener(this));
    }

    /** Shows the key's label: its text, or a sign for the keys that type none or a longer text. */
    void setLabel(IKeyBoard.Key key) {
        switch (key) {
            case back: setText("⌫"); break;
            case clr: setText("C"); break;
            case pow: setText("xʸ"); break;
            case square: setText("x²"); break;
            // Texts longer than one character lose "(": "sin(" shows "sin" and "00" stays "00".
            // Keys with an empty text, such as copy or share, show no label.
            default: setText(key.outText.length() > 1 ? key.outText.replace("(", "") : key.outText);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        // setPressed can be called again with the same state; only a real change starts a fade.
        if (pressed != isPressed()) {
            background.fadeTo(pressed ? pressedColor : color);
            animator.start();
        }
        super.setPressed(pressed);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        background.stopped = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        background.stopped = true;
        // Cancelling stops updates from reaching a view that is no longer in a window.
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
