/*
 * Keeps one Slot per ad placement, all registered in the constructor. A Slot runs at most one
 * LoadFlow at a time, holds the single ad it receives and puts a native ad into the container the
 * caller gave. It tells a snapshot of its listeners about every load, show, click, reward and
 * close. Showing a full-screen ad hands it over and empties the slot, so isAdReady turns false and
 * a new load may start. A rewarded show also parks a RewardListener that the close event answers
 * once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.st.adsdk.AdContext;
import com.st.adsdk.AdStyle;
import com.st.adsdk.NActivity;
import com.st.adsdk.adapter.LoadFlow;
import com.st.calculator.MainApp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The ad controller: each slot loads its source through the com.st.adsdk adapters, keeps the ad it
 * got and tells the slot's listeners what happens. Slots: 1555 banner, 1563/1567/1569/1572
 * rewards, 1565 interstitial, 1566/1568/1571 videos, 1570 splash.
 */
public class DefaultAdSdk implements AdSdk {
    private final AdContext adContext;
    private final SparseArray<Slot> slots = new SparseArray<>();

    public DefaultAdSdk() {
        Context context = MainApp.getAppContext();
        // track casts the context to Application, so MainApp's context must be the application
        // context.
        adContext = new AdContext(context, new AdConfig());
        NActivity.track((Application) context);
        add(1555, AdStyle.mtg_native);
        add(1563, AdStyle.unity_video);
        add(1565, AdStyle.mopub_interstitial);
        add(1566, AdStyle.mtg_interstitial_video);
        add(1567, AdStyle.unity_video);
        add(1568, AdStyle.mtg_interstitial_video);
        add(1569, AdStyle.unity_video);
        add(1570, AdStyle.mtg_interstitial);
        add(1571, AdStyle.mtg_interstitial_video);
        add(1572, AdStyle.unity_video);
    }

    private void add(int slot, AdStyle style) {
        // The slot number is used as the source id and, as text, as the third AdSource argument,
        // so slot 1565 also passes "1565".
        slots.put(slot, new Slot(new AdSource(slot, style, String.valueOf(slot))));
    }

    @Override
    public void showAdInContainer(int slot, ViewGroup container) {
        Slot s = slots.get(slot);
        // Remembered so that a native ad which finishes loading later is shown here by onAdLoaded.
        s.container = container;
        if (s.ad instanceof NativeAdWrapper) {
            ((NativeAdWrapper) s.ad).show(container);
        } else {
            // Anything other than a held native ad, including no ad, triggers a load. load ignores
            // the call while one is running or an ad is still held.
            s.load();
        }
    }

    @Override
    public void preloadAd(int slot) {
        slots.get(slot).load();
    }

    @Override
    public void requestAd(int slot, Activity activity) {
        // The activity is not used, so requesting behaves exactly like preloading.
        slots.get(slot).load();
    }

    @Override
    public void addAdListener(int slot, ResultCallbacks listener) {
        slots.get(slot).listeners.add(listener);
    }

    @Override
    public void removeAdListener(int slot, ResultCallbacks listener) {
        slots.get(slot).listeners.remove(listener);
    }

    @Override
    public boolean isAdReady(int slot) {
        return slots.get(slot).ad != null;
    }

    @Override
    public boolean showFullScreenAd(int slot, Activity activity) {
        return slots.get(slot).show(activity);
    }

    @Override
    public boolean showRewardedAd(int slot, Activity activity, RewardListener listener) {
        Slot s = slots.get(slot);
        // Checked before storing the listener, so a failed show leaves no listener behind for a
        // later close to answer.
        if (!(s.ad instanceof FullScreenAd)) {
            return false;
        }
        s.rewardListener = listener;
        return s.show(activity);
    }

    private final class Slot implements AdCallback, LoadFlow.ResultCallback {
        final AdSource source;
        /**
         * Insertion order keeps the notification order stable, and adding the same listener twice
         * keeps one entry.
         */
        final Set<ResultCallbacks> listeners = new LinkedHashSet<>();
        boolean loading;
        Object ad;
        RewardListener rewardListener;
        ViewGroup container;

        Slot(AdSource source) {
            this.source = source;
        }

        void load() {
            // Prevents overlapping loads and prevents replacing an ad that has not been shown yet.
            if (loading || ad != null) {
                return;
            }
            loading = true;
            // The slot is passed as both the per-ad callback and the flow's final result callback.
            new LoadFlow(adContext, source, this, this).start();
        }

        boolean show(Activity activity) {
            if (!(ad instanceof FullScreenAd)) {
                return false;
            }
            FullScreenAd shown = (FullScreenAd) ad;
            // Cleared before showing, so the ad is never shown twice and the next load can fetch a
            // new one.
            ad = null;
            shown.show(activity);
            return true;
        }

        /** A copy, as a listener may remove itself while told. */
        List<ResultCallbacks> listeners() {
            return new ArrayList<>(listeners);
        }

        ResultItem item(String unitId) {
            return new ResultItem(source.getId(), unitId);
        }

        @Override
        public void onResult(AdCallback loaded) {
            loading = false;
        }

        @Override
        public void onAdLoaded(String unitId, Object loadedAd) {
            ad = loadedAd;
            if (container != null && ad instanceof NativeAdWrapper) {
                ((NativeAdWrapper) ad).show(container);
            }
            for (ResultCallbacks l : listeners()) {
                l.onAdLoaded(source.getId(), unitId, item(unitId));
            }
        }

        @Override
        public void onAdLoadFailed(String unitId, String message) {
            for (ResultCallbacks l : listeners()) {
                l.onAdLoadFailed(item(unitId), new ErrorInfo(1, message));
            }
        }

        @Override
        public void onAdShown(String unitId, Object shownAd) {
            for (ResultCallbacks l : listeners()) {
                l.onAdShown(source.getId(), null, true, item(unitId));
            }
        }

        @Override
        public void onAdClicked(String unitId, Object clickedAd) {
            for (ResultCallbacks l : listeners()) {
                l.onAdClicked(item(unitId), null);
            }
        }

        @Override
        public void onAdRewarded(String unitId, Object rewardedAd) {
            for (ResultCallbacks l : listeners()) {
                l.onAdRewarded(source.getId(), unitId, item(unitId));
            }
        }

        @Override
        public void onAdClosed(String unitId, Object closedAd, boolean completed) {
            // Taken and cleared first, so a listener that starts a new rewarded show during the
            // loop does not have that show's listener consumed by this close.
            RewardListener reward = rewardListener;
            rewardListener = null;
            for (ResultCallbacks l : listeners()) {
                // For each listener, onAdCompleted comes before onAdClosed, and only when the ad
                // ran to the end.
                if (completed) {
                    l.onAdCompleted(item(unitId), null);
                }
                l.onAdClosed(null);
            }
            if (reward != null) {
                // The reward listener always gets code 0; the message and the boolean tell a
                // completed ad from one closed early.
                reward.onRewardResult(new AdError(0, completed ? "completed" : "closed"), completed);
            }
        }
    }
}
