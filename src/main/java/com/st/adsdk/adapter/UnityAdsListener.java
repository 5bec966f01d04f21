/*
 * Turns Unity Ads events into AdLoader reports for one load, using request data held in its own
 * fields. Error and ready share the adapter's loaded flag: whichever arrives first while it is
 * false sets it and reports, and later ones return early. A ready event counts only for this
 * listener's unit id, and it also records that id in AdLoader.currentUnitId before telling the
 * ReadyCallback. Click, start and finish are reported every time they arrive.
 */
package com.st.adsdk.adapter;

import android.text.TextUtils;

import com.snail.utilsdk.LogUtils;
import com.st.adsdk.AdContext;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.FallbackCallback;
import unnamed.ReadyCallback;

class UnityAdsListener implements IUnityAdsExtendedListener {
    /**
     * The loaded flag on this AdLoader is read and written by the error and ready handlers.
     */
    final AdLoader adapter;
    final AdSource adRequest;
    final String[] adKeys;
    final int index;
    final LoadFlow.ResultCallback reportCallback;
    /**
     * It is told the unit id on ready, and is passed as the ad object in every report.
     */
    final ReadyCallback readyCallback;
    final FallbackCallback fallback;
    final long requestTime;
    final AdCallback adListener;
    final String adUnitId;
    final AdContext adContext;
    UnityAdsListener(AdLoader adapter, String adUnitId, AdSource request, ReadyCallback readyCallback, AdContext context, long requestTime, FallbackCallback fallback, AdCallback adListener, String[] adKeys, int index, LoadFlow.ResultCallback reportCallback) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.adRequest = request;
        this.readyCallback = readyCallback;
        this.adContext = context;
        this.requestTime = requestTime;
        this.fallback = fallback;
        this.adListener = adListener;
        this.adKeys = adKeys;
        this.index = index;
        this.reportCallback = reportCallback;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        if (adapter.loaded) {
            return;
        }
        // The flag is set before the report, so a later ready for the same adapter is ignored.
        adapter.loaded = true;
        AdLoader.reportLoadError(adapter, adContext, adRequest.getStyle(), adUnitId, null, requestTime, s, adKeys, index, adRequest, adListener, reportCallback, fallback);
    }

    @Override
    public void onUnityAdsClick(String s) {
         // Clicks are reported without checking the loaded flag.
         AdLoader.reportClick(adapter, adContext, adListener, adRequest.getStyle(), adUnitId, null, reportCallback, readyCallback);
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

    }

    @Override
    public void onUnityAdsReady(String s) {
        if (adapter.loaded) {
            return;
        }
        // An empty or different placement id leaves the flag unset, so a later ready for the right
        // unit can still succeed.
        if (TextUtils.isEmpty(s) || !s.equals(adUnitId)) {
            return;
        }
        adapter.loaded = true;
        if (LogUtils.isDebug()) {
            AdLoader.logDebug(adapter, "adUnitId=" + s, adRequest.getStyle());
        }
        // The ready unit id is stored in a static field on AdLoader before the ready callback
        // runs, and every instance sees it.
        AdLoader.currentUnitId = s;
        readyCallback.onReady(s);
        // The success report follows the ready callback, using the constructor's unit id, which
        // equals the ready id at this point.
        AdLoader.reportLoadSuccess(adapter, adContext, adRequest.getStyle(), adUnitId, null, requestTime, fallback, adListener, readyCallback, adRequest, adKeys, index, reportCallback);
    }

    @Override
    public void onUnityAdsStart(String s) {
        // Start is reported on each call, whatever the loaded flag is.
        AdLoader.reportStart(adapter, adContext, adListener, adRequest.getStyle(), adUnitId, null, reportCallback, readyCallback);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        // Finish is reported before rewarded, and rewarded only for a video watched to the end.
        AdLoader.reportFinish(adapter, adContext, adListener, adRequest.getStyle(), adUnitId, null, reportCallback, readyCallback, finishState);
        if (finishState == UnityAds.FinishState.COMPLETED) {
            AdLoader.reportRewarded(adapter, adContext, adListener, adRequest.getStyle(), adUnitId, null, reportCallback, readyCallback);
        }
    }
}
