/*
 * Read-only accessors for a channel's five display strings.
 */
package unnamed;

/**
 * The strings of a channel (SdkRegistry key "channel_sdk").
 */
public interface StringSource {

    String getTitle();

    String getSubtitle();

    String getText();

    String getHint();

    String getUnit();
}
