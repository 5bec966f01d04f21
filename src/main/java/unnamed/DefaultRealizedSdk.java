package unnamed;

/**
 * The RealizedSdk that SdkRegistry gives while none is registered.
 */
public class DefaultRealizedSdk implements RealizedSdk {
}
