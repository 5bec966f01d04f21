/*
 * Single callback that KeyBoardView calls for every click and long click.
 */
package com.st.calculator.main.keyboard;

import android.view.View;

/**
 * Receives the keys of an on-screen keyboard. Returns true when the event is consumed.
 */
public interface KeyboardListener {
    boolean onKey(View view, IKeyBoard.Event event, IKeyBoard.Key key);
}
