/*
 * Adapts an MTGInterstitialVideoHandler to FullScreenAd; show ignores the activity passed in and
 * calls the handler's own show.
 */
package unnamed;

import android.app.Activity;

import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

/**
 * A Mintegral interstitial video.
 */
public class VideoAdWrapper implements FullScreenAd {
    private final MTGInterstitialVideoHandler handler;

    public VideoAdWrapper(MTGInterstitialVideoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void show(Activity activity) {
        handler.show();
    }
}
