/*
 * Adapts a ComparatorFunction to java.util.Comparator by passing every compare call straight
 * through, so the function can be used with the standard sorting APIs.
 */
package unnamed;

import java.util.Comparator;

/** A {@link Comparator} that orders by a {@link ComparatorFunction}. */
public class ComparatorAdapter<T> implements Comparator<T> {
  private final ComparatorFunction<? super T> function;

  public ComparatorAdapter(ComparatorFunction<? super T> function) {
    this.function = function;
  }

  @Override
  public int compare(T o1, T o2) {
    return function.compare(o1, o2);
  }
}
