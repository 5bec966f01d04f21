/*
 * A value object: its three fields are final and set only in the constructor.
 */
package com.st.calculator.main.photo.ocr;

/**
 * One language of LanguageManager: its index, display name and language code.
 */
public class Language {
    public final int id;
    public final String name;
    public final String code;

    public Language(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }
}
