/*
 * Base of the network adapters. load picks the path for one unit id: a missing SDK is reported as
 * a load error at once, native styles go to loadNative and the others to loadFullScreen.
 * Subclasses override these, call super to log, and then start the network request. The network's
 * listeners call the report methods. reportLoadSuccess and reportLoadError each end the load with
 * exactly one reportCallback.onResult call, while show, click, reward and close reach only the
 * AdCallback.
 */
package com.st.adsdk.adapter;

import android.os.SystemClock;

import com.snail.utilsdk.LogUtils;
import com.st.adsdk.AdContext;
import com.st.adsdk.AdStyle;
import com.unity3d.ads.UnityAds;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.AdapterInfo;
import unnamed.FallbackCallback;

/**
 * One ad network: loads a unit id of a source and turns the network's callbacks into reports to
 * the load's AdCallback and LoadFlow.ResultCallback.
 */
public abstract class AdapterBase {
    static final String TAG = "Ad_SDK";

    /**
     * Builds a new AdapterInfo named after getPlatformName on every call; the context argument is
     * not read here.
     */
    AdapterInfo getAdapterInfo(AdContext context) {
        return new AdapterInfo(getPlatformName());
    }

    abstract String getPlatformName();

    /**
     * Defaults to true. When an override returns false, load reports a "sdk missing" error without
     * touching the network, and the fallback moves on as it does for any other failure.
     */
    protected boolean isSdkAvailable(AdSource request) {
        return true;
    }

    /** Loads adIds[index] of request, native or full screen as its style says. */
    void load(String[] adIds, AdSource request, AdCallback callback, AdContext context,
              LoadFlow.ResultCallback reportCallback, int index, FallbackCallback fallback) {
        String id = adIds[index];
        // Read from the monotonic elapsedRealtime clock before any branch, so the logged load time
        // ignores wall-clock changes and includes the network's own time.
        long startLoad = SystemClock.elapsedRealtime();
        if (!isSdkAvailable(request)) {
            reportLoadError(context, request.getStyle(), id, null, startLoad, "sdk missing", adIds, index, request, callback, reportCallback, fallback);
        } else if (request.getStyle().isNative()) {
            loadNative(adIds, request, callback, context, reportCallback, index, id, startLoad, fallback);
        } else {
            loadFullScreen(adIds, request, callback, context, reportCallback, index, id, startLoad, fallback);
        }
    }

    protected void loadFullScreen(String[] adIds, AdSource request, AdCallback callback, AdContext context,
                                  LoadFlow.ResultCallback reportCallback, int index, String id, long startLoad, FallbackCallback fallback) {
        logStatus("load full screen unit " + id + " from " + getAdapterInfo(context), request.getStyle());
    }

    protected void loadNative(String[] adIds, AdSource request, AdCallback callback, AdContext context,
                              LoadFlow.ResultCallback reportCallback, int index, String id, long startLoad, FallbackCallback fallback) {
        logStatus("load native unit " + id + " from " + getAdapterInfo(context), request.getStyle());
    }

    protected void logStatus(String msg, AdStyle style) {
        LogUtils.d(TAG, "[" + getPlatformName() + ":" + style + "] " + msg);
    }

    protected void reportLoadSuccess(AdContext context, AdStyle style, String unitId, Object extra, long requestTime,
                                     FallbackCallback fallback, AdCallback callback, Object ad, AdSource request,
                                     String[] adKeys, int index, LoadFlow.ResultCallback reportCallback) {
        // Logs the time since requestTime; for example, 1000 then 1350 gives "in 350ms".
        // onAdLoaded runs before onResult, so whoever receives the result finds the ad already
        // delivered.
        logStatus("loaded unit " + unitId + " in " + (SystemClock.elapsedRealtime() - requestTime) + "ms", style);
        callback.onAdLoaded(unitId, ad);
        reportCallback.onResult(callback);
    }

    /** Moves on to the next unit id while one is left; otherwise tells the callback the load failed. */
    protected void reportLoadError(AdContext context, AdStyle style, String unitId, Object extra, long requestTime,
                                   String message, String[] adKeys, int index, AdSource request, AdCallback callback,
                                   LoadFlow.ResultCallback reportCallback, FallbackCallback fallback) {
        logStatus("load error of unit " + unitId + " (" + index + "): " + message, style);
        // With LoadFlow as the fallback and three unit ids: index 0 fails, isExhausted is false (1
        // < 3), and advance marks the flow, so onResult(null) makes it load index 1. At index 2 it
        // is exhausted (3 >= 3), so onAdLoadFailed runs and the flow ends with null.
        if (!fallback.isExhausted()) {
            fallback.advance();
        } else {
            callback.onAdLoadFailed(unitId, message);
        }
        // Must come after advance: LoadFlow reads its advanced flag inside onResult to choose
        // between the next unit id and giving up.
        reportCallback.onResult(null);
    }

    protected void reportShow(AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                              LoadFlow.ResultCallback reportCallback, Object ad) {
        callback.onAdShown(unitId, ad);
    }

    /** A video's start is its show. */
    protected void reportStart(AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                               LoadFlow.ResultCallback reportCallback, Object ad) {
        reportShow(context, callback, style, unitId, extra, reportCallback, ad);
    }

    protected void reportClick(AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                               LoadFlow.ResultCallback reportCallback, Object ad) {
        callback.onAdClicked(unitId, ad);
    }

    protected void reportRewarded(AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                                  LoadFlow.ResultCallback reportCallback, Object ad) {
        callback.onAdRewarded(unitId, ad);
    }

    protected void reportClose(AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                               LoadFlow.ResultCallback reportCallback, Object ad) {
        // A plain close never counts as rewarded.
        callback.onAdClosed(unitId, ad, false);
    }

    protected void reportFinish(AdContext context, AdCallback callback, AdStyle style, String unitId, Object extra,
                                LoadFlow.ResultCallback reportCallback, Object ad, UnityAds.FinishState state) {
        // Only a Unity video that finished with COMPLETED closes as rewarded; every other finish
        // state passes false.
        callback.onAdClosed(unitId, ad, state == UnityAds.FinishState.COMPLETED);
    }
}
