/*
 * Immutable pair of a label's text and its confidence, set once in the constructor and read
 * through the two getters.
 */
package unnamed;

/**
 * One label that image labelling gave a picture, with its confidence (0..1).
 */
public class RecognizedLabel {
    private final String text;
    private final float confidence;

    public RecognizedLabel(String text, float confidence) {
        this.text = text;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }
}
