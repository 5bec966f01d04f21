/*
 * Listens to one MoPub interstitial for the MopubLoadTask that created it, and reports through the
 * task's adapter with the task's arguments. On load it wraps the interstitial as a FullScreenAd
 * and reports success. Later show, click and dismiss events report that same wrapper, and a
 * failure goes through reportLoadError and the fallback.
 */
package com.st.adsdk.adapter;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import unnamed.FullScreenAd;

/**
 * Maps the MoPub interstitial callbacks of one load task to adapter reports.
 */
class MopubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    final MopubLoadTask task;
    /**
     * Null until onInterstitialLoaded runs.
     */
    private FullScreenAd ad;

    MopubInterstitialListener(MopubLoadTask task) {
        this.task = task;
    }

    @Override
    public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
        // The lambda ignores the activity it is given, since interstitial.show() takes none.
        ad = activity -> interstitial.show();
        task.adapter.reportLoadSuccess(task.adContext, task.adRequest.getStyle(), task.adUnitId, null, task.requestTime, task.fallback, task.adListener, ad, task.adRequest, null, 0, task.callback);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // The MoPub error code becomes the message text.
        task.adapter.reportLoadError(task.adContext, task.adRequest.getStyle(), task.adUnitId, null, task.requestTime, "" + errorCode, null, 0, task.adRequest, task.adListener, task.callback, task.fallback);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        task.adapter.reportShow(task.adContext, task.adListener, task.adRequest.getStyle(), task.adUnitId, null, task.callback, ad);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        task.adapter.reportClick(task.adContext, task.adListener, task.adRequest.getStyle(), task.adUnitId, null, task.callback, ad);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        task.adapter.reportClose(task.adContext, task.adListener, task.adRequest.getStyle(), task.adUnitId, null, task.callback, ad);
    }
}
