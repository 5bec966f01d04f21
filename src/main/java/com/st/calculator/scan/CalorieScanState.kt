/*
 * Sets the calorie-mode take-photo button's state from the scene's limiter, network check and
 * permission whenever the screen resumes, becomes ready or sees a network change. The checks run
 * in a fixed order: a shown limit guide ends the method first, then missing network, then missing
 * permission. The scene's model chooses between a free use and the REWORD_AD state, and clicking a
 * FAILURE state returns the button to CALORIE.
 */
package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import com.st.calculator.ad.AdManager
import com.st.calculator.main.photo.TakePhotoButton
import unnamed.StatsLogger

open class CalorieScanState(scanScene: ScanScene) : ScanFragment(scanScene) {

  override fun isCalorieMode(): Boolean {
    return isCalorie()
  }

  override fun onResume() {
    super.onResume()
    // Returns only when the limiter is on and the gate shows its guide; if the guide is not shown,
    // the network and permission checks still run.
    if (scene.limiter().isLimited && unnamed.ScanGate.showGuideIfNeeded(fragment)) {
      return
    }
    if (!scene.isNetworkAvailable()) {
      takePhotoButton.state = TakePhotoButton.State.NET_ERROR
      return
    }
    if (!scene.permission().isGranted()) {
      takePhotoButton.state = TakePhotoButton.State.PERMISSION_DENIED_CALORIE
      return
    }
    // A button still LOADING on resume is set to FAILURE; an OK button becomes CALORIE and the
    // preview resumes. Other states stay as they are.
    when (takePhotoButton.state) {
      TakePhotoButton.State.LOADING -> takePhotoButton.state =
        TakePhotoButton.State.FAILURE
      TakePhotoButton.State.OK -> {
        takePhotoButton.state = TakePhotoButton.State.CALORIE
        scene.resumePreview()
      }
      else -> {}
    }
  }

  override fun onNetworkStateChanged(isNetworkAvailable: Boolean) {
    super.onNetworkStateChanged(isNetworkAvailable)
    // The scene's own network check runs before the passed flag, so a scene without network always
    // ends with NET_ERROR, whatever the flag says.
    if (!scene.isNetworkAvailable()) {
      takePhotoButton.state = TakePhotoButton.State.NET_ERROR
      return
    }
    if (!isNetworkAvailable) {
      takePhotoButton.state = TakePhotoButton.State.PERMISSION_DENIED_CALORIE
    }
    // Only a PERMISSION_DENIED_CALORIE button goes back to CALORIE when the flag is true.
    if (isNetworkAvailable && takePhotoButton.state === TakePhotoButton.State.PERMISSION_DENIED_CALORIE) {
      takePhotoButton.state = TakePhotoButton.State.CALORIE
    }
  }

  override fun onReady() {
    super.onReady()
    if (scene.limiter().isLimited && unnamed.ScanGate.showGuideIfNeeded(fragment)) {
      return
    }
    if (!scene.isNetworkAvailable()) {
      takePhotoButton.state = TakePhotoButton.State.NET_ERROR
      return
    }
    if (!scene.permission().isGranted()) {
      takePhotoButton.state = TakePhotoButton.State.PERMISSION_DENIED_CALORIE
      return
    }
    // A free calorie use comes first; otherwise a reward ad is offered only if the second reward ad
    // is enabled.
    if (scene.model().hasFreeCalorie()) {
      takePhotoButton.state = TakePhotoButton.State.CALORIE
    } else if (AdManager.isSecondRewardEnabled()) {
      takePhotoButton.state = TakePhotoButton.State.REWORD_AD
      StatsLogger.logCalorieVideoBtn2Failed(
        scene.model().getRewardCount()
      )
    } else {
      takePhotoButton.state = TakePhotoButton.State.CALORIE
    }
  }

  override fun onRequestStart() {
    super.onRequestStart()
    StatsLogger.logPageShow(scene.model().getPageName())
  }

  override fun onCropFinished(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
    super.onCropFinished(srcBitmap, bitmap, rect)
    scene.model().markCropDone()
  }

  override fun onStateClick(state: TakePhotoButton.State?) {
    // A null state returns before the base handler is called.
    if (state == null)
      return
    super.onStateClick(state)
    when (state) {
      TakePhotoButton.State.FAILURE -> {
        takePhotoButton.state = TakePhotoButton.State.CALORIE
        StatsLogger.logCalorieTakeRetry()
      }
      else -> {}
    }
  }
}
