/*
 * Adapts a Mintegral interstitial handler to FullScreenAd. The activity passed to show is not
 * used; the handler shows the ad itself.
 */
package unnamed;

import android.app.Activity;

import com.mintegral.msdk.out.MTGInterstitialHandler;

/**
 * A Mintegral interstitial.
 */
public class InterstitialWrapper implements FullScreenAd {
    private final MTGInterstitialHandler handler;

    public InterstitialWrapper(MTGInterstitialHandler handler) {
        this.handler = handler;
    }

    @Override
    public void show(Activity activity) {
        handler.show();
    }
}
