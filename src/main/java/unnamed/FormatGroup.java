/*
 * Represents an ordered group of TrackFormat values with value equality: two groups are equal when
 * their element arrays are equal position by position. The hash is computed once and cached.
 */
package unnamed;

import java.util.Arrays;

public final class FormatGroup {

    private final TrackFormat[] elements;

    public final int length;

    // Lazily initialized hashcode.
    private int cachedHashCode;

    public FormatGroup(TrackFormat... elements) {
        // The caller's array is kept as is, not copied, so later writes to it change this group.
        this.elements = elements;
        this.length = elements.length;
    }

    /**
     * Returns the element at index {@code index}.
     */
    public TrackFormat get(int index) {
        return elements[index];
    }

    /**
     * Returns a copy of all elements in this group.
     */
    public TrackFormat[] copyElements() {
        // A shallow copy: callers may reorder or replace entries in it, but the TrackFormat
        // objects themselves are shared.
        return elements.clone();
    }

    @Override
    public int hashCode() {
        if (cachedHashCode == 0) {
            // The constant is 31 * 17 = 527. A cached value of 0 counts as not yet computed.
            cachedHashCode = 527 + Arrays.hashCode(elements);
        }
        return cachedHashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            FormatGroup other = (FormatGroup) obj;
            // Order matters, so [a, b] and [b, a] are not equal.
            return Arrays.equals(elements, other.elements);
        }
    }

}
