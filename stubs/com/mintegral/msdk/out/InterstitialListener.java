// Stand-in for the Mintegral SDK's interstitial listener (no Maven registry serves the SDK).
package com.mintegral.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String message);

    void onInterstitialShowSuccess();

    void onInterstitialClosed();

    void onInterstitialAdClick();
}
