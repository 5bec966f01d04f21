package unnamed;

/**
 * An SDK of SdkRegistry (key "realized_sdk"); nothing calls it through the registry, so it has no members.
 */
public interface RealizedSdk {
}
