package unnamed;

/**
 * A/B configs by id (SdkRegistry key "ab_sdk").
 */
public interface AbSdk {
    /** The config of configId filled into a new type, or null when there is none. */
    <T> T getAbBean(int configId, Class<T> type);
}
