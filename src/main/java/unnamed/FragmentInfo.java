package unnamed;

/** The encryption information of a track fragment. */
public final class FragmentInfo {
}
