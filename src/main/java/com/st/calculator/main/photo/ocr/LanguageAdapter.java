/*
 * Shows a list of Language entries in a RecyclerView, one row per item with the language name as
 * its text. Each row's container gets a LanguageClickListener that reads this adapter's items and
 * listener fields, so both stay package-visible. setItems swaps the whole list and redraws every
 * row.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import math.calculator.all.in.one.R;

public class LanguageAdapter extends RecyclerView.Adapter {

    List<Language> items;
    LanguageSelectListener listener;
    private Context context;

    public LanguageAdapter(Context context, List<Language> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * The list is kept by reference, not copied; null is allowed and shows as an empty list
     * because getItemCount returns 0.
     */
    public void setItems(List<Language> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bv,
                parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes the current items list, so it must match the count getItemCount last
        // reported.
        Language language = items.get(position);
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        viewHolder.textView.setText(language.name);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnLanguageSelectedListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout container;
        private AppCompatTextView textView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            container = (ConstraintLayout) itemView.findViewById(R.id.cl_lan);
            textView = (AppCompatTextView) itemView.findViewById(R.id.tv_lan);
            // One click listener is made per holder, and it looks the position up at tap time, so
            // a recycled row reports the language it shows now.
            container.setOnClickListener(new LanguageClickListener(this, LanguageAdapter.this));
        }
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(Language language);
    }
}
