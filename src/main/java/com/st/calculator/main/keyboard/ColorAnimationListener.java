/*
 * Pushes each animator tick into the shared fields of a KeyColorDrawable: it stores the animated
 * fraction, blends startColor toward endColor with the drawable's evaluator, and asks the drawable
 * to redraw.
 */
package com.st.calculator.main.keyboard;

import android.animation.ValueAnimator;
import android.support.v4.math.MathUtils;

class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  final KeyColorDrawable host;

  ColorAnimationListener(KeyColorDrawable host) {
    this.host = host;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // Once the drawable is marked stopped, ticks change nothing, not even the stored fraction.
    if (host.stopped) {
      return;
    }
    host.fraction = (float) animation.getAnimatedValue();
    // A fraction of zero or below keeps the previous currentColor, and values above 1 are clamped
    // to 1 before blending.
    if (host.fraction > 0){
      host.currentColor = (int) host.evaluator.evaluate(
              MathUtils.clamp(host.fraction, 0,1),
              host.startColor,
              host.endColor);
      host.invalidateSelf();
    }
  }
}
