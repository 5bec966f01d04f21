package unnamed;

/** One entry of a {@link LookupStore}. */
public interface LookupEntry {
}
