/*
 * Hands every list to a single CloudTranslator, created when the class loads, and returns what it
 * gives back.
 */
package com.st.calculator.main.photo.ocr;

import java.util.List;

/**
 * Static access to the one Translator.
 */
final class TranslateHelper {
    static final Translator TRANSLATOR = new CloudTranslator();

    private TranslateHelper() {
    }

    static List<Language> translateList(List<Language> list) {
        return TRANSLATOR.translateList(list);
    }
}
