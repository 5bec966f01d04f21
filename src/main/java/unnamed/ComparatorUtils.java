package unnamed;

import java.util.Comparator;

/**
 * Creates {@link Comparator} instances.
 */
public class ComparatorUtils {

    /**
     * Returns a {@link Comparator} backed by {@code comparator}.
     *
     * @param <T> the data type of comparator
     * @param comparator the {@link ComparatorFunction} object
     * @return a {@link Comparator} wrapping {@code comparator}
     */
    public static <T> Comparator<T> wrap(ComparatorFunction<? super T> comparator) {
        // Each call builds a new adapter, so wrapping the same function twice gives two distinct
        // comparators.
        return new ComparatorAdapter(comparator);
    }
}
