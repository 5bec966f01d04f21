/*
 * Holds a Mintegral native handler and the campaign list that is filled in after loading. show
 * renders only the first campaign, as a text view, and registers that view with the handler.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

import java.util.List;

/**
 * A Mintegral native ad: the campaigns it loaded, shown in a container.
 */
public class NativeAdWrapper {
    private final MtgNativeHandler handler;
    public List<Campaign> campaigns;

    public NativeAdWrapper(MtgNativeHandler handler) {
        this.handler = handler;
    }

    /** Puts the first campaign's name into container, in place of what it held. */
    public void show(ViewGroup container) {
        // Nothing happens until campaigns are set, so the container keeps its current content.
        if (campaigns == null || campaigns.isEmpty()) {
            return;
        }
        TextView view = new TextView(container.getContext());
        view.setText(campaigns.get(0).getAppName());
        container.removeAllViews();
        container.addView(view);
        handler.registerView(view, campaigns.get(0));
    }
}
