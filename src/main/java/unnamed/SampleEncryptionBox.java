package unnamed;

/** The sample encryption box of a track fragment. */
public final class SampleEncryptionBox {
}
