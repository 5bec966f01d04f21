/*
 * Names the ad kinds, and its checks steer loading: LoadFlow sends isMtg styles to
 * MintegralAdapter, mopub_interstitial to MopubAdapter and any other style to AdLoader, while
 * AdapterBase sends only mtg_native through loadNative.
 */
package com.st.adsdk;

/**
 * The kind of ad a source loads, which also picks its network.
 */
public enum AdStyle {
    mtg_interstitial, mtg_interstitial_video, mtg_native, mopub_interstitial, unity_video;

    public boolean isMtg() {
        return this == mtg_interstitial || this == mtg_interstitial_video || this == mtg_native;
    }

    public boolean isMtgInterstitial() {
        return this == mtg_interstitial;
    }

    public boolean isNative() {
        return this == mtg_native;
    }
}
