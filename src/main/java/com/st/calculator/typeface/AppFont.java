/*
 * Maps each font to the asset file name that FontHelper loads it from.
 */
package com.st.calculator.typeface;

/** The app's fonts, by asset file. */
public enum AppFont {
    RU("Oswald-Bold.ttf");

    final String asset;

    AppFont(String asset) {
        this.asset = asset;
    }
}
