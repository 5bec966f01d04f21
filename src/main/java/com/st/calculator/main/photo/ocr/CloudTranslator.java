/*
 * Sends texts to TextTranslator.translate with only the target language, and returns language
 * lists unchanged.
 */
package com.st.calculator.main.photo.ocr;

import java.util.List;

import cloud.translate.TextTranslator;

/**
 * The Translator: texts go to the translation service; language names already come in the app's
 * language from the string resources, so lists are kept as they are.
 */
class CloudTranslator implements Translator {

    @Override
    public String translateText(String originText, String destLanguage) {
        return TextTranslator.translate(originText, destLanguage);
    }

    @Override
    public String translateTextWithLanguages(String text, String originLanguage, String originCode,
                                             String destLanguage) {
        // The origin language and code are not passed on; the service receives only the text and
        // the target language.
        return TextTranslator.translate(text, destLanguage);
    }

    @Override
    public List<Language> translateList(List<Language> list) {
        return list;
    }
}
