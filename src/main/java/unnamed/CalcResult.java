/*
 * Immutable record of one calculator evaluation: the Config it ran with, an error flag and the
 * result string.
 */
package unnamed;

/**
 * One evaluation of the calculator: the config it ran with, and its value or an error.
 */
public class CalcResult {

    /**
     * isFinal: a preview computed while typing (shown on the result line only); otherwise the
     * result of "=". precision: decimals shown.
     */
    public static class Config {
        public final boolean isFinal;
        public final int precision;
        public final boolean isScientific;
        /**
         * The input text that was evaluated.
         */
        public final String expression;

        public Config(boolean isFinal, int precision, boolean isScientific, String expression) {
            this.isFinal = isFinal;
            this.precision = precision;
            this.isScientific = isScientific;
            this.expression = expression;
        }
    }

    public final Config config;
    /**
     * When true, stringResult is empty, and config still records what was asked.
     */
    public final boolean isError;
    /** The value as a plain number string; "" on error. */
    public final String stringResult;

    /**
     * Readers should check isError before using stringResult, since an error leaves it empty.
     */
    public CalcResult(Config config, boolean isError, String stringResult) {
        this.config = config;
        this.isError = isError;
        this.stringResult = stringResult;
    }
}
