/*
 * In-app browser screen. A WebViewPresenter gets the WebView in initView and receives the
 * launching intent through handleIntent, both in onCreate and in onNewIntent. It calls back
 * through WebViewCallbacks to update the progress bar and the look of the back and forward arrows.
 * The system back key walks the WebView history before it closes the screen.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.convert.base.BasePresenter;

import math.calculator.all.in.one.R;

import unnamed.StatsLogger;

public class OcrWebviewActivity extends BaseActivity implements View.OnClickListener,
        WebViewCallbacks {

    private WebView webView;
    private WebViewPresenter presenter;
    private ImageView forwardView;
    private ImageView backView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and its WebView are expected to be set by now, by createPresenter and
        // initView.
        presenter.handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for a running instance goes through the same handleIntent path as the first
        // one.
        presenter.handleIntent(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new WebViewPresenter(this,this);
        return presenter;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    protected void initView() {
        backView = (ImageView) findViewById(R.id.iv_go_back);
        forwardView = (ImageView) findViewById(R.id.iv_go_forward);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        webView = (WebView) findViewById(R.id.wv);
        // The presenter gets the WebView here, so it must already exist when initView runs.
        presenter.setWebView(webView);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        backView.setOnClickListener(this);
        forwardView.setOnClickListener(this);
    }

    @Override
    public void updateProgress(int progress) {
        // At 100 or more the bar hides; below that it is shown if hidden and then updated. For
        // example, 40 shows the bar at 40, and a later 100 hides it.
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void updateForwardButton() {
        // Full opacity and clickable while the history allows going forward; otherwise 0.5 alpha
        // and not clickable, so taps on a dimmed arrow do nothing.
        if (webView.canGoForward()) {
            forwardView.setAlpha(1.0f);
            forwardView.setClickable(true);
        } else {
            forwardView.setAlpha(0.5f);
            forwardView.setClickable(false);
        }
    }

    @Override
    public void updateBackButton() {
        if (webView.canGoBack()) {
            backView.setAlpha(1.0f);
            backView.setClickable(true);
        } else {
            backView.setAlpha(0.5f);
            backView.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The close icon logs and finishes at once, skipping the WebView history.
                StatsLogger.logWebClose(presenter.url);
                finish();
                break;
            case R.id.iv_go_back:
                presenter.goBack();
                break;
            case R.id.iv_go_forward:
                presenter.goForward();
                break;
            case R.id.iv_refresh:
                presenter.reload();
                break;

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every call to finish plays these transition animations.
        overridePendingTransition(R.anim.t, R.anim.v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back while history exists and consumes the event. With no history it
        // falls through to the default handling, which ends in onBackPressed, logging and closing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        StatsLogger.logWebClose(presenter.url);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
