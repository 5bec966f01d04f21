/*
 * Tracks how many free uses remain for the photo, calorie and OCR scan modes, and turns ad
 * settings into changes to that count. Each operation asks PhotoDataManager which mode is active,
 * then uses that mode's AdManager flag and counts. consumeQuota takes uses away, and markRewarded
 * adds them. The finish*Capture and reward calls update the data manager and then ask the scene to
 * refresh its quota. onViewCreated must run first, because it fetches the data manager that every
 * other method reads.
 */
package com.st.calculator.scan

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.snail.utilsdk.LogUtils
import com.st.calculator.ad.AdManager
import unnamed.PhotoDataManager

class ScanQuotaPresenter(scanScene: ScanScene) : ScanBasePresenter(scanScene) {

    // Remaining-times thresholds below which the reminder is shown, per mode
    private val photoLimit = 3
    private val calorieLimit = 4
    private val ocrLimit = 4

    /**
     * This Handler is built with no Looper argument, so it posts to the looper of the thread that
     * constructs the presenter.
     */
    private val handler = Handler()
    /**
     * Set in onViewCreated; every mode check and count read before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDataManager: PhotoDataManager

    override fun onViewCreated(bundle: Bundle?, vg: View) {
        mDataManager = PhotoDataManager.getInstance()
        // StartupRunnable gets this presenter and runs 1.5 seconds after the view is created, on
        // that handler's thread.
        handler.postDelayed(StartupRunnable(this), 1500L)
    }

    /**
     * This flag and isExpired are always false.
     */
    val isDisabled: Boolean
        get() = false

    val isExpired: Boolean
        get() = false

    /**
     * Modes are checked in the order photo, calorie, OCR, and the first match wins. If that mode's
     * ad flag is off, nothing is taken. Otherwise one use is subtracted and the mode's own count
     * is reset to its configured free count. With no mode active, nothing changes.
     */
    override fun consumeQuota() {
        when {
            isPhotoMode() -> {
                if (!AdManager.isSplashEnabled()) return
                mDataManager.addTimes(-1)
                refreshPhotoTimes()
            }
            isCalorieMode() -> {
                if (!AdManager.isSecondRewardEnabled()) return
                mDataManager.addTimes(-1)
                refreshCalorieTimes()
            }
            isOcrMode() -> {
                if (!AdManager.isThirdRewardEnabled()) return
                mDataManager.addTimes(-1)
                refreshOcrTimes()
            }
        }
    }

    internal fun refreshCalorieTimes() {
        mDataManager.calorieTimes = AdManager.getSecondRewardFreeCount()
    }

    internal fun refreshPhotoTimes() {
        mDataManager.photoTimes = AdManager.getOpenRewardFreeCount()
    }

    internal fun refreshOcrTimes() {
        mDataManager.ocrTimes = AdManager.getThirdRewardFreeCount()
    }

    /**
     * Each mode compares the shared times count with its own limit. With 3 uses left, photo mode
     * answers true and with 4 it answers false, while calorie mode with 4 answers true.
     */
    fun shouldShowRemainderTimes(): Boolean {
        if (isPhotoMode()) {
            if (!AdManager.isSplashEnabled()) return false
            return mDataManager.times <= photoLimit
        }

        if (isCalorieMode()) {
            if (!AdManager.isSecondRewardEnabled()) return false
            LogUtils.d(
                "Calorie",
                "calorie  isNeedShowRemainderTimes:" + (mDataManager.times <= calorieLimit)
            )
            return mDataManager.times <= calorieLimit
        }

        // Any mode that is neither photo nor calorie reaches this point, and it is judged by the
        // third reward flag and ocrLimit.
        if (!AdManager.isThirdRewardEnabled()) return false
        LogUtils.d(
            "ocr",
            "ocr  isNeedShowRemainderTimes:" + (mDataManager.times <= calorieLimit)
        )
        return mDataManager.times <= ocrLimit
    }

    /**
     * A count of zero or below means no uses are left.
     */
    fun hasTimesLeft(): Boolean = mDataManager.times > 0

    fun getRemainingTimes(): Int = mDataManager.times

    fun hasPendingSync(): Boolean = mDataManager.isSyncPending

    /**
     * The gain comes from the active mode's configured count. With no mode active, the count stays
     * as it is.
     */
    fun addTimesFromConfig() {
        when {
            isPhotoMode() -> mDataManager.addTimes(AdManager.getOpenRewardGainCount())
            isCalorieMode() -> mDataManager.addTimes(AdManager.getSecondRewardGainCount())
            isOcrMode() -> mDataManager.addTimes(AdManager.getThirdRewardGainCount())
        }
    }

    fun resetCount() = mDataManager.resetCount()

    fun isTimesLocked(): Boolean = mDataManager.isLocked

    override fun isCalorieMode(): Boolean = mDataManager.isCalorieMode

    override fun isPhotoMode(): Boolean = mDataManager.isPhotoMode()

    override fun isOcrMode(): Boolean = mDataManager.isOcrMode()

    fun finishPhotoCapture() {
        if (isCalorieMode()) return
        mDataManager.resetPhotoState()
        // The reset state is saved before the scene is asked to refresh.
        mDataManager.save()
        scene.refreshQuota()
    }

    fun finishCalorieCapture() {
        if (isPhotoMode()) return
        mDataManager.resetCalorieState()
        // Unlike the photo and OCR variants, no save call follows this reset.
        scene.refreshQuota()
    }

    fun finishOcrCapture() {
        if (!isOcrMode()) return
        mDataManager.resetOcrState()
        mDataManager.saveOcrState()
        scene.refreshQuota()
    }

    fun getTimesUsed(): Int = mDataManager.usedTimes

    fun flushTimes() = mDataManager.flush()

    fun hasFreeCalorie(): Boolean = hasTimesLeft()

    /** The uses left, shown on the reward button and in its tip. */
    fun getRewardCount(): Int = getRemainingTimes()

    /**
     * Calorie is checked before OCR, and if neither is set the name falls back to "photo".
     */
    fun getPageName(): String = if (isCalorieMode()) "calorie" else if (isOcrMode()) "ocr" else "photo"

    /** The mode has taken a picture, so its tab badge goes. */
    fun markCropDone() = mDataManager.markTried()

    /** The reward tip was dismissed: it is not shown again. */
    fun resetRewardState() {
        // The flag is set before save, so the saved state includes the dismissal.
        mDataManager.setTipDismissed(true)
        mDataManager.save()
    }

    fun isRewardReady(): Boolean = shouldShowRemainderTimes()

    fun isTipDismissed(): Boolean = mDataManager.isTipDismissed()

    /** A reward ad was watched: the mode gains its configured uses. */
    fun markRewarded() {
        // The uses are added first and then flushed, so the scene refresh that follows reads the
        // increased count.
        addTimesFromConfig()
        flushTimes()
        scene.refreshQuota()
    }
}
