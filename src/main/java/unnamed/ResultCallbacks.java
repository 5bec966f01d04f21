/*
 * Events of one ad slot. Most methods carry the ResultItem (slot and unit id) concerned, and
 * onAdLoaded, onAdShown and onAdRewarded also pass the slot separately. onAdShowFailed and
 * onAdClosed carry only an error.
 */
package unnamed;

/**
 * Listener of one ad slot of the ad controller (see AdManager).
 */
public interface ResultCallbacks {
    void onAdLoaded(int slot, String unitId, ResultItem item);

    void onAdLoadFailed(ResultItem item, ErrorInfo error);

    void onAdShowFailed(AdError error);

    void onAdShown(int slot, ErrorInfo error, boolean success, ResultItem item);

    void onAdClicked(ResultItem item, ErrorInfo error);

    void onAdDismissed(ResultItem item, ErrorInfo error);

    void onAdRewarded(int slot, String unitId, ResultItem item);

    /** The full-screen ad was closed: the screen that showed it goes on. */
    void onAdClosed(ErrorInfo error);

    void onAdCompleted(ResultItem item, ErrorInfo error);
}
