/*
 * Screen that shows editable text supplied by an OcrPresenter and routes toolbar taps to it:
 * speak, copy, share, choose language, translate and search. The presenter is assigned in
 * createPresenter and must be set when super.onCreate returns, since onCreate uses it on the next
 * line. The presenter's ocrBean is saved as a Parcelable under "recog" and handed back through
 * restore. Leaving the screen may first show a video ad, with this activity as the ad's
 * ResultCallbacks.
 */
package com.st.calculator.main.photo.ocr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.st.calculator.ad.AdManager;
import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.main.photo.PhotoController;

import math.calculator.all.in.one.R;

import unnamed.ErrorInfo;
import unnamed.ResultCallbacks;
import unnamed.ResultItem;
import unnamed.AdError;
import unnamed.AppUtils;
import unnamed.StatsLogger;

public class OcrResultActivity extends BaseActivity implements View.OnClickListener,
        ResultView, ResultCallbacks {

    private EditText resultEditText;
    OcrPresenter presenter;
    private TextView languageView;
    private TextView titleView;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new OcrPresenter(this, this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.initData();
        presenter.initTts();
        StatsLogger.logOcrResultShow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key "recog", the same key that onRestoreInstanceState reads.
        outState.putParcelable("recog", presenter.ocrBean);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null if nothing was saved under "recog"; restore receives it as it is.
        OcrRecogBean recogBean = savedInstanceState.getParcelable("recog");
        presenter.restore(recogBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Speech stops whenever the screen is paused, so audio does not go on in the background.
        presenter.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter first, then resets the shared PhotoController instance.
        presenter.release();
        PhotoController.getInstance().reset();
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_ocr_title);
        resultEditText = (EditText) findViewById(R.id.et_ocr_result);
        languageView = (TextView) findViewById(R.id.tv_lan_choose);

        findViewById(R.id.back).setOnClickListener(this);

        findViewById(R.id.iv_tts).setOnClickListener(this);
        findViewById(R.id.iv_copy).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);

        languageView.setOnClickListener(this);
        findViewById(R.id.iv_translate).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);

        // Edits to the result field are watched by a ResultTextWatcher built on this activity.
        resultEditText.addTextChangedListener(new ResultTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Every id here was registered with this listener in initView, and
        // any other id does nothing.
        switch (v.getId()) {
            case R.id.back:
                StatsLogger.logOcrResultBack();
                // If showSecondVideoAd returns true the screen stays open; among the ad callbacks here,
                // only onAdClosed finishes it.
                if (!AdManager.showSecondVideoAd(this, this))
                    finish();
                break;
            case R.id.iv_tts:
                presenter.speak();
                break;
            case R.id.iv_copy:
                presenter.copyText();
                break;
            case R.id.iv_share:
                presenter.shareText();
                break;
            case R.id.tv_lan_choose:
                presenter.selectLanguage();
                break;
            case R.id.iv_translate:
                presenter.translate();
                break;
            case R.id.tv_search:
                presenter.search();
                break;
        }
    }

    @Override
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    public void setResultText(String text) {
        resultEditText.setText(text);
        // Puts the cursor at the end of the new text; text must not be null, because length() is
        // called on it.
        resultEditText.setSelection(text.length());
    }

    @Override
    public void setLanguageName(String name) {
        languageView.setText(name);
    }

    @Override
    public void copyResult(String text) {
        // TextUtils.isEmpty treats null and "" alike, so both show a toast and copy nothing.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "empty text", Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.copyText(this, text);
        Toast.makeText(this, "copy result success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void shareResult(String text) {
        // Same empty check as copyResult; nothing is shared for null or empty text.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "empty text", Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.shareText(this, text);
    }

    @Override
    public void onBackPressed() {
        // The back event is logged in both branches, after the ad decision; the toolbar back
        // button logs before it.
        if (!AdManager.showSecondVideoAd(this, this))
            super.onBackPressed();
        StatsLogger.logOcrResultBack();
    }

    @Override
    public void onAdClosed(ErrorInfo error) {
        // Unregisters this activity from the ad manager before finishing.
        AdManager.removeSecondVideoListener(this);
        finish();
    }

    /**
     * Load, show, click and completion events are ignored, and a failure to load or show does not
     * finish the screen here.
     */
    @Override
    public void onAdLoadFailed(ResultItem result, ErrorInfo error) {

    }

    @Override
    public void onAdLoaded(int adType, String adId, ResultItem result) {

    }

    @Override
    public void onAdRewarded(int adType, String adId, ResultItem result) {

    }

    @Override
    public void onAdClicked(ResultItem result, ErrorInfo error) {

    }

    @Override
    public void onAdShown(int adType, ErrorInfo error, boolean result, ResultItem resultItem) {

    }

    @Override
    public void onAdDismissed(ResultItem result, ErrorInfo error) {

    }

    @Override
    public void onAdCompleted(ResultItem result, ErrorInfo error) {

    }

    @Override
    public void onAdShowFailed(AdError adError) {

    }
}
