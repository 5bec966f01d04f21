/*
 * Implements every WebListener callback with an empty body, so page, progress, resource and close
 * events are received and ignored.
 */
package com.st.adsdk.adapter;

import java.util.Map;

import unnamed.WebListener;
import unnamed.WebViewRef;

class NoOpAdListener implements WebListener  {
    final AdListenerHost host;
    NoOpAdListener(AdListenerHost host){
        this.host = host;
    }
    @Override
    public void onPageStart(WebViewRef webview, Map map) {

    }

    @Override
    public void onProgress(WebViewRef webview, int progress) {

    }

    @Override
    public void onPageFinish(WebViewRef webview, Map map) {

    }

    @Override
    public void onClose(WebViewRef webview) {

    }

    @Override
    public void onResource(WebViewRef webview, Map map) {

    }
}
