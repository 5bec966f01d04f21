/*
 * Reuses KeyBoardView's construction with a taller grid, three scientific rows above the five
 * basic ones, and reports itself as scientific.
 */
package com.st.calculator.main.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.st.calculator.main.keyboard.IKeyBoard.Key;

/** The scientific keypad: function, power, root and constant keys above the basic ones. */
public class ScienceKeyBoardView extends KeyBoardView {
    /**
     * Static, because rows() is already read while the superclass constructor runs. The basic rows
     * are the same array objects as in BASIC, so changing one changes both keypads.
     */
    private static final Key[][] SCIENCE = {
            {Key.sin, Key.cos, Key.tan, Key.ln},
            {Key.lg, Key.sqrt, Key.pow, Key.square},
            {Key.factorial, Key.pi, Key.e, Key.n00},
            BASIC[0], BASIC[1], BASIC[2], BASIC[3], BASIC[4]};

    public ScienceKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    Key[][] rows() {
        return SCIENCE;
    }

    @Override
    public boolean isScientific() {
        return true;
    }
}
