/*
 * A bottom sheet for picking a language. SearchTextWatcher filters the list from the search field,
 * LanguageAdapter shows it in a RecyclerView, and a pick goes to a LanguagePickListener built on
 * this dialog. The constructor sets the content view before initViews, because the views are
 * looked up from it. setNormalHeight and setLargeHeight switch both peek and window height between
 * 400 dp and 600 dp, and a DialogKeyboardListener is attached for keyboard events.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.snail.utilsdk.DensityUtils;

import java.util.List;

import math.calculator.all.in.one.R;

public class LanguageDialog extends OcrBottomSheetDialog {

    private Context context;
    private List<Language> languages;
    private EditText searchEdit;
    LanguageAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    LanguageAdapter.LanguageSelectListener selectListener;

    public LanguageDialog(Context context, List<Language> list) {
        super(context);
        this.context = context;
        this.languages = list;
        setContentView(R.layout.b9);
        // At this point the base dialog has not run onCreate, so the heights are only stored;
        // OcrBottomSheetDialog applies them once it is ready.
        setNormalHeight();
        initViews();
        initAdapter();
        attachKeyboardListener();
    }

    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.et_search_lan);
        recyclerView = (RecyclerView) findViewById(R.id.rv_lan);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initAdapter() {
        layoutManager = new LinearLayoutManager(context);
        adapter = new LanguageAdapter(context, languages);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLanguageSelectedListener(new LanguagePickListener(this));
    }

    public void setLargeHeight() {
        setPeekHeight(DensityUtils.dp2px(600.0F));
        setHeight(DensityUtils.dp2px(600.0F));
    }

    public void setNormalHeight() {
        setPeekHeight(DensityUtils.dp2px(400.0F));
        setHeight(DensityUtils.dp2px(400.0F));
    }

    public void setOnLanguageSelectedListener(LanguageAdapter.LanguageSelectListener listener) {
        this.selectListener = listener;
    }

    private void attachKeyboardListener() {
        KeyboardHeightHelper.attach(this, new DialogKeyboardListener(this));
    }
}
