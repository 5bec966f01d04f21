/*
 * The common show contract for the interstitial and video ads that slots hold.
 */
package unnamed;

import android.app.Activity;

/**
 * A loaded ad that covers the screen when shown.
 */
public interface FullScreenAd {
    void show(Activity activity);
}
