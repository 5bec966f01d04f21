/*
 * Single-method callback for theme colour changes; ThemedPage supplies a default implementation.
 */
package unnamed;

/** Told when the app's theme colours change. */
public interface ThemeChangeListener {
    void onThemeChanged();
}
