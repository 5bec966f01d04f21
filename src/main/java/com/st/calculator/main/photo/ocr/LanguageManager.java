/*
 * Holds one shared list of languages loaded from string resources, plus two lookup maps keyed by
 * full name and by code. init must run first: until then languages is null and both maps are
 * empty. search returns the full list for an empty key, and otherwise a case-insensitive substring
 * match on full names.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.text.TextUtils;

import com.snail.utilsdk.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LanguageManager {

    private static volatile LanguageManager instance;

    private static HashMap<String, Language> byName; //语种名称查找语种
    private static HashMap<String, Language> byCode; //语种code查找语种

    public List<Language> languages; //语言列表

    private LanguageManager() {
        byName = new HashMap<>();
        byCode = new HashMap<>();
    }

    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null)
                    instance = new LanguageManager();
            }
        }
        return instance;
    }

    public Language getByCode(String code) {
        return byCode.get(code);
    }

    public Language getByName(String name) {
        return byName.get(name);
    }

    /**
     * An empty or null key returns the languages list itself, not a copy.
     */
    public List<Language> search(String key) {
        if (TextUtils.isEmpty(key)) {
            return languages;
        }
        return filter(key);
    }

    private List<Language> filter(String key) {
        List<Language> list = new ArrayList<>();
        Set<Map.Entry<String, Language>> set = byName.entrySet();
        for (Map.Entry<String, Language> entry : set) {
            // Matches on full names only, ignoring case: the key "ENG" matches any name that
            // contains "eng". The result follows HashMap iteration order, not the order of the
            // languages list.
            if (entry.getKey().toLowerCase().indexOf(key.toLowerCase()) != -1) {
                Language language = entry.getValue();
                // Skips a language whose id is already in the result.
                if (!containsLanguage(language, list)) {
                    list.add(language);
                }
            }
        }
        return list;
    }

    private boolean containsLanguage(Language language, List<Language> list) {
        for (Language added : list) {
            if (added.id == language.id)
                return true;
        }
        return false;
    }

    public void init(Context context) {
        // Once both maps hold entries, later calls keep the first load and return.
        if (byName != null && byName.size() > 0
                && byCode != null && byCode.size() > 0)
            return;
        languages = new ArrayList<>();
        // Indices 0 to 103 inclusive give 104 languages. Each index i needs both a lan_full_i and
        // a lan_spl_i resource, and a repeated name or code replaces the earlier map entry.
        for (int i = 0; i <= 103; i++) {
            int fullId = ResourceUtils.getIdentifier(context,
                    "lan_full_" + i, 2);
            int splId = ResourceUtils.getIdentifier(context,
                    "lan_spl_" + i, 2);

            String fullName = context.getResources().getString(fullId);
            String code = context.getResources().getString(splId);
            Language language = new Language(i, fullName, code);
            languages.add(language);
            byName.put(fullName, language);
            byCode.put(code, language);
        }
    }

}
