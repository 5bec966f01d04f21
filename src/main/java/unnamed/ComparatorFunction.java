/*
 * A single-method ordering contract that a lambda or method reference can implement.
 */
package unnamed;

/** A function that compares two values, as {@link java.util.Comparator#compare} does. */
public interface ComparatorFunction<T> {
  int compare(T o1, T o2);
}
