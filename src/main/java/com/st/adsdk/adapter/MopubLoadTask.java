/*
 * Starts a MoPub interstitial load for one request, and runs as a Runnable. It needs the current
 * NActivity, and ends the request with a null result if there is none. If the interstitial cannot
 * be built, the fallback is advanced and a null result is sent, but only while the fallback is not
 * exhausted. Otherwise it applies the configured keywords and attaches a listener built from this
 * task, so the listener reads its request data from these fields. It then starts the load and
 * records a tracking event.
 */
package com.st.adsdk.adapter;

import com.mopub.mobileads.MoPubInterstitial;
import com.snail.utilsdk.LogUtils;
import com.st.adsdk.AdContext;
import com.st.adsdk.AdStyle;
import com.st.adsdk.NActivity;

import unnamed.AdCallback;
import unnamed.AdConfig;
import unnamed.AdSource;
import unnamed.AdTracker;
import unnamed.FallbackCallback;

/**
 * The fields are final and are read by MopubInterstitialListener after run has handed it this
 * task.
 */
class MopubLoadTask implements Runnable {
    final MopubAdapter adapter;
    final AdSource adRequest;
    final LoadFlow.ResultCallback callback;
    final AdContext adContext;
    final String adUnitId;
    final FallbackCallback fallback;
    final long requestTime;
    final AdCallback adListener;
    MopubLoadTask(MopubAdapter adapter, AdSource adRequest, LoadFlow.ResultCallback callback, AdContext adContext, String adUnitId, FallbackCallback fallback, long requestTime, AdCallback adListener){
        this.adapter = adapter;
        this.adRequest = adRequest;
        this.callback = callback;
        this.adContext = adContext;
        this.adUnitId = adUnitId;
        this.fallback = fallback;
        this.requestTime = requestTime;
        this.adListener = adListener;
    }

    @Override
    public void run() {
        NActivity activity = NActivity.getInstance();
        LogUtils.d("Ad_SDK", "[mId:" + adRequest.getId(),"]requestMopubFull check activity:" + activity);
        // Without an activity the result is reported as null at once, and the fallback is not
        // advanced.
        if (activity == null) {
            if (LogUtils.isDebug()) {
                LogUtils.w("Ad_SDK", "[mId:" + adRequest.getId(),"]requestMopubFull( fail InterstitialAd needs Activity!)");
            }
            callback.onResult(null);
            return;
        }
        AdConfig config = adContext.getAdConfig();
        // If there is no config, the keywords stay null and are set as null on the interstitial.
        String keywords = config != null ? config.keywords : null;
        MoPubInterstitial interstitialAd = null;
        try {
            interstitialAd = new MoPubInterstitial(activity, adUnitId);
        } catch (Throwable e) {
            if (LogUtils.isDebug()) {
                LogUtils.e("Ad_SDK", "[mId:" + adRequest.getId() + "]requestMopubFull(Throwable):", e);
            }
        }
        if (interstitialAd == null) {
            if (LogUtils.isDebug()) {
                LogUtils.w("Ad_SDK", "[mId:" + adRequest.getId(),"]requestMopubFull(MoPubInterstitial Failed to load Ad)");
            }
            // Once the fallback is exhausted, nothing is reported and the task simply returns.
            // Otherwise the fallback moves on first and a null result then signals this attempt's
            // failure.
            if (!fallback.isExhausted()) {
                fallback.advance();
                callback.onResult(null);
            }
            return;
        }

        interstitialAd.setKeywords(keywords);
        // The listener is attached before load is called so that no load callback is missed.
        interstitialAd.setInterstitialAdListener(new MopubInterstitialListener(this));
        interstitialAd.load();
        // The tracking event is recorded as soon as the load starts, without waiting for its
        // outcome.
        AdTracker.start(adContext, AdStyle.mopub_interstitial, adUnitId, null).report();
    }
}
