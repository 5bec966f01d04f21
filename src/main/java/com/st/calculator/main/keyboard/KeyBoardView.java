/*
 * Builds a grid of KeyItemView rows from rows() inside the constructor. Every key gets this view
 * as its click listener, and the back key also gets it as its long-click listener. Both kinds of
 * event go through report to the registered KeyboardListener. markResult and clearInput flip
 * resultMarked, which relabels the back key and turns its click into clr.
 */
package com.st.calculator.main.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.st.calculator.main.keyboard.IKeyBoard.Key;

import unnamed.AppManager;

/**
 * The calculator's keypad: rows of KeyItemView. A click reports the key; a long click on back
 * reports a long click. After a result the back key shows "C" and clears, until clearInput().
 */
public class KeyBoardView extends LinearLayout implements IKeyBoard, View.OnClickListener, View.OnLongClickListener {
    /**
     * Rows run from top to bottom; ScienceKeyBoardView places these same row arrays under its own
     * rows.
     */
    static final Key[][] BASIC = {
            {Key.left_bracket, Key.right_bracket, Key.percent, Key.div},
            {Key.n7, Key.n8, Key.n9, Key.mul},
            {Key.n4, Key.n5, Key.n6, Key.sub},
            {Key.n1, Key.n2, Key.n3, Key.add},
            {Key.n0, Key.dot, Key.back, Key.equal}};

    private KeyboardListener listener;
    /**
     * The key in the grid with isBack set; both grids hold exactly one, so this is set once
     * construction ends.
     */
    private KeyItemView backKey;
    private boolean resultMarked;

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // rows() is overridable and called from the constructor, so an override must return data
        // that exists before the subclass's own fields are set.
        for (Key[] row : rows()) {
            LinearLayout rowView = new LinearLayout(context);
            for (Key key : row) {
                // Digits, "." and "00" match; "+" and "sin(" do not, and an empty text fails
                // because the pattern needs at least one character.
                boolean digit = key.outText.matches("[0-9.]+");
                KeyItemView item = new KeyItemView(context, key, digit ? 0xFFFFFFFF : 0xFFF2F3F5, 0xFFD5D8DE);
                item.setTextColor(key == Key.equal ? 0xFFFF7A2F : digit ? 0xFF222222 : 0xFF4A6CF7);
                item.setOnClickListener(this);
                if (key.isBack) {
                    item.setOnLongClickListener(this);
                    backKey = item;
                }
                // Zero size with weight 1 shares each row's width equally among its keys, and the
                // rows share the height equally.
                rowView.addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    Key[][] rows() {
        return BASIC;
    }

    @Override
    public void setKeyListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearInput() {
        resultMarked = false;
        backKey.setLabel(Key.back);
    }

    @Override
    public void markResult() {
        resultMarked = true;
        backKey.setLabel(Key.clr);
    }

    @Override
    public boolean isScientific() {
        return false;
    }

    @Override
    public void onClick(View v) {
        Key key = (Key) v.getTag();
        // While a result is marked, back reports clr, which matches the "C" label set by
        // markResult.
        report(v, Event.click, key.isBack && resultMarked ? Key.clr : key);
    }

    @Override
    public boolean onLongClick(View v) {
        // When the listener returns false, the long press is not consumed, and the framework still
        // delivers a click when the key is released.
        return report(v, Event.longClick, (Key) v.getTag());
    }

    private boolean report(View v, Event event, Key key) {
        // The keyboard has been used: its guide is done.
        AppManager.getInstance().getGuideManager().setGuideDone();
        // With no listener set, the event is reported as not consumed.
        return listener != null && listener.onKey(v, event, key);
    }
}
