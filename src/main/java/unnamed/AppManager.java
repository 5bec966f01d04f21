/*
 * Eagerly built singleton that owns one GuideManager, so every caller of getGuideManager shares
 * the same instance.
 */
package unnamed;

/** Holds the app-wide managers. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final GuideManager guideManager = new GuideManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public GuideManager getGuideManager() {
        return guideManager;
    }
}
