/*
 * Contract for translating text into a target language, with or without source details, and for
 * mapping a Language list.
 */
package com.st.calculator.main.photo.ocr;

import java.util.List;

public interface Translator {

    String translateText(String originText, String destLanguage);

    String translateTextWithLanguages(String text, String originLanguage, String originCode,
                                      String destLanguage);

    List<Language> translateList(List<Language> list);

}
