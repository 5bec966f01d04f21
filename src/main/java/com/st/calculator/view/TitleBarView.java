/*
 * Gives typed access to the title bar's children by id; the child views themselves come from the
 * layout that declares this bar.
 */
package com.st.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import math.calculator.all.in.one.R;

/**
 * A screen's title bar. Its layout declares the children: btn_l (close), btn_r, title_icon and the
 * title TextView, as far as the screen has them.
 */
public class TitleBarView extends LinearLayout {

    /**
     * Callback for a tap on a bar item, identified by an Items value.
     */
    public interface TitleBarListener {
        void onTitleBarItemClick(Items items);
    }

    /** The bar's items, for TitleBarListener. */
    public enum Items {
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getLeftButton() {
        // findViewById returns null when the screen's layout has no such child, so each getter may
        // return null.
        return findViewById(R.id.btn_l);
    }

    public View getRightButton() {
        return findViewById(R.id.btn_r);
    }

    public View getTitleIcon() {
        return findViewById(R.id.title_icon);
    }

    public TextView getTitleText() {
        return findViewById(R.id.title);
    }
}
