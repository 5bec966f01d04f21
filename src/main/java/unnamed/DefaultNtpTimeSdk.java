package unnamed;

/**
 * The NtpTimeSdk that SdkRegistry gives while none is registered.
 */
public class DefaultNtpTimeSdk implements NtpTimeSdk {
}
