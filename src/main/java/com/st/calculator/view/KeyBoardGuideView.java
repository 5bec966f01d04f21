/*
 * Draws a looping guide animation: a filled dot moves along the bottom of a 150dp area while a
 * vertical strip with a fading gradient is narrowed and covered, then the dot drops and a
 * half-disc appears. onFinishInflate sizes the shapes and builds a ValueAnimator that runs from 1
 * to 45 every 1.5 seconds. Each update rewrites the shared rectangles and the showHalfArc flag,
 * then calls invalidate, and onDraw only paints what they hold. The view shows itself while the
 * guide manager reports the guide as not done. Its setVisibility and window hooks start or cancel
 * the animation to match.
 */
package com.st.calculator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.snail.utilsdk.DisplayUtil;

import math.calculator.all.in.one.R;

import unnamed.AppManager;
import unnamed.GuideManager;

public class KeyBoardGuideView extends View implements GuideManager.OnGuideChangeListener {
    /**
     * Dot diameter in pixels, which is also the strip's full width; every horizontal offset in the
     * phase math is a multiple of it.
     */
    int dotSize;
    /**
     * Bounds of the dot; onDraw centres a circle in it with a radius of half its width.
     */
    Rect circleRect = new Rect();
    /**
     * The gradient strip; the update listener moves its left and right edges to reveal or cover
     * it.
     */
    Rect gradientRect = new Rect();
    /**
     * Bounds of the half-disc; only its left and right are changed, and only in the final branch
     * of the update listener.
     */
    RectF arcRect = new RectF();
    Paint circlePaint;
    Paint gradientPaint;
    boolean showHalfArc;
    int viewHeight;
    private ValueAnimator animator;

    public KeyBoardGuideView(Context context) {
        super(context);
    }

    public KeyBoardGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dotSize = DisplayUtil.dpToPx(30);
        viewHeight = DisplayUtil.dpToPx(150);
        circleRect.left = 0;
        circleRect.right = dotSize;
        circleRect.top = viewHeight - dotSize;
        circleRect.bottom = viewHeight;
        gradientRect.left = 0;
        gradientRect.right = dotSize;
        // The strip spans the height of its gradient, from the top to the bottom dot centre.
        gradientRect.top = dotSize / 2;
        gradientRect.bottom = viewHeight - dotSize / 2;
        circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.cy));
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setDither(true);
        // Fades from the guide color to transparent.
        gradientPaint.setShader(new LinearGradient(0, dotSize / 2, dotSize / 2, viewHeight - dotSize / 2, getResources().getColor(R.color.cy),
                Color.TRANSPARENT, Shader.TileMode.CLAMP));
        // The update listener splits the value range into phases at 1.6, 20, 35, 40 and 45. With a
        // 1500 ms linear run the first phase lasts about 20 ms and the second about 627 ms.
        animator = ValueAnimator.ofFloat(1.0f, 45f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
        // register for guide state changes
        AppManager.getInstance().getGuideManager().addListener(this, true);
    }

    @Override
    public void onGuideChanged() {
        setVisibility(AppManager.getInstance().getGuideManager().isGuideDone() ? GONE : View.VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Relies on animator, which onFinishInflate creates. Any state other than VISIBLE,
        // INVISIBLE as well as GONE, cancels the animation.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts what onDetachedFromWindow cancelled.
        if (getVisibility() == VISIBLE) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless animation stops with the window, so it no longer keeps this view alive.
        animator.cancel();
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float value = (float) valueAnimator.getAnimatedValue();
            // Phase 1: the dot shifts right by up to one dotSize, and the strip's right edge
            // follows half the dot's right edge. For example, with dotSize 90 and value 1.2, ratio
            // is 0.75, which gives left 67, right 157 and strip right 78.
            if (value < 1.6f) {
                showHalfArc = false;
                // A new cycle puts the dot back at the bottom, where the last phases moved it from.
                circleRect.top = viewHeight - dotSize;
                float ratio = value / 1.6f;
                circleRect.left = (int) (dotSize * ratio);
                circleRect.right = circleRect.left + dotSize;
                gradientRect.right = circleRect.right / 2;
            } else if (value < 20f && value >= 1.6f) {
                showHalfArc = false;
                float ratio = (20f - value) / 18.4f;
                circleRect.left = (int) (dotSize * (0.5f + 0.5f * ratio));
                circleRect.right = circleRect.left + dotSize;
                gradientRect.right = circleRect.right / 2;
                float cover = 0.5f * (1 - ratio);
                gradientRect.left = (int) (cover * dotSize);
            } else if (value < 35f && value >= 20f) {
                showHalfArc = false;
                float ratio = (value - 20f) / 15f;
                circleRect.left = (int) (dotSize * 1.5f);
                circleRect.right = circleRect.left + dotSize;
                gradientRect.right = 0;
                float cover = 0.5f * ratio;
                gradientRect.left = (int) (cover * dotSize);
            } else if (value < 40f && value >= 35f) {
                showHalfArc = false;
                float ratio = (value - 35f) / 5f;
                circleRect.left = (int) (dotSize * (1.5f - ratio * ratio));
                circleRect.right = circleRect.left + dotSize;
                gradientRect.right = 0;
                float cover = 0.5f + 0.5f * ratio;
                gradientRect.left = (int) (cover * dotSize);
            } else if (value < 45f && value >= 40f) {
                showHalfArc = false;
                float ratio = (value - 40f) / 5f;
                circleRect.left = (int) (dotSize * (1.0f));
                circleRect.right = circleRect.left + dotSize;
                gradientRect.right = 0;
                float cover = 1.0f;
                gradientRect.left = (int) (cover * dotSize);
                circleRect.top = (int) (viewHeight - dotSize + ratio * dotSize / 4);
            } else {
                showHalfArc = true;
                float ratio = (45f - value) / 5f;
                circleRect.left = (int) (dotSize * (1.0f));
                circleRect.right = circleRect.left + dotSize;
                circleRect.top = (int) (viewHeight - dotSize / 2 + ratio * dotSize / 4);
                gradientRect.right = 0;
                float cover = 1.0f;
                gradientRect.left = (int) (cover * dotSize);
                if(showHalfArc) {
                    int length = (int) arcRect.width();
                    int left = ratio > 0 ? (int) (ratio * length) : (int) (-ratio * length);
                    arcRect.left = circleRect.centerX() - left / 2;
                    arcRect.right = circleRect.centerX() + left /2;
                }
            }
            invalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted back to front: the strip first, then the dot over it, then the half-disc.
        canvas.drawRect(gradientRect, gradientPaint);
        canvas.drawCircle(circleRect.centerX(), circleRect.centerY(),
                circleRect.width() / 2, circlePaint);
        if(showHalfArc) {
            // In the y-down canvas, a start angle of 180 with a sweep of 180 degrees covers the
            // upper half, and useCenter true fills it as a half-disc.
            canvas.drawArc(arcRect, 180, 180, true , circlePaint);
        }

    }
}
