/*
 * Listener an ad adapter calls over one load's life: loaded or failed, then shown, clicked,
 * rewarded and closed, each with the unit id involved.
 */
package unnamed;

/**
 * Events of one ad load and of the ad it loaded, as an adapter reports them.
 */
public interface AdCallback {
    void onAdLoaded(String unitId, Object ad);

    /** Told once per load, when no unit id of the source filled. */
    void onAdLoadFailed(String unitId, String message);

    void onAdShown(String unitId, Object ad);

    void onAdClicked(String unitId, Object ad);

    void onAdRewarded(String unitId, Object ad);

    /** completed: the ad was watched to its end. */
    void onAdClosed(String unitId, Object ad, boolean completed);
}
