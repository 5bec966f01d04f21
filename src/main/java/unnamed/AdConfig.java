package unnamed;

/**
 * Settings the networks' requests share.
 */
public class AdConfig {
    /** Targeting keywords of MoPub requests; null for none. */
    public String keywords;
}
