/*
 * Keeps a static reference to the last resumed activity and hands out an NActivity whose base
 * context is that activity. track must run first for getInstance to return anything. getInstance
 * reuses its cached wrapper while the foreground stays the same, and builds and attaches a new one
 * when it changes.
 */
package com.st.adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity handed to networks that need one: built on the app's foreground activity. It is
 * never started itself.
 */
public class NActivity extends Activity {
    private static Activity foreground;
    private static NActivity instance;

    /** Follows the app's foreground activity from now on. */
    public static void track(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Pausing and stopping leave it set, so an app sent to the background still
                // returns its last resumed activity until that activity is destroyed.
                foreground = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears it: if an older activity is destroyed after a
                // newer one resumed, the newer one stays.
                if (foreground == activity) {
                    foreground = null;
                }
            }
        });
    }

    /** The foreground activity as an NActivity, or null when the app shows none. */
    public static NActivity getInstance() {
        if (foreground == null) {
            return null;
        }
        if (instance == null || instance.getBaseContext() != foreground) {
            instance = new NActivity();
            instance.attachBaseContext(foreground);
        }
        return instance;
    }
}
