/*
 * Checks the scan page's remaining uses for each mode. Each test opens the page through
 * ScanTestBase.open, reads the count through scene.model(), and changes it by successful
 * recognitions, mode switches, finished OCR captures, direct changes to PhotoDataManager and
 * reward-ad results. The free and gain counts come from AdManager's getters, so the expectations
 * follow whatever those return rather than fixed numbers.
 */
package com.st.calculator.scan;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.st.calculator.ad.AdManager;
import com.st.calculator.main.photo.TakePhotoButton.State;

import math.calculator.all.in.one.R;

import org.junit.Test;

import unnamed.AdError;
import unnamed.PhotoDataManager;

public class ScanQuotaTest extends ScanTestBase {

  @Test
  public void eachModeStartsWithItsFreeUsesAndARecognitionUsesOne() {
    open(true);
    PhotoDataManager data = PhotoDataManager.getInstance();
    int photo = AdManager.getOpenRewardFreeCount();
    assertEquals(photo, scene.model().getRemainingTimes());
    // A use refreshes its own mode's free uses from the config, and no other mode's.
    data.setCalorieTimes(91);
    // The first success in math mode leaves photo - 1, even though the calorie count was just
    // changed.
    scene.onSucceeded();
    assertEquals(photo - 1, scene.model().getRemainingTimes());

    scene.switchToCalorie();
    // Calorie mode shows the 91 set above, not its config count, because no calorie use has
    // happened yet.
    assertEquals(91, scene.model().getRemainingTimes());
    data.setPhotoTimes(91);
    scene.onSucceeded();
    // Calorie's use gives its config count less one, so the 91 was replaced rather than
    // decremented.
    assertEquals(AdManager.getSecondRewardFreeCount() - 1, scene.model().getRemainingTimes());

    scene.switchToOcr();
    assertEquals(AdManager.getThirdRewardFreeCount(), scene.model().getRemainingTimes());
    scene.switchToMath();
    // The expected 90 is the 91 set for photo during calorie mode, less the one use math made
    // earlier.
    assertEquals(90, scene.model().getRemainingTimes());
    scene.onSucceeded();
    // Math's second use re-reads the config and counts both uses, giving photo - 2.
    assertEquals(photo - 2, scene.model().getRemainingTimes());
  }

  @Test
  public void anOcrCaptureFinishedInOcrModeResetsItsUses() {
    open(true);
    scene.switchToOcr();
    scene.onSucceeded();
    assertEquals(AdManager.getThirdRewardFreeCount() - 1, scene.model().getRemainingTimes());
    scene.model().finishOcrCapture();
    assertEquals(AdManager.getThirdRewardFreeCount(), scene.model().getRemainingTimes());
  }

  @Test
  public void atZeroTheRewardAdIsOfferedAndANoFillGainsNothing() {
    open(true);
    // Adding minus the current count brings it to exactly zero; refreshQuota and idle then let the
    // button and the reward badge catch up.
    PhotoDataManager.getInstance().addTimes(-scene.model().getRemainingTimes());
    scene.refreshQuota();
    idle();
    assertEquals(State.REWORD_AD, button.getState());
    TextView reward = activity.findViewById(R.id.reward);
    assertEquals(View.VISIBLE, reward.getVisibility());
    assertEquals("0", reward.getText().toString());

    // At zero, tapping both the button and the reward badge must leave the count at 0 and the
    // button in REWORD_AD.
    button.performClick();
    reward.performClick();
    idle();
    assertEquals(0, scene.model().getRemainingTimes());
    assertEquals(State.REWORD_AD, button.getState());
  }

  @Test
  public void onlyAnEarnedRewardAddsTheConfiguredUses() {
    open(true);
    PhotoDataManager.getInstance().addTimes(-scene.model().getRemainingTimes());
    // An error result with earned false adds nothing; the same call with earned true adds the gain
    // count to zero, and after idle the button is back in MATH.
    scene.rewardAd().onRewardResult(new AdError(0, ""), false);
    assertEquals(0, scene.model().getRemainingTimes());
    scene.rewardAd().onRewardResult(new AdError(0, ""), true);
    idle();
    assertEquals(AdManager.getOpenRewardGainCount(), scene.model().getRemainingTimes());
    assertEquals(State.MATH, button.getState());
  }
}
