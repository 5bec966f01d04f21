/*
 * DefaultAdSdk reports every load failure with code 1 and the adapter's message.
 */
package unnamed;

/**
 * Why an ad callback happened without an ad, or null when it did not fail.
 */
public class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
