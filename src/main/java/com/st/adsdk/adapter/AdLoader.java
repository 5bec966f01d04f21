/*
 * Loads Unity Ads videos for AdapterBase. loadFullScreen logs through the base, resets loaded,
 * installs a UnityAdsListener carrying every argument of this load plus a fresh UnityVideo, and
 * then asks Unity to load the unit id. Each static method takes the adapter as its first argument
 * and calls the matching protected AdapterBase method with the other arguments unchanged. A load's
 * outcome thus flows from the listener through the static form and AdapterBase to the AdCallback
 * and LoadFlow.
 */
package com.st.adsdk.adapter;

import android.app.Activity;

import com.st.adsdk.AdContext;
import com.st.adsdk.AdStyle;
import com.unity3d.ads.UnityAds;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.FallbackCallback;
import unnamed.FullScreenAd;
import unnamed.ReadyCallback;

/**
 * Loads Unity Ads videos. The static report and log forms hand on to the adapter's own methods,
 * for the Unity listeners.
 */
public class AdLoader extends AdapterBase {
    /** The unit id that last became ready. */
    static String currentUnitId;
    /** Set once the current load has reported, so it reports only once. */
    boolean loaded;

    @Override
    String getPlatformName() {
        return "unity";
    }

    @Override
    protected void loadFullScreen(String[] adIds, AdSource request, AdCallback callback, AdContext context,
                                  LoadFlow.ResultCallback reportCallback, int index, String id, long startLoad, FallbackCallback fallback) {
        super.loadFullScreen(adIds, request, callback, context, reportCallback, index, id, startLoad, fallback);
        // Cleared for each load before the new listener is installed, so the new load can report
        // even after the previous one already did.
        loaded = false;
        // The listener is set before UnityAds.load is called, so callbacks for this unit id find
        // this load's arguments; a later load's setListener replaces it.
        UnityAds.setListener(new UnityAdsListener(this, id, request, new UnityVideo(), context, startLoad, fallback, callback, adIds, index, reportCallback));
        UnityAds.load(id);
    }

    /** A ready Unity video, shown by its unit id. */
    static class UnityVideo implements ReadyCallback, FullScreenAd {
        private String unitId;

        /**
         * show passes the stored id to UnityAds.show, so it works only after onReady has run;
         * before that the id is null.
         */
        @Override
        public void onReady(String unitId) {
            this.unitId = unitId;
        }

        @Override
        public void show(Activity activity) {
            UnityAds.show(activity, unitId);
        }
    }

    static void logDebug(AdLoader adapter, String msg, AdStyle style) {
        adapter.logStatus(msg, style);
    }

    /**
     * On success AdapterBase logs the elapsed time, hands ad to callback.onAdLoaded and ends the
     * load with reportCallback.onResult(callback).
     */
    static void reportLoadSuccess(AdLoader adapter, AdContext context, AdStyle style, String unitId, Object extra, long requestTime,
                                  FallbackCallback fallback, AdCallback callback, Object ad, AdSource request,
                                  String[] adKeys, int index, LoadFlow.ResultCallback reportCallback) {
        adapter.reportLoadSuccess(context, style, unitId, extra, requestTime, fallback, callback, ad, request, adKeys, index, reportCallback);
    }

    /**
     * On error AdapterBase either advances the fallback or reports the failure, and then ends the
     * load with onResult(null).
     */
    static void reportLoadError(AdLoader adapter, AdContext context, AdStyle style, String unitId, Object extra, long requestTime,
                                String message, String[] adKeys, int index, AdSource request, AdCallback callback,
                                LoadFlow.ResultCallback reportCallback, FallbackCallback fallback) {
        adapter.reportLoadError(context, style, unitId, extra, requestTime, message, adKeys, index, request, callback, reportCallback, fallback);
    }

    static void reportClick(AdLoader adapter, AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                            LoadFlow.ResultCallback reportCallback, Object ad) {
        adapter.reportClick(context, callback, style, unitId, extra, reportCallback, ad);
    }

    static void reportStart(AdLoader adapter, AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                            LoadFlow.ResultCallback reportCallback, Object ad) {
        adapter.reportStart(context, callback, style, unitId, extra, reportCallback, ad);
    }

    static void reportRewarded(AdLoader adapter, AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                               LoadFlow.ResultCallback reportCallback, Object ad) {
        adapter.reportRewarded(context, callback, style, unitId, extra, reportCallback, ad);
    }

    /**
     * Passes Unity's finish state on; AdapterBase counts only COMPLETED as a rewarded close.
     */
    static void reportFinish(AdLoader adapter, AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                             LoadFlow.ResultCallback reportCallback, Object ad, UnityAds.FinishState state) {
        adapter.reportFinish(context, callback, style, unitId, extra, reportCallback, ad, state);
    }
}
