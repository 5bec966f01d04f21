/*
 * Static gateway to SdkRegistry: init obtains the registry singleton. getAdController and
 * getAbConfig read the ad and A/B SDKs from the registry on every call without caching, so they
 * return whatever the registry holds at call time.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.st.basesdk.SdkRegistry;

/**
 * The app's entry to its SDKs: sets up SdkRegistry and hands out the registered (or default) ones.
 */
public final class SdkManager {

    /**
     * Private: the class is used only through its static methods.
     */
    private SdkManager() {
    }

    /**
     * Called from Application.attachBaseContext. Nothing is built yet: the default SDKs need the
     * application context, which exists only once the application is created (see init).
     */
    public static void attachBaseContext(Context base) {
    }

    /**
     * Builds the registry with its default SDKs (main process, Application.onCreate).
     */
    public static void init(Application application, Context context) {
        SdkRegistry.getInstance();
    }

    public static AdSdk getAdController() {
        return SdkRegistry.getInstance().getAdSdk();
    }

    public static AbSdk getAbConfig() {
        return SdkRegistry.getInstance().getAbSdk();
    }
}
