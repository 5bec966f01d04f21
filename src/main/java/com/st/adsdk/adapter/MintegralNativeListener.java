/*
 * Created for one Mintegral native load, and turns its events into MintegralAdapter reports that
 * always name the NativeAdWrapper as the ad. A successful load fills the wrapper with the returned
 * campaigns and then reports success, which ends the load. A failure goes through reportLoadError
 * and the fallback, and a click reaches only adListener.
 */
package com.st.adsdk.adapter;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.NativeListener;
import com.st.adsdk.AdContext;

import java.util.List;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.FallbackCallback;
import unnamed.NativeAdWrapper;

/**
 * Maps Mintegral native callbacks to adapter reports; a load keeps its campaigns in the wrapper.
 */
class MintegralNativeListener implements NativeListener.NativeAdListener {
    final MintegralAdapter adapter;
    final NativeAdWrapper nativeAd;
    final AdContext adContext;
    final AdSource adRequest;
    final String unitId;
    final long requestTime;
    final FallbackCallback fallback;
    final AdCallback adListener;
    final String[] adKeys;
    final int index;
    final LoadFlow.ResultCallback reportCallback;

    MintegralNativeListener(MintegralAdapter adapter, NativeAdWrapper nativeAd, AdContext context, AdSource request, String unitId,
                            long requestTime, FallbackCallback fallback, AdCallback listener, String[] adKeys, int index,
                            LoadFlow.ResultCallback callback) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
        this.adContext = context;
        this.adRequest = request;
        this.unitId = unitId;
        this.requestTime = requestTime;
        this.fallback = fallback;
        this.adListener = listener;
        this.adKeys = adKeys;
        this.index = index;
        this.reportCallback = callback;
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        // Stored before reportLoadSuccess, because that call hands the wrapper to onAdLoaded and
        // the receiver may read the campaigns at once; the template argument is not kept.
        nativeAd.campaigns = campaigns;
        adapter.reportLoadSuccess(adContext, adRequest.getStyle(), unitId, null, requestTime, fallback, adListener, nativeAd, adRequest, adKeys, index, reportCallback);
    }

    @Override
    public void onAdLoadError(String s) {
        // A null error text becomes "null" through the string concatenation.
        adapter.reportLoadError(adContext, adRequest.getStyle(), unitId, null, requestTime, "" + s, adKeys, index, adRequest, adListener, reportCallback, fallback);
    }

    @Override
    public void onAdClick(Campaign campaign) {
        // The wrapper, not the clicked campaign, is reported, so the AdCallback gets the same
        // object it received on load.
        adapter.reportClick(adContext, adListener, adRequest.getStyle(), unitId, null, reportCallback, nativeAd);
    }
}
