/*
 * Common base for the scan page's components. Each component holds the scene and reads shared
 * state through it, and the scene calls the hook methods below on every component it counts as
 * active in the current mode. A subclass overrides only the hooks it needs; the rest do nothing,
 * and the queries answer with defaults. isScanAvailable decides whether a component is active,
 * except for the calorie and photo screens, which the scene picks by mode.
 */
package com.st.calculator.scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.st.calculator.main.photo.TakePhotoButton;

/**
 * Base of the scan page's components. The scene calls each hook on every component that is
 * available (isScanAvailable) in the current mode; the defaults do nothing.
 */
public abstract class ScanBasePresenter implements TakePhotoButton.StateListener {

  /**
   * The one scene that owns the camera, quota and mode; every getter here forwards to it.
   */
  protected final ScanScene scene;

  public ScanBasePresenter(ScanScene scene) {
    this.scene = scene;
  }

  public ScanScene getScene() {
    return scene;
  }

  public ScanScene getPresenter() {
    return scene;
  }

  public ScanFragment2 getFragment() {
    return scene.getFragment();
  }

  public Activity getActivity() {
    return scene.getActivity();
  }

  public Context getContext() {
    return scene.getActivity();
  }

  public TakePhotoButton getTakePhotoButton() {
    return scene.getTakePhotoButton();
  }

  public boolean isPhotoMode() {
    return scene.isMathMode();
  }

  public boolean isCalorieMode() {
    return scene.isCalorieMode();
  }

  public boolean isOcrMode() {
    return scene.isOcrMode();
  }

  public final boolean isPhoto() {
    return scene.isMathMode();
  }

  public final boolean isMathMode() {
    return scene.isMathMode();
  }

  public final boolean isCalorie() {
    return scene.isCalorieMode();
  }

  public final boolean isOcr() {
    return scene.isOcrMode();
  }

  /** The camera may be used. */
  public boolean isScanReady() {
    return scene.permission().isGranted();
  }

  /**
   * True keeps a component active in every mode; OcrScanState narrows it to OCR mode.
   */
  public boolean isScanAvailable() {
    return true;
  }

  /**
   * Cropping follows the camera permission unless a subclass answers otherwise.
   */
  public boolean isCropEnabled() {
    return isScanReady();
  }

  public boolean isRewardAvailable() {
    return false;
  }

  public void onViewCreated(Bundle bundle, View vg) {
  }

  public void onShow() {
  }

  public void onResume() {
  }

  public void onReady() {
  }

  public void onHide() {
  }

  /**
   * Return true when the back press was used; the scene calls every active component regardless
   * and ORs the answers.
   */
  public boolean onBack() {
    return false;
  }

  public void onDetach() {
  }

  @Override public void onStateClick(TakePhotoButton.State state) {
  }

  @Override public void onStateChanged(TakePhotoButton.State state) {
  }

  public void onNetworkStateChanged(boolean available) {
  }

  public void onPermissionsResult(boolean granted) {
  }

  public void onScanStarted() {
  }

  public void onScanResumed() {
  }

  public void onRequestStart() {
  }

  public void onRequestFailed() {
  }

  public void onRequestError() {
  }

  public void onRequestSuccess() {
  }

  /** A picture was taken: the whole picture, its cropped part and the crop's place in it. */
  public void onCropFinished(Bitmap srcBitmap, Bitmap bitmap, Rect rect) {
  }

  public void consumeQuota() {
  }

  public void clearResult() {
  }

  public void refreshView() {
  }

  /**
   * The scene passes this on to RewardScanState.
   */
  public void refreshReward() {
    scene.refreshReward();
  }

  public void updateRewardVisibility(boolean needRewardBtn) {
  }

  public void hideTipIfNotReady(boolean rewardAvailable) {
  }
}
