/*
 * Refilters the language dialog's list on every keystroke. The query goes to
 * LanguageManager.search, the result through TranslateHelper.translateList, and the output
 * replaces the adapter's items.
 */
package com.st.calculator.main.photo.ocr;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final LanguageDialog dialog;

    SearchTextWatcher(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field makes search return the full list.
        String query = s.toString();
        List<Language> list = LanguageManager.getInstance().search(query);
        dialog.adapter.setItems(TranslateHelper.translateList(list));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
