/*
 * Runs the scan screen's controls: three mode tabs, a capture button, a status line and a tip that
 * fades out. onViewCreated binds every lateinit view, sets the listeners and builds the fade
 * animator, so it must run before any other callback here. Tab taps switch the presenter's scan
 * mode and show that mode's name through showTip. Taps on the capture button go to a presenter
 * action chosen by the button's current state. Request and network callbacks set the button to
 * LOADING, FAILURE, OK or NET_ERROR, and onStateChanged writes those states into the status line.
 */
package com.st.calculator.scan

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import com.snail.statics.SnailStaticsAPI
import com.st.calculator.main.photo.TakePhotoButton
import com.st.calculator.view.RedDotView
import com.st.calculator.view.ScanTabLayout
import math.calculator.all.`in`.one.R
import unnamed.logCalorieEvent
import unnamed.logMathEvent
import unnamed.logOcrEvent
import unnamed.logScanModeSwitch

open class ScanFragment(scanScene: ScanScene) : ScanBasePresenter(scanScene),
        View.OnClickListener, TakePhotoButton.StateListener {

    /**
     * Status line: it shows a failure message, and any other button state clears it.
     */
    protected lateinit var text: TextView
    lateinit var takePhotoBtn: TakePhotoButton
    lateinit var scanTab0: View
    lateinit var scanTab1: View
    lateinit var scanTab2: View

    lateinit var scanTabLayout: ScanTabLayout
    lateinit var redDotTab1: RedDotView
    lateinit var redDotTab2: RedDotView
    lateinit var tvScanModeChangeTip: TextView
    /**
     * Fades the mode tip out and hides it when done. It is built once in onViewCreated and reused
     * by showTip, which sets a new duration on each call.
     */
    lateinit var dismissAnim: ObjectAnimator

    override fun onViewCreated(bundle: Bundle?, vg: View) {
        takePhotoBtn = vg.findViewById(R.id.takePhotoButton)
        scanTab0 = vg.findViewById(R.id.btn_scan_tab_0)
        scanTab1 = vg.findViewById(R.id.btn_scan_tab_1)
        scanTab2 = vg.findViewById(R.id.btn_scan_tab_2)
        scanTabLayout = vg.findViewById(R.id.slideTabLayout)
        redDotTab1 = vg.findViewById(R.id.red_dot_tab_1)
        redDotTab2 = vg.findViewById(R.id.red_dot_tab_2)
        text = vg.findViewById(R.id.text)
        scanTab1.setOnClickListener(this)
        scanTab0.setOnClickListener(this)
        scanTab2.setOnClickListener(this)
        takePhotoBtn.setStateListener(this)
        tvScanModeChangeTip = vg.findViewById(R.id.tv_scan_mode_change_tip)
        initDismissAnimation()
    }

    private fun initDismissAnimation() {
        // Animates the alpha of the tip view, so tvScanModeChangeTip must be bound first. With
        // repeatCount 0 the fade plays once.
        dismissAnim = ObjectAnimator.ofFloat(tvScanModeChangeTip, "alpha", 1.0f, 0f)
        dismissAnim.duration = 1000
        dismissAnim.repeatCount = 0
        dismissAnim.interpolator = AccelerateInterpolator()
        dismissAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {

            }

            override fun onAnimationEnd(animator: Animator?) {
                // This also runs after a cancel, so a cancelled fade still leaves the tip GONE.
                tvScanModeChangeTip.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator?) {

            }

            override fun onAnimationStart(animator: Animator?) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The first matching mode wins. If no mode matches, the tab selection stays as it was.
        if (isCalorieMode()) {
            scanTabLayout.setSelected(scanTab1)
        } else if (isMathMode()) {
            scanTabLayout.setSelected(scanTab0)
        } else if (isOcrMode()) {
            scanTabLayout.setSelected(scanTab2)
        }

        // The calorie badge is only shown to users in the lower half of the statistics bucket
        SnailStaticsAPI.sharedInstance().getConfig().let {
            // Example: bucket 40 with a calorie badge gives VISIBLE and logs the event. Bucket 51
            // gives GONE whatever the badge says, and nothing is logged.
            if (it.userBucket() > 50 || !presenter.scanMode().hasCalorieBadge()) View.GONE else {
                "calorie".logCalorieEvent()
                View.VISIBLE
            }
        }.also {
            redDotTab1.visibility = it
        }

        // The OCR badge depends only on the scan mode, not on the bucket.
        redDotTab2.visibility = if (!presenter.scanMode().hasOcrBadge()) View.GONE else View.VISIBLE
    }

    override fun onNetworkStateChanged(available: Boolean) {
        // Losing the network changes only the button state. The tabs are shown again, and the
        // reward state is refreshed, only when the network comes back.
        if (!available) {
            takePhotoBtn.state = TakePhotoButton.State.NET_ERROR
        } else {
            scanTab0.visibility = View.VISIBLE
            scanTab1.visibility = View.VISIBLE
            scanTab2.visibility = View.VISIBLE
            refreshReward()
        }
    }

    override fun onClick(v: View?) {
        // While the presenter reports busy, tab taps are ignored and the mode cannot change.
        if (presenter.isBusy()) return
        if (v === scanTab1) {
            // A tap on the tab of the mode already active does nothing: no tip, no switch, no log.
            if (!presenter.scanMode().isCalorieMode()) {
                val message = activity.resources.getString(R.string.calorie)
                showTip(message, 1000L)
                presenter.scanMode().switchToCalorie()
                "calorie".logScanModeSwitch()
            }
        } else if (v === scanTab0) {
            if (!presenter.scanMode().isMathMode()) {
                val message = activity.resources.getString(R.string.math)
                showTip(message, 1000L)
                presenter.scanMode().switchToMath()
                "photo".logScanModeSwitch()
            }
        } else if (v === scanTab2) {
            if (!presenter.scanMode().isOcrMode()) {
                val message = activity.resources.getString(R.string.ocr_tab)
                // The OCR tip stays for 2000 ms, twice as long as the math and calorie tips.
                showTip(message, 2000L)
                presenter.scanMode().switchToOcr()
                "ocr".logScanModeSwitch()
            }
        }
    }

    fun showTip(text: String, duration: Long) {
        // A cancel fires onAnimationEnd, which hides the tip. That is why VISIBLE is set after the
        // cancel: it keeps a quick second tap from hiding the new tip.
        if (dismissAnim.isRunning) {
            dismissAnim.cancel()
        }

        tvScanModeChangeTip.visibility = View.VISIBLE
        tvScanModeChangeTip.text = text
        dismissAnim.duration = duration
        dismissAnim.start()
    }

    override fun onStateClick(state: TakePhotoButton.State?) {
        // Each button state maps to one presenter action. A null or unlisted state does nothing.
        when (state) {
            TakePhotoButton.State.FAILURE -> presenter.restartScan()
            TakePhotoButton.State.REWORD_AD -> {
                // The reward event is logged under the entry source of the active mode. If no mode
                // matches, nothing is logged.
                presenter.rewardAd().requestReward(false)
                when {
                    isMathMode() -> presenter.scanMode().entrySource()
                            .logMathEvent()
                    isCalorieMode() -> presenter.scanMode().entrySource()
                            .logCalorieEvent()
                    isOcrMode() -> presenter.scanMode().entrySource()
                            .logOcrEvent()
                }
            }
            TakePhotoButton.State.OK -> presenter.restartScan()
            TakePhotoButton.State.MATH,
            TakePhotoButton.State.CALORIE,
            TakePhotoButton.State.OCR -> presenter.capture()
            TakePhotoButton.State.PERMISSION_DENIED_CALORIE -> presenter.requestCameraPermission()
            TakePhotoButton.State.PERMISSION_DENIED_MATH -> presenter.requestCameraPermission()
            TakePhotoButton.State.PERMISSION_DENIED_OCR -> presenter.requestCameraPermission()
            TakePhotoButton.State.LOADING -> return
            else -> {
            }
        }
    }


    override fun onStateChanged(state: TakePhotoButton.State?) {
        // The failure message depends on whether OCR mode is active. Every other state, null
        // included, clears the text.
        when (state) {
            TakePhotoButton.State.FAILURE -> if (isOcrMode()) {
                text.setText(R.string.ocr_identification_failure)
            } else {
                text.setText(R.string.photo_identification_failure)
            }
            else -> text.text = ""
        }
    }

    override fun onBack(): Boolean {
        // Back during LOADING marks the request as failed and consumes the event, so the screen
        // stays. Otherwise the base class decides.
        return if (takePhotoBtn.state == TakePhotoButton.State.LOADING) {
            takePhotoBtn.state = TakePhotoButton.State.FAILURE
            true
        } else super.onBack()
    }

    override fun onShow() {
        super.onShow()
        // Unlike onResume, this checks math before calorie and scrolls the tab layout instead of
        // selecting a tab.
        if (isMathMode()) {
            scanTabLayout.scrollToTab(scanTab0)
        } else if (isCalorieMode()) {
            scanTabLayout.scrollToTab(scanTab1)
        } else if (isOcrMode()) {
            scanTabLayout.scrollToTab(scanTab2)
        }

        // Same bucket rule as in onResume, but no calorie event is logged here.
        SnailStaticsAPI.sharedInstance().getConfig().userBucket().let {
            redDotTab1.visibility = if (it > 50 || !presenter.scanMode().hasCalorieBadge())
                View.GONE else View.VISIBLE
        }

        redDotTab2.visibility = if (!presenter.scanMode().hasOcrBadge()) View.GONE else View.VISIBLE

        // The reward state is refreshed only when scanning is available.
        if (isScanAvailable()) {
            refreshReward()
        }
    }

    override fun onRequestStart() {
        // Start, failure and error change the button only while scanning is available.
        if (isScanAvailable()) {
            takePhotoBtn.state = TakePhotoButton.State.LOADING
        }
    }

    override fun onRequestFailed() {
        if (isScanAvailable()) {
            // Failure and error both end in FAILURE. That state shows the mode's failure message,
            // and a tap then calls restartScan.
            takePhotoBtn.state = TakePhotoButton.State.FAILURE
        }
    }

    override fun onRequestError() {
        if (isScanAvailable()) {
            takePhotoBtn.state = TakePhotoButton.State.FAILURE
        }
    }

    override fun onRequestSuccess() {
        // OK is set with no availability check. A tap on the button in OK restarts the scan.
        takePhotoBtn.state = TakePhotoButton.State.OK
    }
}
