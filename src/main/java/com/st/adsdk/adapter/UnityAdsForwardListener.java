/*
 * Turns Unity Ads events into AdLoader reports for one load. The request data comes from a shared
 * LoadContext, and the ready state reaches a ReadyCallback. Load error and ready both check and
 * set the adapter's loaded flag, so only the first of them to arrive counts, and only once. Click,
 * start and finish events are not gated by that flag and are reported each time they arrive.
 */
package com.st.adsdk.adapter;

import android.text.TextUtils;

import com.snail.utilsdk.LogUtils;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import unnamed.ReadyCallback;

/**
 * Handles events like UnityAdsListener but reads request data from a shared LoadContext and
 * reports through a ReadyCallback. It never sets AdLoader.currentUnitId.
 */
class UnityAdsForwardListener implements IUnityAdsExtendedListener {
    /**
     * The LoadContext supplies the adapter, context, request, unit id, start time, key list, index
     * and callbacks for every report.
     */
    final LoadContext loadContext;
    /**
     * It is told when the matching unit is ready, and is passed as the ad object in every report.
     */
    final ReadyCallback readyCallback;
    UnityAdsForwardListener(LoadContext loadContext, ReadyCallback readyCallback) {
        this.loadContext = loadContext;
        this.readyCallback = readyCallback;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        // Uses the load context's adapter loaded flag, so only the first error or matching ready for
        // that adapter reports.
        if (loadContext.adapter.loaded) {
            return;
        }
        // The flag is set before reporting, so a ready or error that comes after this one returns
        // early.
        loadContext.adapter.loaded = true;
        AdLoader.reportLoadError(loadContext.adapter, loadContext.adContext, loadContext.adRequest.getStyle(), loadContext.adUnitId, null, loadContext.requestTime, s, loadContext.adKeys, loadContext.index, loadContext.adRequest, loadContext.adListener, loadContext.reportCallback, loadContext.fallback);

    }

    @Override
    public void onUnityAdsClick(String s) {
        // Clicks are reported whatever the loaded flag is, and the placement string from the SDK
        // is ignored.
        AdLoader.reportClick(loadContext.adapter, loadContext.adContext, loadContext.adListener, loadContext.adRequest.getStyle(), loadContext.adUnitId, null, loadContext.reportCallback, readyCallback);
    }

    @Override
    public void onUnityAdsReady(String s) {
        if (loadContext.adapter.loaded) {
            return;
        }
        // Ready events for other placements are ignored without setting the flag. For example,
        // with adUnitId "video", ready("rewarded") returns here, while ready("video") goes on to
        // report success.
        if (TextUtils.isEmpty(s) || !s.equals(loadContext.adUnitId)) {
            return;
        }
        loadContext.adapter.loaded = true;
        if (LogUtils.isDebug()) {
            AdLoader.logDebug(loadContext.adapter, "adUnitId=" + s, loadContext.adRequest.getStyle());
        }
        // The ready callback is told before the success report is sent.
        readyCallback.onReady(s);
        AdLoader.reportLoadSuccess(loadContext.adapter, loadContext.adContext, loadContext.adRequest.getStyle(), loadContext.adUnitId, null, loadContext.requestTime, loadContext.fallback, loadContext.adListener, readyCallback, loadContext.adRequest, loadContext.adKeys, loadContext.index, loadContext.reportCallback);
    }


    @Override
    public void onUnityAdsStart(String s) {
        // Start is reported for each call, with no check of the loaded flag.
        AdLoader.reportStart(loadContext.adapter, loadContext.adContext, loadContext.adListener, loadContext.adRequest.getStyle(), loadContext.adUnitId, null, loadContext.reportCallback, readyCallback);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        // Finish precedes rewarded, and rewarded is sent only for a completed video.
        AdLoader.reportFinish(loadContext.adapter, loadContext.adContext, loadContext.adListener, loadContext.adRequest.getStyle(), loadContext.adUnitId, null, loadContext.reportCallback, readyCallback, finishState);
        if (finishState == UnityAds.FinishState.COMPLETED) {
            AdLoader.reportRewarded(loadContext.adapter, loadContext.adContext, loadContext.adListener, loadContext.adRequest.getStyle(), loadContext.adUnitId, null, loadContext.reportCallback, readyCallback);
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

    }
}
