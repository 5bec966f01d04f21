// Stand-in for the Mintegral SDK's native ad handler (no Maven registry serves the SDK).
// It never fills: each load posts onAdLoadError on the main looper.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class MtgNativeHandler {
    private final Object unitId;
    private NativeListener.NativeAdListener listener;

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
        this.unitId = properties.get("unit_id");
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final NativeListener.NativeAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadError("no fill: " + unitId));
    }

    /** Nothing is ever loaded, so no view is tracked. */
    public void registerView(View view, Campaign campaign) {
    }
}
