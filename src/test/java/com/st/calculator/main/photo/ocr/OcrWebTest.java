/*
 * Drives OcrWebviewActivity through a ShadowWebView. The text from the intent becomes a search
 * address that is loaded on start. The back, forward, refresh and close buttons and the progress
 * bar are then checked as the shadow's history, client callbacks and progress change. A usable
 * button has alpha 1 and an unusable one has alpha 0.5.
 */
package com.st.calculator.main.photo.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import math.calculator.all.in.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web search page: its address, and buttons and progress that follow the WebView. */
@RunWith(RobolectricTestRunner.class)
public class OcrWebTest {

    @Test
    public void searchPageFollowsTheWebView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrWebviewActivity.class)
                .putExtra(WebViewPresenter.EXTRA_TEXT, "Hello world");
        OcrWebviewActivity w = Robolectric.buildActivity(OcrWebviewActivity.class, intent).setup().get();
        WebView wv = w.findViewById(R.id.wv);
        ShadowWebView sw = shadowOf(wv);
        // The search text is percent-encoded into the query, so its space becomes %20.
        String url = "https://www.google.com/search?q=Hello%20world";
        assertEquals(url, sw.getLastLoadedUrl());
        View back = w.findViewById(R.id.iv_go_back);
        View forward = w.findViewById(R.id.iv_go_forward);
        assertTrue(back.getAlpha() == 0.5f && forward.getAlpha() == 0.5f);

        // The page follows a link: back becomes usable; going back makes forward usable.
        sw.pushEntryToHistory(url);
        sw.pushEntryToHistory("https://example.org/");
        // Pushing history entries alone changes nothing; the buttons refresh only when the
        // WebViewClient's doUpdateVisitedHistory is called.
        sw.getWebViewClient().doUpdateVisitedHistory(wv, "https://example.org/", false);
        assertTrue(back.getAlpha() == 1f && back.isClickable() && forward.getAlpha() == 0.5f);
        // Back and forward clicks update both buttons at once, with no further history callback.
        back.performClick();
        assertTrue(back.getAlpha() == 0.5f && forward.getAlpha() == 1f && forward.isClickable());
        forward.performClick();
        assertTrue(back.getAlpha() == 1f && forward.getAlpha() == 0.5f);
        w.findViewById(R.id.iv_refresh).performClick();
        // Refresh triggers exactly one reload on the WebView.
        assertEquals(1, sw.getReloadInvocations());

        ProgressBar pb = w.findViewById(R.id.pb);
        // Progress below 100 shows the bar at that value, and reaching 100 hides it as GONE.
        sw.getWebChromeClient().onProgressChanged(wv, 40);
        assertTrue(pb.getVisibility() == View.VISIBLE && pb.getProgress() == 40);
        sw.getWebChromeClient().onProgressChanged(wv, 100);
        assertEquals(View.GONE, pb.getVisibility());

        w.findViewById(R.id.iv_back).performClick();
        // The close button finishes the activity.
        assertTrue(w.isFinishing());
    }
}
