/*
 * Chooses the capture button's state in OCR mode whenever the scene is ready, turns a recognition
 * cut short by hiding into a failure, and lets a tap on the failure state retry. It takes part
 * only in OCR mode because isScanAvailable follows the scene's mode.
 */
package com.st.calculator.scan;

import com.st.calculator.ad.AdManager;
import com.st.calculator.main.photo.TakePhotoButton;
import com.st.calculator.main.photo.TakePhotoButton.State;

import unnamed.ScanGate;
import unnamed.StatsLogger;

/**
 * Sets the capture button's state in OCR mode from the limiter, network, permission and quota
 * checks, as ScanStatePolicy does for photo mode.
 */
class OcrScanState extends ScanBasePresenter {

  OcrScanState(ScanScene scene) {
    super(scene);
  }

  @Override public boolean isScanAvailable() {
    return isOcrMode();
  }

  @Override public void onReady() {
    // While the guide is pending and gets shown here, the button is left as it is.
    if (scene.isLimited() && ScanGate.showGuideIfNeeded(getFragment())) {
      return;
    }
    TakePhotoButton button = getTakePhotoButton();
    // The order sets precedence: no network beats a missing permission, and a missing permission
    // beats an empty quota.
    if (!scene.isNetworkAvailable()) {
      button.setState(State.NET_ERROR);
    } else if (!scene.permission().isGranted()) {
      button.setState(State.PERMISSION_DENIED_OCR);
    } else if (scene.model().hasTimesLeft() || !AdManager.isThirdRewardEnabled()) {
      button.setState(State.OCR);
    } else {
      button.setState(State.REWORD_AD);
      StatsLogger.logOcrVideoBtn2Failed(scene.model().getRemainingTimes());
    }
  }

  @Override public void onHide() {
    TakePhotoButton button = getTakePhotoButton();
    if (button.getState() == State.LOADING) {
      button.setState(State.FAILURE);
    } else if (button.getState() == State.OK) {
      button.setState(State.OCR);
      scene.resumePreview();
    }
  }

  @Override public void onStateClick(State state) {
    if (state == State.FAILURE) {
      getTakePhotoButton().setState(State.OCR);
      StatsLogger.logOcrTakeRetry();
    }
  }

  @Override public void onCropFinished(android.graphics.Bitmap src, android.graphics.Bitmap bitmap,
      android.graphics.Rect rect) {
    scene.model().markCropDone();
  }
}
