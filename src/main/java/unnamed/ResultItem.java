/*
 * Immutable value: both fields are final and set only by the constructor.
 */
package unnamed;

/**
 * The ad a callback is about: its slot and the unit that served it.
 */
public class ResultItem {
    public final int slot;
    public final String unitId;

    public ResultItem(int slot, String unitId) {
        this.slot = slot;
        this.unitId = unitId;
    }
}
