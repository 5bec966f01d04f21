/*
 * Shows and hides the reward button and its tip on the scan screen for photo, calorie and OCR
 * modes. onViewCreated must run first, because it binds the lateinit views and builds the
 * animators that refreshReward later plays. refreshReward hides both views when network or
 * permission is missing. Otherwise it shows the model's reward count, animates it, logs per mode,
 * shows the tip and preloads that mode's ad. Clicking the button calls requestReward, which shows
 * the mode's reward ad with this class as listener, and onRewardResult then updates the model.
 */
package com.st.calculator.scan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import com.snail.utilsdk.NetworkUtils
import com.st.calculator.ad.AdManager
import com.st.calculator.main.photo.TakePhotoButton
import math.calculator.all.`in`.one.R
import unnamed.AdError
import unnamed.RewardListener
import unnamed.StatsLogger

class RewardScanState(scanScene: ScanScene) : ScanBasePresenter(scanScene),
  RewardListener, View.OnClickListener {

  private lateinit var tipParent: ViewGroup
  private lateinit var reward: TextView
  private lateinit var knowTv: View

  /**
   * The reward button animators shrink it to 0.3 scale and grow it back. The take-photo image
   * animators grow it from 0.3. Both fade alpha in from 0.2.
   */
  private lateinit var rewardAnimX: ObjectAnimator
  private lateinit var rewardAnimY: ObjectAnimator
  private lateinit var rewardAnimAlpha: ObjectAnimator
  private lateinit var btnAnimX: ObjectAnimator
  private lateinit var btnAnimY: ObjectAnimator
  private lateinit var btnAnimAlpha: ObjectAnimator

  override fun onViewCreated(bundle: Bundle?, vg: View) {
    tipParent = vg.findViewById(R.id.tip_parent)
    knowTv = vg.findViewById(R.id.know_tv)
    reward = vg.findViewById(R.id.reward)
    knowTv.setOnClickListener(this)
    reward.setOnClickListener(this)
    initRewardAnimators()
  }

  override fun isRewardAvailable(): Boolean {
    return isPhoto() || isCalorie() || isOcr()
  }

  override fun onClick(v: View?) {
    // Clicks on either view are ignored while the scene is busy.
    if (scene.isBusy())
      return

    if (v == knowTv) {
      tipParent.visibility = View.GONE
      // Closing the tip also resets the reward state in the model, not only the view.
      scene.model().resetRewardState()
      StatsLogger.logPhotoDialogueClosed()
    } else if (v == reward) {
      // true marks the request as manual, which requestReward logs as "0".
      requestReward(true)
      if (isPhoto()) {
        StatsLogger.logPhotoVideoBtn1Closed(scene.model().getRewardCount())
      } else if (isCalorie()) {
        StatsLogger.logCalorieVideoBtn1Closed(scene.model().getRewardCount())
      } else if (isOcr()) {
        StatsLogger.logOcrVideoBtn1Closed(scene.model().getRewardCount())
      }
    }
  }

  /**
   * false hides both the button and the tip. true defers to refreshReward, which applies its own
   * network, permission and readiness checks.
   */
  override fun updateRewardVisibility(needRewardBtn: Boolean) {
    if (!needRewardBtn) {
      reward.visibility = View.INVISIBLE
      tipParent.visibility = View.INVISIBLE
    } else {
      refreshReward()
    }
  }

  /**
   * Only hides; a true value leaves both views unchanged.
   */
  override fun hideTipIfNotReady(rewardAvailable: Boolean) {
    if (!rewardAvailable) {
      reward.visibility = View.INVISIBLE
      tipParent.visibility = View.INVISIBLE
    }
  }

  override fun refreshView() {
    super.refreshView()
    if (!isRewardAvailable()) {
      reward.visibility = View.INVISIBLE
      tipParent.visibility = View.INVISIBLE
    } else {
      refreshReward()
    }
  }

  override fun refreshReward() {
    if (!scene.isNetworkAvailable() || !scene.permission().isGranted()) {
      reward.visibility = View.INVISIBLE
      tipParent.visibility = View.INVISIBLE
      return
    }

    // When the reward is not ready, only the button is hidden and the tip keeps its current
    // visibility.
    if (scene.model().isRewardReady()) {
      val rewardCount = scene.model().getRewardCount()
      reward.text = rewardCount.toString()
      reward.visibility = View.VISIBLE
      playRewardAnimations()
      if (isPhoto()) {
        StatsLogger.logPhotoVideoBtn1Failed(rewardCount)
      } else if (isCalorie()) {
        StatsLogger.logCalorieVideoBtn1Failed(rewardCount)
      } else if (isOcr()) {
        StatsLogger.logOcrVideoBtn1Failed(rewardCount)
      }
      // Must follow the line that sets the button VISIBLE, because showTip shows the tip only
      // while the button is visible.
      showTip(rewardCount)
      preloadAd()
    } else {
      reward.visibility = View.INVISIBLE
    }
  }

  private fun initRewardAnimators() {
    rewardAnimX = ObjectAnimator.ofFloat(reward, "scaleX", 1.0f, 0.3f, 1.0f)
    rewardAnimY = ObjectAnimator.ofFloat(reward, "scaleY", 1.0f, 0.3f, 1.0f)
    rewardAnimAlpha = ObjectAnimator.ofFloat(reward, "alpha", 0.2f, 1.0f)
    btnAnimX = ObjectAnimator.ofFloat(takePhotoButton.imageView, "scaleX", 0.3f, 1.0f)
    btnAnimY = ObjectAnimator.ofFloat(takePhotoButton.imageView, "scaleY", 0.3f, 1.0f)
    btnAnimAlpha = ObjectAnimator.ofFloat(takePhotoButton.imageView, "alpha", 0.2f, 1.0f)
  }

  private fun playRewardAnimations() {
    // The button's animation runs 300 ms and the take-photo image's 200 ms, and both start
    // together.
    val set = AnimatorSet().setDuration(300)
    val set2 = AnimatorSet().setDuration(200)
    if (set.isRunning) {
      set.cancel()
    }
    set.playTogether(rewardAnimX, rewardAnimY, rewardAnimAlpha)
    set.start()
    if (set2.isRunning) {
      set2.cancel()
    }
    set2.playTogether(btnAnimX, btnAnimY, btnAnimAlpha)
    set2.start()
  }

  private fun showTip(rewardCount: Int) {
    // Once the model reports the tip dismissed, this method never shows it.
    if (scene.model().isTipDismissed()) {
      return
    }
    if (reward.visibility == View.VISIBLE) {
      tipParent.visibility = View.VISIBLE
      val tipTex = tipParent.resources.getString(R.string.photo_tip)
      val tipContent = tipParent.findViewById<TextView>(R.id.tip_text)
      // The photo_tip string is formatted with the count, so a count of 3 puts 3 into its format
      // argument.
      val tip = String.format(tipTex, rewardCount)
      tipContent.text = tip
      val translateAnim = AnimationUtils.loadAnimation(activity, R.anim.y)
      tipParent.startAnimation(translateAnim)
      StatsLogger.logPhotoDialogueFailed()
    }
  }

  /**
   * Each mode uses its own reward ad: the open one for photo, the second for calorie, the third for OCR.
   */
  private fun preloadAd() {
    if (isPhoto()) {
      AdManager.loadOpenRewardAd(activity)
    } else if (isCalorie()) {
      AdManager.loadSecondRewardAd(activity)
    } else if (isOcr()) {
      AdManager.loadThirdRewardAd(activity)
    }
  }

  fun requestReward(manual: Boolean) {
    // The empty branches mean an ad is shown for the current mode; the toast
    // only appears when none was shown and the network is down.
    if (isPhoto() && AdManager.showOpenRewardAd(activity, this)) {
      // Only the photo branch logs a success event; the calorie and OCR branches log nothing here.
      StatsLogger.logEvent("reward_ad_success")
    } else if (isCalorie() && AdManager.showSecondRewardAd(activity, this)) {
    } else if (isOcr() && AdManager.showThirdRewardAd(activity, this)) {
    } else if (NetworkUtils.isNetworkAvailable(activity)) {
    } else {
      Toast.makeText(activity, R.string.netword_faild, Toast.LENGTH_LONG).show()
      StatsLogger.logEvent("reward_ad_no_net")
    }
    // manual is logged as "0" and automatic as "1", whichever branch ran above.
    if (manual) {
      StatsLogger.logClickReward("0")
    } else {
      StatsLogger.logClickReward("1")
    }
  }

  /**
   * The model is marked rewarded only when isReward is true; a false result returns without
   * changing it.
   */
  override fun onRewardResult(error: AdError, isReward: Boolean) {
    if (!isReward) {
      return
    }
    scene.model().markRewarded()
  }

  fun release() {
  }

  override fun onDetach() {
  }
}
