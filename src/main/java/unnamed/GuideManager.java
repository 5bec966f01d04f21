/*
 * Stores a one-way keyboard-guide flag in the "guide" preferences and notifies registered
 * listeners when it flips. Listeners are held weakly, so a listener nothing else references drops
 * out without being removed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.st.calculator.MainApp;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Whether the keyboard guide is done (the keyboard was used once), stored in SharedPreferences. */
public class GuideManager {

    public interface OnGuideChangeListener {
        void onGuideChanged();
    }

    /**
     * Backed by a WeakHashMap, so registering the same listener twice keeps one entry.
     */
    private final Set<OnGuideChangeListener> listeners = Collections.newSetFromMap(new WeakHashMap<OnGuideChangeListener, Boolean>());

    private SharedPreferences prefs() {
        return MainApp.getAppContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
    }

    /** notifyNow: tell the listener the current state at once. */
    public void addListener(OnGuideChangeListener listener, boolean notifyNow) {
        listeners.add(listener);
        if (notifyNow) {
            listener.onGuideChanged();
        }
    }

    public boolean isGuideDone() {
        return prefs().getBoolean("keyboard_guide_done", false);
    }

    public void setGuideDone() {
        // Once done, the flag stays done; repeated calls neither rewrite the preference nor notify
        // again.
        if (isGuideDone()) {
            return;
        }
        prefs().edit().putBoolean("keyboard_guide_done", true).apply();
        // Iterates over a copy, so a listener may register others while it is being told.
        for (OnGuideChangeListener l : listeners.toArray(new OnGuideChangeListener[0])) {
            l.onGuideChanged();
        }
    }
}
