package unnamed;

/**
 * An SDK of SdkRegistry (key "ntptime_sdk"); nothing calls it through the registry, so it has no members.
 */
public interface NtpTimeSdk {
}
