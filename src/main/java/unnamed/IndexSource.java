package unnamed;

/** A source of element indices. */
public interface IndexSource {
  /** Returns the indices of the elements. */
  int[] indices();

  /** Returns whether the given index sets are valid for this source. */
  boolean validate(int[][] indices);
}
