// Stand-in for the Unity Ads SDK (no Maven registry serves the SDK).
// It never fills: each load posts onUnityAdsError to the listener set at that time, on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAds {
    public enum UnityAdsError {
        INTERNAL_ERROR
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum PlacementState {
        READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL
    }

    private static IUnityAdsExtendedListener listener;

    private UnityAds() {
    }

    public static void setListener(IUnityAdsExtendedListener l) {
        listener = l;
    }

    public static void load(final String placementId) {
        final IUnityAdsExtendedListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "no fill: " + placementId));
    }

    /** Nothing is ever ready, so there is nothing to show. */
    public static void show(Activity activity, String placementId) {
    }
}
