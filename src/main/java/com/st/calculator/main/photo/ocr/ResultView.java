/*
 * Implemented by the result screen; copyResult and shareResult are handed the text to copy or
 * share.
 */
package com.st.calculator.main.photo.ocr;

/**
 * The OCR result screen as OcrPresenter sees it.
 */
public interface ResultView {
    void setTitleText(String text);

    void setResultText(String text);

    void setLanguageName(String name);

    void copyResult(String text);

    void shareResult(String text);
}
