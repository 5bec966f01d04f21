/*
 * Redraws a KeyItemView on every animator tick, so the view repaints with whatever values the
 * animation has changed.
 */
package com.st.calculator.main.keyboard;

import android.animation.ValueAnimator;

class KeyItemInvalidateListener implements ValueAnimator.AnimatorUpdateListener {

  final KeyItemView view;

  KeyItemInvalidateListener(KeyItemView view) {
    this.view = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    view.invalidate();
  }
}
