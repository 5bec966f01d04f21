/*
 * Robolectric tests that register the default ad and A/B SDKs in SdkRegistry and then drive
 * AdManager's static methods against them. Callbacks are posted to the main looper, so each test
 * idles it with shadowOf before asserting. Told counts load failures apart from every other
 * callback, which lets a test prove that a failed load was the only event.
 */
package com.st.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.st.ad.adSdk.configure.AdAbBean;
import com.st.basesdk.SdkRegistry;
import com.st.calculator.ad.AdManager;
import com.st.calculator.ad.RewardAbInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdError;
import unnamed.DefaultAbSdk;
import unnamed.DefaultAdSdk;
import unnamed.ErrorInfo;
import unnamed.ResultCallbacks;
import unnamed.ResultItem;

/** AdManager's slots through the ad controller over the never-filling networks, and the shipped A/B configs. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Registered under "ad_sdk" and "ab_sdk" before each test, so every test starts from the
        // same two SDKs.
        SdkRegistry.getInstance().register("ad_sdk", new DefaultAdSdk());
        SdkRegistry.getInstance().register("ab_sdk", new DefaultAbSdk());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void slotsLoadWithoutFillSoShowsReturnFalseAndListenersAreToldOnce() {
        Told video = new Told();
        Told interstitial = new Told();
        assertFalse(AdManager.showThirdVideoAd(activity, video)); // Mintegral video slot, nothing loaded yet
        AdManager.loadThirdVideoAd();
        AdManager.loadInterstitialAd(activity, interstitial); // MoPub slot
        Told reward = new Told();
        // loadOpenRewardAd takes no listener, so the reward listener is added directly on the ad
        // SDK for 1563.
        SdkRegistry.getInstance().getAdSdk().addAdListener(1563, reward);
        AdManager.loadOpenRewardAd(activity); // Unity reward slot, switched on by config 662
        // Runs the posted callbacks; without this step, the counts below would still be 0.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, video.loadFailed);
        assertEquals(1, interstitial.loadFailed);
        assertEquals(1, reward.loadFailed);
        // No load, show or reward event may reach any listener besides the single failure.
        assertEquals(0, video.other + interstitial.other + reward.other);
        boolean[] rewardTold = {false};
        assertFalse(AdManager.showOpenRewardAd(activity, (error, isReward) -> rewardTold[0] = true));
        assertFalse(AdManager.showThirdVideoAd(activity, video));
        AdManager.showInterstitialAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // A show that returns false never calls the reward listener.
        assertFalse(rewardTold[0]);
        // Still 1: a failed show does not report another load failure.
        assertEquals(1, video.loadFailed);
        assertEquals(0, video.other + interstitial.other);
    }

    @Test
    public void abConfigsAreReadById() {
        // These read the A/B SDK registered in setUp.
        assertTrue(AdManager.isSplashEnabled());
        assertTrue(AdManager.isSecondRewardEnabled());
        assertTrue(AdManager.isThirdRewardEnabled());
        assertTrue(AdManager.isInterstitialEnabled());
        assertEquals(3, AdManager.getOpenRewardFreeCount());
        assertEquals(RewardAbInfo.DEF_GAIN_COUNT, AdManager.getThirdRewardGainCount());
        // The known id 680 has its switch on, while an id with no config, such as 1, gives null.
        assertEquals(1, new DefaultAbSdk().getAbBean(680, AdAbBean.class).adSwitch);
        assertNull(new DefaultAbSdk().getAbBean(1, AdAbBean.class));
    }

    static class Told implements ResultCallbacks {
        /**
         * Counts onAdLoadFailed only; other counts the remaining eight callbacks together.
         */
        int loadFailed;
        int other;

        @Override public void onAdLoaded(int slot, String unitId, ResultItem item) { other++; }
        @Override public void onAdLoadFailed(ResultItem item, ErrorInfo error) { loadFailed++; }
        @Override public void onAdShowFailed(AdError error) { other++; }
        @Override public void onAdShown(int slot, ErrorInfo error, boolean success, ResultItem item) { other++; }
        @Override public void onAdClicked(ResultItem item, ErrorInfo error) { other++; }
        @Override public void onAdDismissed(ResultItem item, ErrorInfo error) { other++; }
        @Override public void onAdRewarded(int slot, String unitId, ResultItem item) { other++; }
        @Override public void onAdClosed(ErrorInfo error) { other++; }
        @Override public void onAdCompleted(ResultItem item, ErrorInfo error) { other++; }
    }
}
