/*
 * Slot-keyed ad interface. Callers preload or request an ad, check isAdReady, then show it in a
 * container, full screen or as a rewarded ad, and can attach listeners per slot.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The ad controller: loads and shows the ad of each slot (SdkRegistry key "ad_sdk").
 */
public interface AdSdk {
    void showAdInContainer(int slot, ViewGroup container);

    void preloadAd(int slot);

    void addAdListener(int slot, ResultCallbacks listener);

    /** Shows the slot's loaded ad; false when none is loaded. */
    boolean showFullScreenAd(int slot, Activity activity);

    void removeAdListener(int slot, ResultCallbacks listener);

    boolean isAdReady(int slot);

    void requestAd(int slot, Activity activity);

    /** Shows the slot's loaded ad and tells listener how it ended; false (listener untold) when none is loaded. */
    boolean showRewardedAd(int slot, Activity activity, RewardListener listener);
}
