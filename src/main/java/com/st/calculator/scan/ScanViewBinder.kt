/*
 * Binds the crop view, scan light view and help button in onViewCreated, which must run before any
 * other callback because all three are lateinit. Showing while scan is available and becoming
 * ready both hide the scan light and set the help button to open the ScanGate guide. Hiding resets
 * the crop view.
 */
package com.st.calculator.scan

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.st.calculator.view.ScanCropView
import com.st.calculator.view.ScanLightView
import math.calculator.all.`in`.one.R
import unnamed.ScanGate

internal class ScanViewBinder(scanScene: ScanScene) : ScanBasePresenter(scanScene), View.OnClickListener {
    private lateinit var mScanCropView: ScanCropView
    private lateinit var scanLightView: ScanLightView
    private lateinit var helpBtn: ImageView

    override fun onViewCreated(bundle: Bundle?, vg: View) {
        mScanCropView = vg.findViewById(R.id.photo_crop_view)
        scanLightView = vg.findViewById(R.id.scanLightView)
        helpBtn = vg.findViewById(R.id.help)
        helpBtn.setVisibility(View.VISIBLE)
    }

    override fun isScanAvailable(): Boolean {
        return isPhotoMode
    }

    override fun onHide() {
        super.onHide()
        mScanCropView.reset()
    }

    override fun onShow() {
        super.onShow()
        // When scan is unavailable, onShow leaves the listener, the light and the crop untouched.
        if (isScanAvailable()) {
            helpBtn.setOnClickListener(this)
            scanLightView.setVisibility(View.GONE)
            mScanCropView.reset()
        }
    }

    override fun onClick(view: View?) {
        ScanGate.showGuide(fragment)
    }

    override fun onReady() {
        super.onReady()
        helpBtn.setOnClickListener(this)
        scanLightView.setVisibility(View.GONE)
        // Unlike a help click, which always opens the guide, this opens it only when ScanGate
        // judges it needed.
        ScanGate.showGuideIfNeeded(fragment)
    }

    /**
     * Reading this before onViewCreated throws, because the view is lateinit.
     */
    val cropRect: Rect
        get() = mScanCropView.cropRect
}
