/*
 * Applies a TakePhotoButton state to its three image views, posted by setState to run on the UI
 * thread. Most branches set visibility, stop any background animation, and pick the background and
 * foreground images. LOADING instead starts the shrink animation, which chains into rotation, and
 * OK fades in an image. After the views change, the button's listener, if any, is told the new
 * state. NET_OK has no branch here, so it only notifies the listener.
 */
package com.st.calculator.main.photo;

import android.view.View;

import math.calculator.all.in.one.R;

/**
 * Carries the state captured when setState was called; each setState posts its own task, and the
 * tasks run in posting order.
 */
class StateUpdateTask implements Runnable {
  final TakePhotoButton button;
  final TakePhotoButton.State state;

  StateUpdateTask(TakePhotoButton button, TakePhotoButton.State state) {
    this.button = button;
    this.state = state;
  }

  @Override public void run() {
    // MATH and OCR share one idle look: the default background, no foreground image and the status
    // badge hidden.
    if (state == TakePhotoButton.State.MATH){
      button.bgView.setVisibility(View.VISIBLE);
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.GONE);

      button.bgView.clearAnimation();
      button.bgView.setImageResource(R.drawable.fh);
      button.imageView.setImageDrawable(null);
    }else if (state == TakePhotoButton.State.CALORIE){
      button.bgView.setVisibility(View.VISIBLE);
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.GONE);

      button.bgView.clearAnimation();
      button.bgView.setImageResource(R.drawable.fh);
      button.imageView.setImageResource(R.drawable.fp);
    }else if (state == TakePhotoButton.State.OCR){
      button.bgView.setVisibility(View.VISIBLE);
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.GONE);

      button.bgView.clearAnimation();
      button.bgView.setImageResource(R.drawable.fh);
      button.imageView.setImageDrawable(null);
    }else if (state == TakePhotoButton.State.LOADING){
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.GONE);

      button.playScaleAnimation();
      button.imageView.setImageDrawable(null);
    }else if (state == TakePhotoButton.State.NET_ERROR){
      button.bgView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.GONE);

      button.bgView.clearAnimation();
      button.imageView.setImageDrawable(null);
      button.bgView.setImageResource(R.drawable.fm);
    }else if (state == TakePhotoButton.State.FAILURE){
      button.bgView.setVisibility(View.VISIBLE);
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.GONE);

      button.bgView.clearAnimation();
      button.bgView.setImageResource(R.drawable.fl);
      button.imageView.setImageDrawable(null);
    }else if (state == TakePhotoButton.State.OK){
      button.bgView.setVisibility(View.VISIBLE);
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.GONE);

      button.bgView.clearAnimation();
      button.bgView.setImageResource(R.drawable.fh);
      button.showFadeInImage();
    }else if (state == TakePhotoButton.State.REWORD_AD){
      button.bgView.setVisibility(View.VISIBLE);
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.GONE);

      button.bgView.clearAnimation();
      button.bgView.setImageResource(R.drawable.fi);
      button.imageView.setImageDrawable(null);
    }else if (state == TakePhotoButton.State.PERMISSION_DENIED_MATH){
      button.bgView.setVisibility(View.VISIBLE);
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.VISIBLE);
      button.statusView.setImageResource(R.drawable.gn);

      button.bgView.clearAnimation();
      button.bgView.setImageResource(R.drawable.fh);
      button.imageView.setImageResource(R.drawable.fp);
      button.imageView.setImageDrawable(null);
    }else if (state == TakePhotoButton.State.PERMISSION_DENIED_CALORIE){
      button.bgView.setVisibility(View.VISIBLE);
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.VISIBLE);
      button.statusView.setImageResource(R.drawable.gn);

      button.bgView.clearAnimation();
      button.bgView.setImageResource(R.drawable.fh);
      button.imageView.setImageResource(R.drawable.fp);
    }else if (state == TakePhotoButton.State.PERMISSION_DENIED_OCR){
      button.bgView.setVisibility(View.VISIBLE);
      button.imageView.setVisibility(View.VISIBLE);
      button.statusView.setVisibility(View.VISIBLE);
      button.statusView.setImageResource(R.drawable.gn);

      button.bgView.clearAnimation();
      button.bgView.setImageResource(R.drawable.fh);
      button.imageView.setImageDrawable(null);
    }
    // The listener is notified after the views change, for every posted state, including any with
    // no branch above.
    if (button.stateListener == null) {
      return;
    }
    button.stateListener.onStateChanged(state);
  }
}
