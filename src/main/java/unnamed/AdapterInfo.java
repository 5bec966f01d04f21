/*
 * Names an ad network; toString returns that name, so an AdapterInfo can be concatenated directly
 * into strings.
 */
package unnamed;

/**
 * The ad network an adapter loads from.
 */
public class AdapterInfo {
    public final String platform;

    public AdapterInfo(String platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        return platform;
    }
}
