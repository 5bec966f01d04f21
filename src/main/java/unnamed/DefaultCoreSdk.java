package unnamed;

/**
 * The CoreSdk that SdkRegistry gives while none is registered.
 */
public class DefaultCoreSdk implements CoreSdk {
}
