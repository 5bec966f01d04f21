// Stand-in for the Mintegral SDK's interstitial video handler (no Maven registry serves the SDK).
// It never fills: each load posts onVideoLoadFail on the main looper.
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MTGInterstitialVideoHandler {
    private final String unitId;
    private InterstitialVideoListener listener;

    public MTGInterstitialVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final InterstitialVideoListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onVideoLoadFail("no fill: " + unitId));
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
