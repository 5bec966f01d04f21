// Stand-in for the Mintegral SDK's interstitial handler (no Maven registry serves the SDK).
// It never fills: each preload posts onInterstitialLoadFail on the main looper.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MTGInterstitialHandler {
    private final Object unitId;
    private InterstitialListener listener;

    public MTGInterstitialHandler(Context context, HashMap<String, Object> properties) {
        this.unitId = properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        final InterstitialListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialLoadFail("no fill: " + unitId));
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
