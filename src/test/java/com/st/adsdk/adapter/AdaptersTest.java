/*
 * Checks how the ad adapters report a load under Robolectric. For every AdStyle, a LoadFlow over a
 * source with two unit ids must end with one load-failure callback naming the last id tried, a
 * single null result and no other callback. The Unity tests send events straight to
 * UnityAdsListener and UnityAdsForwardListener. They check that only the first outcome of a load
 * counts and that only a COMPLETED finish rewards. Every flow reports into a Counting callback,
 * which tallies what it was told.
 */
package com.st.adsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.st.adsdk.AdContext;
import com.st.adsdk.AdStyle;
import com.st.adsdk.NActivity;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdCallback;
import unnamed.AdConfig;
import unnamed.AdSource;
import unnamed.FallbackCallback;

/** Each network's no-fill becomes exactly one load error of its adapter. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * One AdContext on the test application with a default AdConfig, shared by all three tests.
     */
    private final AdContext context = new AdContext(RuntimeEnvironment.getApplication(), new AdConfig());

    @Test
    public void everyStyleTriesEachUnitIdAndReportsOneLoadError() {
        // The application is handed to NActivity.track before any flow starts, together with the
        // activity set up on the next line.
        NActivity.track(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup(); // MoPub needs a foreground activity
        for (AdStyle style : AdStyle.values()) {
            // Each style gets a fresh Counting and result counter, so one style's callbacks cannot
            // reach the next style's assertions.
            Counting callback = new Counting();
            // A one-element array lets the lambda increment a counter, since a Java lambda can
            // only capture effectively final locals.
            int[] results = {0};
            new LoadFlow(context, new AdSource(1, style, "first", "second"), callback, loaded -> {
                results[0]++;
                assertNull(loaded);
            }).start();
            // Drains the main looper so work the flow queued there has run before the counts are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(style.name(), 1, callback.loadFailed);
            // The flow moves from "first" to "second" and reports only the final failure, so the
            // failure of the earlier id never reaches the callback.
            assertEquals(style.name(), "second", callback.failedUnit);
            assertEquals(style.name(), 0, callback.other);
            // The result consumer is called exactly once, with null (asserted inside the lambda),
            // after every id has failed.
            assertEquals(style.name(), 1, results[0]);
        }
    }

    @Test
    public void unityReportsOnlyTheFirstOutcomeOfALoad() {
        Counting callback = new Counting();
        int[] results = {0};
        // A FallbackCallback that is already exhausted, so the listener has no other unit to try
        // and its first error must end the load.
        FallbackCallback none = new FallbackCallback() {
            @Override public boolean isExhausted() { return true; }
            @Override public void advance() { }
        };
        AdSource source = new AdSource(1, AdStyle.unity_video, "u");
        UnityAdsListener listener = new UnityAdsListener(new AdLoader(), "u", source, new AdLoader.UnityVideo(), context, 0,
                none, callback, source.getUnitIds(), 0, loaded -> results[0]++);
        // Two errors and then a ready for the same load: only the first error counts. The second
        // error and the late ready are dropped, so loadFailed stays 1, other stays 0 and the
        // result arrives once.
        listener.onUnityAdsError(null, "no fill");
        listener.onUnityAdsError(null, "no fill");
        listener.onUnityAdsReady("u");
        assertEquals(1, callback.loadFailed);
        assertEquals(0, callback.other);
        assertEquals(1, results[0]);
    }

    @Test
    public void unityRewardsOnlyAVideoWatchedToTheEnd() {
        AdSource source = new AdSource(1, AdStyle.unity_video, "u");
        Counting callback = new Counting();
        UnityAdsListener listener = new UnityAdsListener(new AdLoader(), "u", source, new AdLoader.UnityVideo(), context, 0,
                null, callback, source.getUnitIds(), 0, loaded -> { });
        Counting forwardCallback = new Counting();
        UnityAdsForwardListener forward = new UnityAdsForwardListener(new LoadContext(new AdLoader(), context, source, "u", 0,
                source.getUnitIds(), 0, forwardCallback, loaded -> { }, null), new AdLoader.UnityVideo());
        // SKIPPED and ERROR, sent to both listeners, must not reward, so the sum of both rewarded
        // counts stays 0.
        for (UnityAds.FinishState state : new UnityAds.FinishState[] {UnityAds.FinishState.SKIPPED, UnityAds.FinishState.ERROR}) {
            listener.onUnityAdsFinish("u", state);
            forward.onUnityAdsFinish("u", state);
        }
        assertEquals(0, callback.rewarded + forwardCallback.rewarded);
        // One COMPLETED per listener gives exactly one reward each.
        listener.onUnityAdsFinish("u", UnityAds.FinishState.COMPLETED);
        forward.onUnityAdsFinish("u", UnityAds.FinishState.COMPLETED);
        assertEquals(1, callback.rewarded);
        assertEquals(1, forwardCallback.rewarded);
    }

    /**
     * An AdCallback that counts calls: loadFailed and failedUnit for load failures, rewarded for
     * rewards, and other for every other call, so other == 0 shows that nothing but failures was
     * reported. onAdRewarded raises both other and rewarded.
     */
    static class Counting implements AdCallback {
        int loadFailed;
        int other;
        int rewarded;
        String failedUnit;

        @Override public void onAdLoaded(String unitId, Object ad) { other++; }
        @Override public void onAdLoadFailed(String unitId, String message) { loadFailed++; failedUnit = unitId; }
        @Override public void onAdShown(String unitId, Object ad) { other++; }
        @Override public void onAdClicked(String unitId, Object ad) { other++; }
        @Override public void onAdRewarded(String unitId, Object ad) { other++; rewarded++; }
        @Override public void onAdClosed(String unitId, Object ad, boolean completed) { other++; }
    }
}
