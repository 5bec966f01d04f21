/*
 * Eagerly created singleton. getColor resolves a colour resource through the application context
 * on every call, so it follows the current resources. The listener list keeps each
 * ThemeChangeListener only once.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import com.st.calculator.MainApp;

import java.util.ArrayList;
import java.util.List;

/** The theme colours, read from the app's resources, and the views that follow them. */
public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();
    private final List<ThemeChangeListener> listeners = new ArrayList<>();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(MainApp.getAppContext(), colorRes);
    }

    public void addListener(ThemeChangeListener listener) {
        // Membership uses equals, so adding the same listener twice keeps one entry, and a single
        // removeListener call then removes it fully.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ThemeChangeListener listener) {
        listeners.remove(listener);
    }
}
