package com.st.calculator.main.photo.ocr;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {
    final LanguageAdapter.LanguageViewHolder holder;
    final LanguageAdapter adapter;

    LanguageClickListener(LanguageAdapter.LanguageViewHolder holder, LanguageAdapter
            languageAdapter) {
        this.holder = holder;
        this.adapter = languageAdapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Uses the holder's position at click time, so the language matches the row shown
            // after setItems replaces the list.
            adapter.listener.onLanguageSelected(adapter.items.get(holder.getAdapterPosition()));
        }
    }
}
