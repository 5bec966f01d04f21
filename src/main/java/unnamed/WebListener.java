/*
 * Callbacks for an ad's web view: page start and finish, progress, resource loads and close, each
 * naming the view.
 */
package unnamed;

import java.util.Map;

/**
 * Events of the web view an ad is shown in.
 */
public interface WebListener {
    void onPageStart(WebViewRef webview, Map map);

    void onProgress(WebViewRef webview, int progress);

    void onPageFinish(WebViewRef webview, Map map);

    void onClose(WebViewRef webview);

    void onResource(WebViewRef webview, Map map);
}
