/*
 * Runs a web search for the intent's text in a WebView and reports the WebView's state back to the
 * screen. Page progress goes to updateProgress, and each history change updates url and asks the
 * screen to refresh its back and forward buttons. setWebView must be called first, because every
 * other method uses the WebView it stores, and release ends that WebView's use.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.st.calculator.convert.base.BasePresenter;

import math.calculator.all.in.one.R;

import unnamed.StatsLogger;

/**
 * Loads the web search for the text in the intent (the search address is the ocr_search_url
 * setting) and keeps the screen's progress bar and back/forward buttons in step with the WebView.
 * url is the page on screen.
 */
public class WebViewPresenter extends BasePresenter<WebViewCallbacks> {
    static final String EXTRA_TEXT = "text";

    private final Context context;
    private final WebViewCallbacks callbacks;
    private WebView webView;
    public String url;

    public WebViewPresenter(Context context, WebViewCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // Fires after every navigation, including back, forward and redirects, so url follows the
        // page actually shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String pageUrl, boolean isReload) {
                url = pageUrl;
                updateButtons();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callbacks.updateProgress(newProgress);
            }
        });
    }

    public void handleIntent(Intent intent) {
        String text = intent.getStringExtra(EXTRA_TEXT);
        // A missing text searches for nothing. Uri.encode makes the text fit in a query, e.g. "1 +
        // 1" becomes "1%20%2B%201".
        url = context.getString(R.string.ocr_search_url) + Uri.encode(text == null ? "" : text);
        webView.loadUrl(url);
        updateButtons();
    }

    public void goBack() {
        webView.goBack();
        // Navigation is asynchronous, so url still names the page on screen at the tap; the
        // history callback changes it afterwards.
        StatsLogger.logWebBack(url);
        updateButtons();
    }

    public void goForward() {
        webView.goForward();
        StatsLogger.logWebForward(url);
        updateButtons();
    }

    public void reload() {
        webView.reload();
        StatsLogger.logWebRefresh(url);
        updateButtons();
    }

    public void release() {
        webView.stopLoading();
        webView.destroy();
    }

    private void updateButtons() {
        callbacks.updateBackButton();
        callbacks.updateForwardButton();
    }
}
