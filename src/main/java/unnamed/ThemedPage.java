/*
 * Implementers write only applyTheme; the default onThemeChanged forwards every theme change to
 * it.
 */
package unnamed;

/** A page that re-applies the theme colours; ThemeManager holds it as a ThemeChangeListener. */
public interface ThemedPage extends ThemeChangeListener {
    void applyTheme();

    @Override
    default void onThemeChanged() {
        applyTheme();
    }
}
