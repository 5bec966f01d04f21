/*
 * Fills its bounds with a two-colour diagonal gradient clipped to a rounded rectangle, and blends
 * both end colours between consecutive entries of a list of colour pairs. Callers add pairs, then
 * call setGradientProgress with an index and a fraction. Each onDraw rebuilds the shader and the
 * clip path from the current size, pairs, progress and corner radii, so every setter only needs to
 * invalidate.
 */
package com.st.calculator.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LinearGradientView extends View {
    private Paint gradientPaint;
    private float progress;
    private int colorIndex;
    private LinearGradient gradientShader;
    /**
     * The default pair is used when no pairs exist or colorIndex is past the list. It is also the
     * blend target after the last pair.
     */
    private int startColor = 0xffff5c54;
    private int endColor = 0xffff9c3c;
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private List<Pair<Integer, Integer> > colorPairs;
    private Path clipPath = new Path();
    /**
     * Layout expected by Path.addRoundRect: x and y radius for the top-left, top-right,
     * bottom-right and bottom-left corners, in that order; setCornerRadii gives each corner equal
     * x and y.
     */
    private float[] cornerRadii = new float[] {0, 0, 0, 0, 0, 0, 0, 0};
    public LinearGradientView(Context context) {
        super(context);
        initPaint();
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setCornerRadii(float tl, float tr, float br, float bl) {
        cornerRadii[0] = tl;
        cornerRadii[1] = tl;

        cornerRadii[2] = tr;
        cornerRadii[3] = tr;

        cornerRadii[4] = br;
        cornerRadii[5] = br;

        cornerRadii[6] = bl;
        cornerRadii[7] = bl;
        invalidate();
    }
    /**
     * 添加一对渐变颜色
     * **/
    public void addColorPair(int startColor, int endColor) {
        if(colorPairs == null) {
            colorPairs = new ArrayList<>();
        }
        colorPairs.add(new Pair<Integer, Integer>(startColor, endColor));
        invalidate();
    }

    /**
     * 清空颜色对
     * **/
    public void clearColors() {
        // Once the list is empty, updateShader falls back to the default pair on the next draw.
        if(colorPairs != null) {
            colorPairs.clear();
        }
    }
    /**
     * 添加一对渐变颜色资源
     * **/
    public void addColorRes(int startColorRes, int endColorRes) {
        addColorPair(getResources().getColor(startColorRes), getResources().getColor(endColorRes));
    }

    private void initPaint() {
        // The software layer is used because hardware acceleration cannot apply canvas.clipPath
        // before API 18.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setAntiAlias(true);
    }

    /**
     * 设定渐变色的进度
     * **/
    public void setGradientProgress(int colorIndex, float progress) {
        // progress is the blend fraction from pair colorIndex to pair colorIndex + 1, expected
        // within 0 to 1. For example, index 0 with progress 0.5 mixes the first two pairs half and
        // half.
        this.progress = progress;
        this.colorIndex = colorIndex;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    private void updateShader() {
        int currentLeft = startColor;
        int nextLeft = startColor;
        int currentRight = endColor;
        int nextRight = endColor;

        // An index past the list keeps the defaults. The last pair blends toward the default pair
        // because it has no next entry.
        if(colorPairs != null && colorIndex < colorPairs.size()) {
            Pair<Integer, Integer> currentPair = colorPairs.get(colorIndex);
            Pair<Integer, Integer> nextPair = colorIndex + 1 < colorPairs.size() ? colorPairs.get(colorIndex + 1) : null;
            currentLeft = currentPair.first;
            nextLeft = nextPair != null ? nextPair.first : nextLeft;
            currentRight = currentPair.second;
            nextRight = nextPair != null ? nextPair.second : nextRight;
        }
        // ArgbEvaluator interpolates each ARGB channel: progress 0 gives the current pair exactly
        // and 1 gives the next pair.
        int realStartColor = (int) colorEvaluator.evaluate(progress, currentLeft, nextLeft);
        int realEndColor = (int) colorEvaluator.evaluate(progress, currentRight, nextRight);
        // The gradient runs from the top-left corner to the bottom-right corner, and CLAMP holds
        // the end colours beyond them.
        gradientShader = new LinearGradient(0, 0, getWidth(), getHeight(), realStartColor, realEndColor, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradientShader);
        // The clip path is rebuilt on every draw, so size and corner radius changes take effect
        // without any extra call.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateShader();
        // Clipping before the fill trims the rectangle to the rounded corners.
        canvas.clipPath(clipPath);
        canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
    }
}
