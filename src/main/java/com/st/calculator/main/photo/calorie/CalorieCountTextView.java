/*
 * A TextView that sets its typeface from the bundled Oswald-Bold.ttf asset in every constructor,
 * so each instance shows that font whether it is created in code or from XML.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CalorieCountTextView extends AppCompatTextView {
    public CalorieCountTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public CalorieCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }


    public CalorieCountTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    public void applyFont(Context context) {
        // createFromAsset loads the font file again for each view that calls this.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Oswald-Bold.ttf"));
    }
}
