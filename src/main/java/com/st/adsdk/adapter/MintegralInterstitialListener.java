/*
 * Created for one Mintegral interstitial load with that load's arguments, and turns the network's
 * events into MintegralAdapter reports. Load success and load failure each end the load through
 * reportCallback, the failure after the fallback has had its say. Show, close and click go only to
 * adListener. Every report names interstitialAd as the ad, so the AdCallback sees the same object
 * from load to close.
 */
package com.st.adsdk.adapter;

import com.mintegral.msdk.out.InterstitialListener;
import com.st.adsdk.AdContext;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.FallbackCallback;
import unnamed.InterstitialWrapper;

/**
 * Maps Mintegral interstitial callbacks to adapter reports.
 */
class MintegralInterstitialListener implements InterstitialListener {
    final MintegralAdapter adapter;
    final AdContext adContext;
    final AdCallback adListener;
    final AdSource adRequest;
    final String unitId;
    final LoadFlow.ResultCallback reportCallback;
    final InterstitialWrapper interstitialAd;
    /**
     * The elapsedRealtime value at load start, used for the load-time log.
     */
    final long requestTime;
    final FallbackCallback fallback;
    /**
     * AdapterBase only logs index from these two when a load fails.
     */
    final String[] adKeys;
    final int index;

    MintegralInterstitialListener(MintegralAdapter adapter, AdContext context, AdCallback listener, AdSource request, String unitId,
                                  LoadFlow.ResultCallback callback, InterstitialWrapper interstitialAd, long requestTime,
                                  FallbackCallback fallback, String[] adKeys, int index) {
        this.adapter = adapter;
        this.adContext = context;
        this.adListener = listener;
        this.adRequest = request;
        this.unitId = unitId;
        this.reportCallback = callback;
        this.interstitialAd = interstitialAd;
        this.requestTime = requestTime;
        this.fallback = fallback;
        this.adKeys = adKeys;
        this.index = index;
    }

    @Override
    public void onInterstitialLoadSuccess() {
        adapter.reportLoadSuccess(adContext, adRequest.getStyle(), unitId, null, requestTime, fallback, adListener, interstitialAd, adRequest, adKeys, index, reportCallback);
    }

    @Override
    public void onInterstitialLoadFail(String s) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // on.
        adapter.reportLoadError(adContext, adRequest.getStyle(), unitId, null, requestTime, "" + s, adKeys, index, adRequest, adListener, reportCallback, fallback);
    }

    @Override
    public void onInterstitialShowSuccess() {
        adapter.reportShow(adContext, adListener, adRequest.getStyle(), unitId, null, reportCallback, interstitialAd);
    }

    @Override
    public void onInterstitialClosed() {
        // Goes through reportClose, so an interstitial close is never rewarded.
        adapter.reportClose(adContext, adListener, adRequest.getStyle(), unitId, null, reportCallback, interstitialAd);
    }

    @Override
    public void onInterstitialAdClick() {
        adapter.reportClick(adContext, adListener, adRequest.getStyle(), unitId, null, reportCallback, interstitialAd);
    }
}
