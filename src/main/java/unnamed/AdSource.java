/*
 * Immutable description of one ad slot: its id, its AdStyle and the unit ids in the order they are
 * tried.
 */
package unnamed;

import com.st.adsdk.AdStyle;

/**
 * What one ad slot loads: its style and the unit ids to try, in order.
 */
public class AdSource {
    private final int id;
    private final AdStyle style;
    private final String[] unitIds;

    public AdSource(int id, AdStyle style, String... unitIds) {
        this.id = id;
        this.style = style;
        this.unitIds = unitIds;
    }

    public int getId() {
        return id;
    }

    public AdStyle getStyle() {
        return style;
    }

    public String[] getUnitIds() {
        // Returns the array itself rather than a copy.
        return unitIds;
    }
}
