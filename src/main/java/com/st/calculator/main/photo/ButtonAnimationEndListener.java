/*
 * Chains two animations on a TakePhotoButton: when the animation it listens to ends, the button
 * starts its rotation, and start and repeat events are ignored.
 */
package com.st.calculator.main.photo;

import android.view.animation.Animation;

class ButtonAnimationEndListener implements Animation.AnimationListener {
  final TakePhotoButton button;

  ButtonAnimationEndListener(TakePhotoButton button) {
    this.button = button;
  }

  @Override public void onAnimationStart(Animation animation) {

  }

  @Override public void onAnimationEnd(Animation animation) {
    button.startRotation();
  }

  @Override public void onAnimationRepeat(Animation animation) {

  }
}
