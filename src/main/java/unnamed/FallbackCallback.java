/*
 * Lets a loader try an ordered list of ad unit ids, one attempt at a time.
 */
package unnamed;

/**
 * The unit ids of a load: whether one is left after the current, and moving on to it.
 */
public interface FallbackCallback {
    boolean isExhausted();

    /** The next unit id is loaded once the current attempt reports its null result. */
    void advance();
}
