/*
 * Fills its bounds with currentColor. fadeTo records the start and end colours of the next blend,
 * while ColorAnimationListener, attached by KeyItemView, advances the blend through the evaluator.
 * KeyItemView sets stopped when the view is detached and clears it when the view is attached
 * again.
 */
package com.st.calculator.main.keyboard;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A key's background: one colour, blended from startColor to endColor by ColorAnimationListener. */
class KeyColorDrawable extends Drawable {
    /**
     * ArgbEvaluator blends each ARGB channel separately; at a fraction of 0.5, every channel sits
     * halfway between startColor and endColor.
     */
    final TypeEvaluator evaluator = new ArgbEvaluator();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean stopped;
    float fraction;
    int currentColor;
    int startColor;
    int endColor;

    KeyColorDrawable(int color) {
        currentColor = startColor = endColor = color;
    }

    /** The next animation blends from the colour shown now to color. */
    void fadeTo(int color) {
        // Starting from the colour on screen rather than the old endColor lets a press reversed
        // mid-fade turn back without a jump.
        startColor = currentColor;
        endColor = color;
        fraction = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(currentColor);
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the colours can carry alpha and setAlpha can lower it.
        return PixelFormat.TRANSLUCENT;
    }
}
