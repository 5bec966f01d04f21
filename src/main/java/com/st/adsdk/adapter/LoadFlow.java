/*
 * Drives the load of one AdSource. The constructor picks one adapter from the source's style,
 * start loads unit id 0, and each adapter result decides whether to try the next id or pass the
 * outcome to the caller's ResultCallback. The flow is also the adapter's FallbackCallback, so
 * reportLoadError asks it whether ids remain and marks it advanced.
 */
package com.st.adsdk.adapter;

import com.st.adsdk.AdContext;
import com.st.adsdk.AdStyle;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.FallbackCallback;

/**
 * Loads one source through the adapter of its style, unit id after unit id until one fills.
 */
public class LoadFlow implements FallbackCallback {
    public interface ResultCallback {
        /** The load ended: the callback that got the ad, or null when none filled. */
        void onResult(AdCallback loaded);
    }

    private final AdapterBase adapter;
    private final AdContext context;
    private final AdSource source;
    private final AdCallback listener;
    private final ResultCallback result;
    private int index;
    private boolean advanced;

    public LoadFlow(AdContext context, AdSource source, AdCallback listener, ResultCallback result) {
        AdStyle style = source.getStyle();
        this.adapter = style.isMtg() ? new MintegralAdapter()
                : style == AdStyle.mopub_interstitial ? new MopubAdapter() : new AdLoader();
        this.context = context;
        this.source = source;
        this.listener = listener;
        this.result = result;
    }

    public void start() {
        load(0);
    }

    private void load(int i) {
        index = i;
        // Reset for each unit id, so only an advance during this attempt moves the flow on. start
        // needs at least one unit id, because AdapterBase.load reads adIds[index].
        advanced = false;
        adapter.load(source.getUnitIds(), source, listener, context, loaded -> {
            // A null result without advance means the last id failed, and a non-null one is the
            // filled callback; either way the caller hears exactly once.
            if (loaded == null && advanced) {
                load(index + 1);
            } else {
                result.onResult(loaded);
            }
        }, i, this);
    }

    @Override
    public boolean isExhausted() {
        // Example with 3 ids: index 1 gives 2 >= 3, false; index 2 gives 3 >= 3, true.
        return index + 1 >= source.getUnitIds().length;
    }

    @Override
    public void advance() {
        advanced = true;
    }
}
