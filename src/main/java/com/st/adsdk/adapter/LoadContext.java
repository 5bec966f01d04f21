/*
 * Bundles the arguments of one AdLoader load into a single holder with all fields final, so a
 * listener can keep them together and report back through the AdLoader static forwarders.
 */
package com.st.adsdk.adapter;

import com.st.adsdk.AdContext;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.FallbackCallback;

/**
 * The arguments of one Unity load, shared by its listener.
 */
class LoadContext {
    final AdLoader adapter;
    final AdContext adContext;
    final AdSource adRequest;
    final String adUnitId;
    /**
     * The elapsedRealtime value at load start, used for the logged load time.
     */
    final long requestTime;
    /**
     * All unit ids of the source; index is the position of adUnitId in this array.
     */
    final String[] adKeys;
    final int index;
    final AdCallback adListener;
    final LoadFlow.ResultCallback reportCallback;
    final FallbackCallback fallback;

    LoadContext(AdLoader adapter, AdContext adContext, AdSource adRequest, String adUnitId, long requestTime, String[] adKeys,
                int index, AdCallback adListener, LoadFlow.ResultCallback reportCallback, FallbackCallback fallback) {
        this.adapter = adapter;
        this.adContext = adContext;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.requestTime = requestTime;
        this.adKeys = adKeys;
        this.index = index;
        this.adListener = adListener;
        this.reportCallback = reportCallback;
        this.fallback = fallback;
    }
}
