package unnamed;

/** The format of one track; an element of a {@link FormatGroup}. */
public final class TrackFormat {
}
