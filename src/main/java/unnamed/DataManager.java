/*
 * Wraps the "settings" preferences file in a process-wide singleton. getSettings reads the
 * healthy_red_read flag into a fresh Settings snapshot, and callers change it through the setter.
 * Only save() writes it back, asynchronously through apply, so two snapshots taken before a save
 * do not see each other's changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.st.calculator.MainApp;

/** The app's settings, kept in SharedPreferences. */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /** A copy of the stored settings; save() writes it back. */
    public Settings getSettings() {
        return new Settings(MainApp.getAppContext().getSharedPreferences("settings", Context.MODE_PRIVATE));
    }

    public static class Settings {
        private final SharedPreferences prefs;
        private boolean healthyRedRead;

        Settings(SharedPreferences prefs) {
            this.prefs = prefs;
            // Defaults to false when the key was never written, so the red dot shows on a fresh
            // install.
            healthyRedRead = prefs.getBoolean("healthy_red_read", false);
        }

        /** The BMI result dialog has been opened once, so its red dot is no longer shown. */
        public boolean isHealthyRedRead() {
            return healthyRedRead;
        }

        public void setHealthyRedRead(boolean read) {
            healthyRedRead = read;
        }

        public void save() {
            prefs.edit().putBoolean("healthy_red_read", healthyRedRead).apply();
        }
    }
}
