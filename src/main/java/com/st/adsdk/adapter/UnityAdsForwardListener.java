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
    final LoadContext outerHolder;
    final ReadyCallback readyListener;
    UnityAdsForwardListener(LoadContext holder, ReadyCallback listener) {
        this.outerHolder = holder;
        this.readyListener = listener;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        // Uses the holder's adapter loaded flag, so only the first error or matching ready for
        // that adapter reports.
        if (outerHolder.adapter.loaded) {
            return;
        }
        outerHolder.adapter.loaded = true;
        AdLoader.reportLoadError(outerHolder.adapter, outerHolder.adContext, outerHolder.adRequest.getStyle(), outerHolder.adUnitId, null, outerHolder.requestTime, s, outerHolder.adKeys, outerHolder.index, outerHolder.adRequest, outerHolder.adListener, outerHolder.reportCallback, outerHolder.fallback);

    }

    @Override
    public void onUnityAdsClick(String s) {
        AdLoader.reportClick(outerHolder.adapter, outerHolder.adContext, outerHolder.adListener, outerHolder.adRequest.getStyle(), outerHolder.adUnitId, null, outerHolder.reportCallback, readyListener);
    }

    @Override
    public void onUnityAdsReady(String s) {
        if (outerHolder.adapter.loaded) {
            return;
        }
        // Empty or mismatched ids are ignored without setting the flag, which keeps the load open
        // for the requested unit.
        if (TextUtils.isEmpty(s) || !s.equals(outerHolder.adUnitId)) {
            return;
        }
        outerHolder.adapter.loaded = true;
        if (LogUtils.isDebug()) {
            AdLoader.logDebug(outerHolder.adapter, "adUnitId=" + s, outerHolder.adRequest.getStyle());
        }
        // The ready listener hears of the unit before the load success is reported.
        readyListener.onReady(s);
        AdLoader.reportLoadSuccess(outerHolder.adapter, outerHolder.adContext, outerHolder.adRequest.getStyle(), outerHolder.adUnitId, null, outerHolder.requestTime, outerHolder.fallback, outerHolder.adListener, readyListener, outerHolder.adRequest, outerHolder.adKeys, outerHolder.index, outerHolder.reportCallback);
    }


    @Override
    public void onUnityAdsStart(String s) {
        AdLoader.reportStart(outerHolder.adapter, outerHolder.adContext, outerHolder.adListener, outerHolder.adRequest.getStyle(), outerHolder.adUnitId, null, outerHolder.reportCallback, readyListener);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        // Finish precedes rewarded, and rewarded is sent only for a completed video.
        AdLoader.reportFinish(outerHolder.adapter, outerHolder.adContext, outerHolder.adListener, outerHolder.adRequest.getStyle(), outerHolder.adUnitId, null, outerHolder.reportCallback, readyListener, finishState);
        if (finishState == UnityAds.FinishState.COMPLETED) {
            AdLoader.reportRewarded(outerHolder.adapter, outerHolder.adContext, outerHolder.adListener, outerHolder.adRequest.getStyle(), outerHolder.adUnitId, null, outerHolder.reportCallback, readyListener);
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

    }
}
