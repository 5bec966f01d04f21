/*
 * Applies a picked language to an OcrPresenter: it stores the language's name and code, shows the
 * name through the presenter's view, logs the code and dismisses the language dialog.
 */
package com.st.calculator.main.photo.ocr;

import unnamed.StatsLogger;

class LanguageSelectHandler implements LanguageAdapter.LanguageSelectListener {
    final OcrPresenter presenter;
    final LanguageDialog dialog;

    LanguageSelectHandler(OcrPresenter ocrPresenter, LanguageDialog dialog) {
        this.presenter = ocrPresenter;
        this.dialog = dialog;
    }

    @Override
    public void onLanguageSelected(Language language) {
        presenter.selectedLanguageName = language.name;
        presenter.selectedLanguageCode = language.code;
        presenter.view.setLanguageName(presenter.selectedLanguageName);
        StatsLogger.logCLanChange(language.code);
        dialog.dismiss();
    }
}
