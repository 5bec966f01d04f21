/*
 * Adds nothing to ScaleAnimation: the constructor passes all eight arguments on unchanged. Each
 * pivot type says how its pivot value is read; for example, RELATIVE_TO_SELF with 0.5 is the
 * view's centre.
 */
package com.st.calculator.anim;

import android.view.animation.ScaleAnimation;

/**
 * The take-photo button's press scale: a ScaleAnimation from one scale to another about a pivot.
 */
public class ReScaleAnimation extends ScaleAnimation {

  public ReScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType,
      float pivotXValue, int pivotYType, float pivotYValue) {
    super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
  }
}
