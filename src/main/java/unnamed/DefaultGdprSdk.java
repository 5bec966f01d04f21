package unnamed;

/**
 * The GdprSdk that SdkRegistry gives while none is registered.
 */
public class DefaultGdprSdk implements GdprSdk {
}
