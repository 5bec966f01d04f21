/*
 * Draws a horizontal bar: a translucent rounded track across the padded width, overlaid by a
 * gradient-filled rounded fill whose width is a fraction of that track. onSizeChanged sets the
 * track size and the gradient. animateTo sets the fill width, either at once or grown from zero by
 * a ValueAnimator, and onDraw paints both shapes from those fields. The work in animateTo is
 * posted to the view's message queue, so it reads currentWidth when it runs rather than when it is
 * called.
 */
package com.st.calculator.main.photo.calorie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CalorieBar extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;

    private int startColor = 0xFFF1A400;
    private int endColor = 0xFFFF3333;

    private LinearGradient gradient;

    private float barHeight;

    /**
     * Track width inside the padding, which is also the scale for animateTo's fraction.
     */
    float currentWidth;
    /**
     * Fill width drawn by onDraw; the animator rewrites it on each frame.
     */
    float targetWidth;
    private float targetHeight;

    ValueAnimator animator;

    public CalorieBar(Context context) {
        this(context,null);
    }

    public CalorieBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CalorieBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        // Translucent black track.
        backgroundPaint.setColor(0x33000000);
        backgroundPaint.setStrokeWidth(8);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setColor(0xFFF1A400);
        progressPaint.setStrokeWidth(8);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.FILL);

        // targetWidth and targetHeight are still 0 here, so this gradient is only a placeholder
        // until onSizeChanged rebuilds it from the real size.
        gradient = new LinearGradient(0,0,targetWidth,targetHeight,startColor,endColor, Shader.TileMode.CLAMP);
    }

    /**
     * The colors only take effect when onSizeChanged next builds the gradient.
     */
    public void setColors(int startColor,int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * value is clamped to 0..1 and scaled by currentWidth, e.g. 0.4 on a 200px bar gives 80px.
     * duration is the animation duration in ms.
     */
    public void animateTo(final float value, final float duration, final boolean needAnim) {
        post(new Runnable() {
            @Override
            public void run() {
                float progress = Math.min(Math.max(value,0f),1f);
                final float finalWidth = progress * currentWidth;

                // Without animation, a running animator is cancelled first, so a later frame
                // cannot overwrite the width set below.
                if (!needAnim && animator != null) {
                    animator.cancel();
                }

                // A zero or negative duration also sets the width directly.
                if (duration <= 0 || !needAnim) {
                    targetWidth = finalWidth;
                    invalidate();
                } else {
                    // Animates a 0..1 fraction rather than the width itself; the listener scales
                    // it.
                    animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration((long) duration);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // The fraction runs from 0 to 1, so the bar grows from zero to finalWidth
                            // over duration ms.
                            targetWidth = finalWidth * (float)valueAnimator.getAnimatedValue();

                            invalidate();
                        }
                    });

                    animator.start();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track spans the full inner width and the fill drawn over it spans targetWidth, both
        // with 5px corner radii.
        RectF rectF = new RectF(0,0,currentWidth,barHeight);

        canvas.drawRoundRect(rectF,5,5,backgroundPaint);

        // The shader is set again on each draw, so the paint uses the gradient most recently built
        // in onSizeChanged.
        progressPaint.setShader(gradient);
        canvas.drawRoundRect(new RectF(0,0,targetWidth,targetHeight),5,5,progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is removed from both sizes; w=300 with 16px padding on each side gives a 268px
        // track.
        currentWidth = w - getPaddingLeft() - getPaddingRight();
        barHeight = h - getPaddingTop() - getPaddingBottom();
        targetHeight = barHeight;

        // The gradient runs diagonally from the top-left to the bottom-right of the track, is
        // clamped beyond its ends and uses the colors set so far.
        gradient = new LinearGradient(0,0,currentWidth,barHeight,startColor,endColor, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation so it no longer invalidates the detached view, and drops the
        // reference.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
