/*
 * Handles mopub_interstitial for LoadFlow: loadFullScreen logs through the base and then posts a
 * MopubLoadTask holding this load's arguments to the main thread's message queue.
 */
package com.st.adsdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.st.adsdk.AdContext;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.FallbackCallback;

/**
 * Loads MoPub interstitials on the main thread.
 */
public class MopubAdapter extends AdapterBase {
    @Override
    String getPlatformName() {
        return "mopub";
    }

    @Override
    protected void loadFullScreen(String[] adIds, AdSource request, AdCallback callback, AdContext context,
                                  LoadFlow.ResultCallback reportCallback, int index, String id, long startLoad, FallbackCallback fallback) {
        super.loadFullScreen(adIds, request, callback, context, reportCallback, index, id, startLoad, fallback);
        // Posting means the task runs later on the main thread, after loadFullScreen has returned,
        // whatever thread called it.
        new Handler(Looper.getMainLooper()).post(new MopubLoadTask(this, request, reportCallback, context, id, fallback, startLoad, callback));
    }
}
