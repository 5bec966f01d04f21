/*
 * View callbacks for refreshing the forward and back buttons and the page-load progress.
 */
package com.st.calculator.main.photo.ocr;

public interface WebViewCallbacks {

    void updateForwardButton();

    void updateProgress(int newProgress);

    void updateBackButton();

}
