/*
 * Immutable pair of an error code and its message for an ad that failed.
 */
package unnamed;

/**
 * An ad that could not be loaded or shown.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
