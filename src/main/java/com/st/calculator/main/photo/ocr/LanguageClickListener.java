/*
 * Turns a tap on a language row into a LanguageSelectListener call with the Language at the
 * holder's current position in the adapter's items.
 */
package com.st.calculator.main.photo.ocr;

import android.support.v7.widget.RecyclerView;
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
        // NO_POSITION means the holder is not bound to an adapter position right now, so such taps
        // are ignored.
        if (adapter.listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.listener.onLanguageSelected(adapter.items.get(holder.getAdapterPosition()));
        }
    }
}
