/*
 * Handles TextToSpeech engine startup for an OcrPresenter. On success, with an engine and a
 * non-empty ttsLanguage, it sets that Locale and a speech rate. An init failure, a missing engine
 * or language, or a rejected language sets the presenter's ttsAvailable to false.
 */
package com.st.calculator.main.photo.ocr;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.snail.utilsdk.LogUtils;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {

    final OcrPresenter presenter;

    TtsInitListener(OcrPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            if (presenter.tts != null && !TextUtils.isEmpty(presenter.ttsLanguage)) {
                // setLanguage returns a status code. LANG_AVAILABLE and LANG_COUNTRY_AVAILABLE
                // count as support, and any other code marks TTS unavailable.
                int result = presenter.tts.setLanguage(new Locale(presenter.ttsLanguage));
                if (result == TextToSpeech.LANG_COUNTRY_AVAILABLE || result == TextToSpeech.LANG_AVAILABLE) {
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        presenter.ttsAvailable = false;
                        LogUtils.w("ocr", "tts is not supported current language---:" + presenter.ttsLanguage);
                    } else {
                        LogUtils.i("ocr", "tts supported to current language, init success---" + presenter.ttsLanguage);
                    }
                } else {
                    presenter.ttsAvailable = false;
                    LogUtils.w("ocr", "tts is not availabe in current country---:" + presenter.ttsLanguage);
                }
                // The rate of 0.8 is set whenever an engine and language are present, even if the
                // language was rejected. 1.0 is normal speed, so speech runs slightly slower.
                presenter.tts.setSpeechRate(0.8f);
            } else {
                presenter.ttsAvailable = false;
            }
        } else {
            presenter.ttsAvailable = false;
        }
    }
}
