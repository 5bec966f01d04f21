/*
 * Loads a font from assets and applies it down a view tree. applyFont creates the Typeface once,
 * from the first view's context. apply then recurses through ViewGroups and sets the font on every
 * TextView it finds.
 */
package com.st.calculator.typeface;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontHelper {

    /** Sets the font on each TextView given, and on every TextView inside each ViewGroup given. */
    public static void applyFont(AppFont font, View... views) {
        Typeface typeface = null;
        for (View view : views) {
            // Created lazily, so an empty views array loads nothing and the asset is read only
            // once for all views.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(view.getContext().getAssets(), font.asset);
            }
            apply(typeface, view);
        }
    }

    private static void apply(Typeface typeface, View view) {
        // TextView subclasses such as EditText and Button match here too; other leaf views are
        // left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(typeface, group.getChildAt(i));
            }
        }
    }
}
