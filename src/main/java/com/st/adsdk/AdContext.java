/*
 * Bundles what an adapter load is handed: the app Context and the AdConfig given to the
 * constructor, plus one AdapterInfo named "mtg" made with the object. Every load given the same
 * AdContext reads the same settings and the same mtg info instance.
 */
package com.st.adsdk;

import android.content.Context;

import unnamed.AdConfig;
import unnamed.AdapterInfo;

/**
 * What every adapter load needs: the app context, the shared ad settings and the networks' info.
 */
public class AdContext {
    private final Context context;
    private final AdConfig adConfig;
    private final AdapterInfo mtgAdapterInfo = new AdapterInfo("mtg");

    public AdContext(Context context, AdConfig adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    public Context getContext() {
        return context;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AdapterInfo getMtgAdapterInfo() {
        return mtgAdapterInfo;
    }
}
