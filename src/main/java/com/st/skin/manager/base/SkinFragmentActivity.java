// Stands in for the skin library's SkinFragmentActivity (com.st.skin): no skin engine is part of this
// app, so applySkin() applies nothing more than the current theme's window background.
package com.st.skin.manager.base;

import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;

public class SkinFragmentActivity extends FragmentActivity {

    public void applySkin() {
        // Reads the theme's windowBackground and sets it on the window. The drawable is taken
        // before recycle(), because the TypedArray must not be used after it is recycled.
        TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        getWindow().setBackgroundDrawable(a.getDrawable(0));
        a.recycle();
    }
}
