package unnamed;

/** A lattice whose elements are of type {@code T}. */
public interface Lattice<T> {
}
