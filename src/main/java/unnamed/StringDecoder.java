/*
 * The constructor ignores its key, and decode always throws UnsupportedOperationException, so
 * every caller of decode gets that exception instead of text.
 */
package unnamed;

/**
 * Decodes the app's hidden strings. The strings stay hidden (op_0 holds a placeholder), so this
 * decodes nothing: decode throws, and the package check counts that as a mismatch.
 */
public class StringDecoder {

    /**
     * @param key the key the strings were hidden with (the package name)
     */
    public StringDecoder(String key) {
    }

    public String decode(String encoded) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
