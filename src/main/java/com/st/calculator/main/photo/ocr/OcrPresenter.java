/*
 * Holds the OCR result and the selected language for the result screen. initData sets up
 * LanguageManager, picks the language, sets the titles and takes the bean from PhotoController.
 * Every action reads the text through text(), which gives an empty string while the bean is null.
 * Speech needs initTts before speak; release shuts the engine down and sets tts to null, so a
 * later speak does nothing.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.main.photo.PhotoController;

import java.util.Locale;

import math.calculator.all.in.one.R;

import unnamed.StatsLogger;

/**
 * Drives the OCR result: the recognized text (kept in ocrBean, edits included), speech, copy,
 * share, the target language (the device language at first, else English), translation into it
 * and web search.
 */
public class OcrPresenter extends BasePresenter<ResultView> {
    private final Context context;
    final ResultView view;

    TextToSpeech tts;
    String ttsLanguage;
    boolean ttsAvailable;

    OcrRecogBean ocrBean;
    String selectedLanguageName;
    String selectedLanguageCode;

    public OcrPresenter(Context context, ResultView view) {
        this.context = context;
        this.view = view;
    }

    public void initData() {
        LanguageManager manager = LanguageManager.getInstance();
        manager.init(context);
        // Uses the device locale's language code, for example "de"; with no match it falls back to
        // "en". The fallback needs LanguageManager to hold an "en" entry after init.
        Language language = manager.getByCode(Locale.getDefault().getLanguage());
        if (language == null) {
            language = manager.getByCode("en");
        }
        selectedLanguageName = language.name;
        selectedLanguageCode = language.code;
        // The speech language starts out equal to the selected language code.
        ttsLanguage = language.code;
        view.setTitleText(context.getString(R.string.ocr_title));
        view.setLanguageName(selectedLanguageName);
        restore(PhotoController.getInstance().getOcrBean());
    }

    /** Takes the bean (after a restart, the saved one) and shows its text. */
    public void restore(OcrRecogBean bean) {
        ocrBean = bean;
        if (bean != null) {
            view.setResultText(bean.text);
        }
    }

    public void initTts() {
        // ttsAvailable is set to true before the engine has finished initialising.
        ttsAvailable = true;
        tts = new TextToSpeech(context, new TtsInitListener(this));
    }

    public void speak() {
        StatsLogger.logOcrVoice(selectedLanguageCode);
        if (tts != null && ttsAvailable) {
            // QUEUE_FLUSH drops anything still being spoken; the utterance id is "ocr".
            tts.speak(text(), TextToSpeech.QUEUE_FLUSH, null, "ocr");
        }
    }

    public void stopSpeaking() {
        if (tts != null) {
            tts.stop();
        }
    }

    public void release() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            // With tts null, speak and stopSpeaking skip the engine.
            tts = null;
        }
    }

    public void copyText() {
        view.copyResult(text());
        StatsLogger.logOcrCopy(selectedLanguageCode);
    }

    public void shareText() {
        view.shareResult(text());
        StatsLogger.logOcrShare(selectedLanguageCode);
    }

    /** Opens the language sheet; a pick goes to LanguageSelectHandler. */
    public void selectLanguage() {
        StatsLogger.logCLanClick();
        LanguageDialog dialog = new LanguageDialog(context,
                TranslateHelper.translateList(LanguageManager.getInstance().languages));
        dialog.setOnLanguageSelectedListener(new LanguageSelectHandler(this, dialog));
        dialog.show();
    }

    /** Translates the text into the selected language and shows it in place of the text. */
    public void translate() {
        // The source is always ocrBean.text, not the text on screen. The translation replaces only
        // the view's text, so translating again starts from the recognized text.
        String translated = TranslateHelper.TRANSLATOR.translateText(text(), selectedLanguageCode);
        view.setResultText(translated);
        view.setTitleText(context.getString(R.string.ocr_title_translated, selectedLanguageName));
    }

    public void search() {
        Intent intent = new Intent(context, OcrWebviewActivity.class);
        // Passes the current text under EXTRA_TEXT; a null bean sends an empty string.
        intent.putExtra(WebViewPresenter.EXTRA_TEXT, text());
        context.startActivity(intent);
    }

    private String text() {
        return ocrBean == null ? "" : ocrBean.text;
    }
}
