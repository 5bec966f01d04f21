/*
 * Builds a number keypad entirely in code: the ROWS table becomes nested horizontal LinearLayouts
 * of TextViews, each tagged with its Key. Every tap and long press lands on this view, which reads
 * the Key back from the tag and forwards it to the single KeyboardListener. The IKeyBoard methods
 * this keypad has no use for do nothing.
 */
package com.st.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.st.calculator.main.keyboard.IKeyBoard;
import com.st.calculator.main.keyboard.KeyboardListener;

import math.calculator.all.in.one.R;

/**
 * A number keypad built in code: a row of action keys over the digit rows. A tap reports
 * Event.click, a long press Event.longClick, to the one KeyboardListener.
 */
public class ConvertkeyboardView extends LinearLayout implements IKeyBoard, View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Rows may differ in length because each key gets weight 1: the five action keys split their
     * row evenly, and the three digit keys of a row are wider.
     */
    private static final Key[][] ROWS = {
            {Key.clr, Key.exchange, Key.copy, Key.share, Key.back2},
            {Key.n7, Key.n8, Key.n9},
            {Key.n4, Key.n5, Key.n6},
            {Key.n1, Key.n2, Key.n3},
            {Key.pos_or_neg, Key.n0, Key.dot}};

    private KeyboardListener listener;

    public ConvertkeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFDDDDDD);
        for (Key[] keys : ROWS) {
            LinearLayout row = new LinearLayout(context);
            for (Key key : keys) {
                TextView keyView = new TextView(context);
                keyView.setText(label(key));
                // The tag is the only way onClick and onLongClick learn which key was pressed.
                keyView.setTag(key);
                keyView.setGravity(Gravity.CENTER);
                // Copy and share show words rather than single glyphs, hence the smaller 16sp
                // text.
                keyView.setTextSize(key == Key.copy || key == Key.share ? 16 : 24);
                // Keys with an empty outText get the accent color; all others get the dark text
                // color.
                keyView.setTextColor(key.outText.isEmpty() ? 0xFFFF2D6A : 0xFF212121);
                keyView.setBackgroundColor(0xFFFFFFFF);
                keyView.setOnClickListener(this);
                keyView.setOnLongClickListener(this);
                // Width 0 with weight 1 shares the row's width equally among its keys. The 1px
                // margins let the grey background show through as grid lines.
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(1, 1, 1, 1);
                row.addView(keyView, lp);
            }
            // Height 0 with weight 1 gives every row the same share of the keypad's height.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * Symbol keys get fixed glyphs and copy and share get localized strings; every other key shows
     * its outText.
     */
    private String label(Key key) {
        switch (key) {
            case clr:
                return "C";
            case exchange:
                return "\u21c5";
            case copy:
                return getContext().getString(R.string.conv_key_copy);
            case share:
                return getContext().getString(R.string.conv_key_share);
            case back2:
                return "\u232b";
            case pos_or_neg:
                return "\u00b1";
            default:
                return key.outText;
        }
    }

    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void setKeyListener(KeyboardListener listener) {
        setKeyboardListener(listener);
    }

    @Override
    public void clearInput() {
    }

    @Override
    public void markResult() {
    }

    @Override
    public boolean isScientific() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before the first tap, because it is used without a null check.
        listener.onKey(v, Event.click, (Key) v.getTag());
    }

    /** A long press the listener does not consume is followed by the click. */
    @Override
    public boolean onLongClick(View v) {
        // Returns the listener's answer as is, so the listener decides whether a click follows.
        return listener.onKey(v, Event.longClick, (Key) v.getTag());
    }
}
