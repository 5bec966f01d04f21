/*
 * Turns Mintegral interstitial-video events into this adapter's reports. The listener holds
 * everything one load was started with and passes it unchanged to the adapter's report methods. It
 * reports load success, load failure, show, click and close. It reports nothing for the other SDK
 * events.
 */
package com.st.adsdk.adapter;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.FallbackCallback;
import unnamed.VideoAdWrapper;

class MintegralVideoListener implements InterstitialVideoListener {
    final com.st.adsdk.adapter.MintegralAdapter adapter;
    final com.st.adsdk.AdContext adContext;
    final AdSource adRequest;
    final String unitId;
    /**
     * This is the start time of the load, passed on so the reports can tie results to when the
     * request began.
     */
    final long requestTime;
    final FallbackCallback fallback;
    final AdCallback adListener;
    final VideoAdWrapper videoAd;
    /**
     * The full key list and this request's position in it are passed with each load result so the
     * adapter can go on to the next key.
     */
    final String[] adKeys;
    final int index;
    final LoadFlow.ResultCallback reportCallback;
    MintegralVideoListener(com.st.adsdk.adapter.MintegralAdapter adapter, com.st.adsdk.AdContext context, AdSource request, String unitId, long requestTime, FallbackCallback fallback, AdCallback listener, VideoAdWrapper videoAd, String[] adKeys, int index, LoadFlow.ResultCallback callback){
        this.adapter = adapter;
        this.adRequest = request;
        this.adContext = context;
        this.unitId = unitId;
        this.requestTime = requestTime;
        this.fallback = fallback;
        this.adListener = listener;
        this.videoAd = videoAd;
        this.adKeys = adKeys;
        this.index = index;
        this.reportCallback = callback;
    }

    @Override
    public void onLoadSuccess(String s) {

    }

    @Override
    public void onVideoLoadSuccess(String s) {
        adapter.reportLoadSuccess(adContext, adRequest.getStyle(), unitId, null, requestTime, fallback, adListener, videoAd, adRequest, adKeys, index, reportCallback);
    }

    @Override
    public void onVideoLoadFail(String s) {
        // Concatenating with an empty string gives a non-null message, so a null reason becomes
        // the text "null".
        adapter.reportLoadError(adContext, adRequest.getStyle(), unitId, null, requestTime, "" + s, adKeys, index, adRequest, adListener, reportCallback, fallback);
    }

    @Override
    public void onAdShow() {
        adapter.reportShow(adContext, adListener, adRequest.getStyle(), unitId, null, reportCallback, videoAd);
    }

    @Override
    public void onShowFail(String s) {

    }

    @Override
    public void onVideoAdClicked(String s) {
        adapter.reportClick(adContext, adListener, adRequest.getStyle(), unitId, null, reportCallback, videoAd);
    }

    @Override
    public void onVideoComplete(String s) {

    }

    @Override
    public void onEndcardShow(String s) {

    }

    @Override
    public void onAdClose(boolean b) {
        adapter.reportClose(adContext, adListener, adRequest.getStyle(), unitId, null, reportCallback, videoAd);
    }
}
