/*
 * Lazily created singleton whose init starts the analytics API and then the NTP time sync with the
 * given context; getInstance is synchronized so concurrent first calls share one instance.
 */
package unnamed;

import android.content.Context;

import com.snail.statics.SnailStaticsAPI;

/**
 * Starts the services that nothing else starts: the analytics SDK (read through sharedInstance()
 * without an init fallback, e.g. by the scan page and the timers) and the network time sync.
 */
public class StartupManager {

    private static StartupManager instance;

    public static synchronized StartupManager getInstance() {
        if (instance == null) {
            instance = new StartupManager();
        }
        return instance;
    }

    public void init(Context context) {
        SnailStaticsAPI.init(context);
        NtpTimeSync.getInstance().init(context);
    }
}
