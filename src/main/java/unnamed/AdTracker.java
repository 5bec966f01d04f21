/*
 * Captures the style and unit id of one ad request at start(). report() later writes them to the
 * log under the Ad_SDK tag.
 */
package unnamed;

import com.snail.utilsdk.LogUtils;
import com.st.adsdk.AdContext;
import com.st.adsdk.AdStyle;

/**
 * Records one ad request.
 */
public class AdTracker {
    private final AdStyle style;
    private final String unitId;

    private AdTracker(AdStyle style, String unitId) {
        this.style = style;
        this.unitId = unitId;
    }

    public static AdTracker start(AdContext context, AdStyle style, String unitId, Object extra) {
        return new AdTracker(style, unitId);
    }

    public void report() {
        LogUtils.d("Ad_SDK", "request " + style + " unit " + unitId);
    }
}
