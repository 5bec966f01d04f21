/*
 * Presenter for the scan screen that drives the crop view, light view, help button and permission
 * layout from the base presenter's lifecycle callbacks. onViewCreated must run before any other
 * callback, since every other method reads the lateinit views it looks up. Scan events post
 * runnables to the light view's queue instead of changing it directly, and the companion accessor
 * lets those runnables reach the private view.
 */
package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.st.calculator.view.ScanCropView
import com.st.calculator.view.ScanLightView
import math.calculator.all.`in`.one.R
import unnamed.ScanGate

class ScanOverlay(scanScene: ScanScene) : ScanBasePresenter(scanScene), View.OnClickListener {
    private lateinit var mScanCropView: ScanCropView
    private lateinit var scanLightView: ScanLightView
    private lateinit var helpBtn: ImageView
    private lateinit var permissionLy: View
    /**
     * Cropping follows scan readiness. onShow checks this before it wires the help button
     * and resets the crop view.
     */
    override fun isCropEnabled(): Boolean {
        return isScanReady()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, vg: View) {
        mScanCropView = vg.findViewById(R.id.photo_crop_view)
        scanLightView = vg.findViewById(R.id.scanLightView)
        helpBtn = vg.findViewById(R.id.help)
        permissionLy = vg.findViewById(R.id.permission_layout)
    }

    override fun onHide() {
        super.onHide()
        // The crop view is reset on hide and again in onShow when cropping is enabled, so each
        // showing starts from a reset crop region.
        mScanCropView.reset()
    }

    override fun onPermissionsResult(allGranted: Boolean) {
        super.onPermissionsResult(allGranted)
        // The permission layout stays visible if any permission is denied and is hidden only when
        // all are granted.
        permissionLy.visibility = if (allGranted) View.GONE else View.VISIBLE
    }

    override fun onShow() {
        super.onShow()
        if (isCropEnabled()) {
            helpBtn.setOnClickListener(this)
            scanLightView.visibility = View.GONE
            mScanCropView.reset()
        }
    }

    /**
     * The rectangle is read from the crop view on every access, so it follows the view's current
     * state and throws if read before onViewCreated.
     */
    val cropRect: Rect get() = mScanCropView.getCropRect()

    override fun onClick(view: View?) {
        // Every click routed here shows the guide whatever view was clicked; only the help button
        // is given this listener.
        ScanGate.showGuide(fragment)
    }

    override fun onReady() {
        super.onReady()
        // The listener is set again here because onShow only sets it when cropping is
        // enabled.
        helpBtn.setOnClickListener(this)
        // Unlike onClick, which always shows the guide, this call leaves the choice to ScanGate.
        ScanGate.showGuideIfNeeded(fragment)
        scanLightView.visibility = View.GONE
    }

    override fun onCropFinished(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
        super.onCropFinished(srcBitmap, bitmap, rect)
        // Posting defers the light-view change until the current callback has returned and the
        // view's queue reaches it.
        scanLightView.post(ShowOverlayRunnable(this))
    }

    override fun onScanStarted() {
        super.onScanStarted()
        scanLightView.post(HideOverlayRunnable(this))
    }

    override fun onScanResumed() {
        super.onScanResumed()
        scanLightView.post(HideViewRunnable(this))
    }

    companion object {
        // Lets the posted runnables reach the private light view.
        @JvmStatic
        fun getScanLightView(overlay: ScanOverlay): ScanLightView {
            return overlay.scanLightView
        }
    }
}
