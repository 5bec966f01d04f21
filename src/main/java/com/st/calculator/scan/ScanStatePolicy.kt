/*
 * Chooses the state TakePhotoButton shows from the limiter, network, permission and
 * remaining-times checks. onHide and onReady run the same ordered checks (limit guide, then
 * network, then permission) and stop at the first that fails, so no network shows NET_ERROR even
 * when permission is also missing. Back and hide turn a LOADING button into FAILURE. Clicking
 * FAILURE returns the button to MATH and clears the scene's pending sync.
 */
package com.st.calculator.scan

import com.st.calculator.ad.AdManager
import com.st.calculator.main.photo.TakePhotoButton
import unnamed.ScanGate
import unnamed.StatsLogger

internal class ScanStatePolicy(scanScene: ScanScene) : ScanBasePresenter(scanScene) {
    override fun isScanAvailable(): Boolean {
        return isPhotoMode
    }

    override fun onHide() {
        super.onHide()
        // When limited, this returns only if ScanGate actually shows its guide; otherwise it falls
        // through to the network check.
        if (scene.limiter().isLimited && ScanGate.showGuideIfNeeded(fragment)) {
            return
        }
        if (!scene.isNetworkAvailable) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR)
            return
        }
        if (!scene.permission().isGranted) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_MATH)
            return
        }
        // Leaving mid-request shows FAILURE, so the user sees a retry on return. OK switches back to
        // MATH and resumes the preview, and other states are kept.
        when (takePhotoButton.getState()) {
            TakePhotoButton.State.LOADING -> takePhotoButton.setState(TakePhotoButton.State.FAILURE)
            TakePhotoButton.State.OK -> {
                takePhotoButton.setState(TakePhotoButton.State.MATH)
                scene.resumePreview()
            }
            else -> {}
        }
    }

    override fun onBack(): Boolean {
        // A back press during LOADING is consumed here: the button shows FAILURE and the press
        // goes no further.
        if (takePhotoButton.getState() === TakePhotoButton.State.LOADING) {
            takePhotoButton.setState(TakePhotoButton.State.FAILURE)
            return true
        }
        return super.onBack()
    }

    override fun onStateClick(state: TakePhotoButton.State?) {
        // A null state is dropped before the base class sees it.
        if (state == null) return
        super.onStateClick(state)
        when (state) {
            TakePhotoButton.State.FAILURE -> {
                takePhotoButton.setState(TakePhotoButton.State.MATH)
                scene.clearPendingSync()
                StatsLogger.logPhotoClickRetry()
            }
            else -> {}
        }
    }

    override fun onRequestStart() {
        super.onRequestStart()
        StatsLogger.logPhotoTake()
    }

    override fun onReady() {
        if (scene.limiter().isLimited && ScanGate.showGuideIfNeeded(fragment)) {
            return
        }
        if (!scene.isNetworkAvailable) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR)
            return
        }
        if (!scene.permission().isGranted) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_MATH)
            return
        }
        // With times left the button shows MATH. With none, it shows REWORD_AD only when splash
        // ads are enabled, and MATH otherwise.
        if (scene.model().hasTimesLeft()) {
            takePhotoButton.setState(TakePhotoButton.State.MATH)
        } else if (AdManager.isSplashEnabled()) {
            takePhotoButton.setState(TakePhotoButton.State.REWORD_AD)
            StatsLogger.logPhotoVideoBtn2Failed(scene.model().getRemainingTimes())
        } else {
            takePhotoButton.setState(TakePhotoButton.State.MATH)
        }
    }

    override fun onPermissionsResult(granted: Boolean) {
        super.onPermissionsResult(granted)
        // Network is checked before the grant, so NET_ERROR takes priority over
        // PERMISSION_DENIED_MATH.
        if (!scene.isNetworkAvailable) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR)
            return
        }
        if (!granted) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_MATH)
        }

        //根据权限的结果设置按钮状态
        if (granted && takePhotoButton.getState() === TakePhotoButton.State.PERMISSION_DENIED_MATH) {
            takePhotoButton.setState(TakePhotoButton.State.MATH)
        }
    }
}
