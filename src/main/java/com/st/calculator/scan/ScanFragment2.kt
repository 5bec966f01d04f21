/*
 * Fragment that creates a ScanScene in onViewCreated and passes each later lifecycle callback to
 * it: show, resume, pause, dismiss, destroy, back presses and permission results. scanScene is
 * lateinit, so none of these callbacks may reach it before onViewCreated has run. Becoming visible
 * reaches the scene only when the fragment is attached and the scene's model reports times locked.
 * Alpha changes are skipped while the scene is animating.
 */
package com.st.calculator.scan

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.snail.utilsdk.LogUtils
import com.st.calculator.main.MainFragment
import math.calculator.all.`in`.one.R

open class ScanFragment2 : MainFragment() {
    lateinit var scanScene: ScanScene

    override val titleRes: Int get() = R.string.scan
    override val layoutId: Any get() = R.layout.cz

    override fun onViewCreated(bundle: Bundle?, vg: View) {
        LogUtils.d("ScanFragment", "onBindView:")
        scanScene = ScanScene(this)
        scanScene.onViewCreated(bundle, vg)
    }

    override fun onShow() {
        // Calls the base applyAlpha directly, so onShow sets full opacity even while the scene is
        // animating, which the override below would skip.
        super.applyAlpha(1.0f)
        LogUtils.d("ScanFragment", "onShow:")
        scanScene.onShow()
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (context != null && activity != null) {
            if (userVisibleHint) {
                if (scanScene.model().isTimesLocked()) {
                    scanScene.onVisible()
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        LogUtils.d("ScanFragment", "onDismiss:")
        scanScene.onDismiss()
    }

    override fun onBackPressed(): Boolean {
        if (scanScene.handleBackPressed()) {
            return true
        }
        return super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        scanScene.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result decides, and an empty result array counts as denied.
        scanScene.onPermissionsResult(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("ScanFragment", "onPause:")
        // Pausing the fragment is reported to the scene as a hide, not as a pause.
        scanScene.onHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("ScanFragment", "onDestroy:")
        scanScene.onDestroy()
    }

    override fun applyAlpha(alpha: Float) {
        if (view != null) {
            // Alpha is left alone when there is no view and while the scene animates.
            if (!scanScene.isAnimating()) {
                super.applyAlpha(alpha)
            }
        }
    }
}
