/*
 * Camera button built from three stacked image views that are looked up by id after inflation.
 * setState records the new state and posts a StateUpdateTask to redraw, and a click reports the
 * current state to an optional StateListener. Package-private helpers run the animations: a 300 ms
 * fade-in, and a 300 ms shrink to 80% that on ending starts an endless one-second rotation. Each
 * animation object is created on first use and then reused.
 */
package com.st.calculator.main.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.st.calculator.anim.ReScaleAnimation;

import math.calculator.all.in.one.R;

public class TakePhotoButton extends FrameLayout implements View.OnClickListener {

  public ImageView imageView;

  /**
   * Background image, the view that the shrink and rotation animations run on.
   */
  ImageView bgView;

  /**
   * Badge made visible only by the permission-denied states.
   */
  ImageView statusView;

  /**
   * Null until the first setState, so a click before that reports null.
   */
  private State state;

  public enum State {
    MATH,CALORIE,OCR,
    LOADING,NET_ERROR,FAILURE,
    REWORD_AD,OK,NET_OK,
    PERMISSION_DENIED_MATH,
    PERMISSION_DENIED_CALORIE,
    PERMISSION_DENIED_OCR
  }

  private RotateAnimation rotateAnimation;
  private AlphaAnimation fadeAnimation;

  private ReScaleAnimation scaleAnimation;
  /**
   * Created along with the view, so every shrink that ends starts the rotation.
   */
  private Animation.AnimationListener scaleListener = new ButtonAnimationEndListener(this);

  public TakePhotoButton(Context context) {
    super(context);
  }

  public TakePhotoButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * The three views are only found here, so state updates must run after inflation finishes.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    bgView = (ImageView) findViewById(R.id.btn_bg);
    imageView = (ImageView) findViewById(R.id.btn_img);
    statusView = (ImageView) findViewById(R.id.btn_status);
    setOnClickListener(this);
  }

  StateListener stateListener;

  public void setStateListener(StateListener stateListener) {
    this.stateListener = stateListener;
  }

  @Override public void onClick(View v) {
    if (stateListener == null) {
      return;
    }
    stateListener.onStateClick(state);
  }

  public interface StateListener {
    void onStateChanged(State state);

    void onStateClick(State state);
  }

  public State getState() {
    return state;
  }

  /**
   * A repeated state is ignored: no task is posted and the listener is not called again. The field
   * changes at once, while the view work runs later on the UI thread.
   */
  public void setState(State state) {
    if (this.state == state) {
      return;
    }
    this.state = state;
    post(new StateUpdateTask(this, state));
  }

  final void showFadeInImage() {
    imageView.setImageResource(R.drawable.h0);
    imageView.clearAnimation();
    if (fadeAnimation == null) {
      fadeAnimation = new AlphaAnimation(0f, 1f);
      fadeAnimation.setDuration(300);
    }
    imageView.startAnimation(fadeAnimation);
  }

  /**
   * Shrinks bgView from full size to 80% around its centre in 300 ms, and scaleListener then
   * starts the rotation.
   */
  final void playScaleAnimation() {
    bgView.clearAnimation();
    if (scaleAnimation == null) {
      scaleAnimation = new ReScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 0.5f);
      scaleAnimation.setDuration(300);
      scaleAnimation.setAnimationListener(scaleListener);
    }

    bgView.startAnimation(scaleAnimation);
  }

  /**
   * Spins bgView around its centre one turn per second at constant speed, restarting without end
   * until a later state clears its animation.
   */
  final void startRotation() {
    if (rotateAnimation == null) {
      rotateAnimation = new RotateAnimation(0f, 360f,
          Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      rotateAnimation.setDuration(1000);
      rotateAnimation.setRepeatMode(Animation.RESTART);
      rotateAnimation.setRepeatCount(Animation.INFINITE);
      rotateAnimation.setInterpolator(new LinearInterpolator());
    }
    bgView.clearAnimation();
    bgView.setImageResource(R.drawable.fk);
    bgView.startAnimation(rotateAnimation);
  }
}
