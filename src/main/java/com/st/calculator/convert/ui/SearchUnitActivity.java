/*
 * Lets the user filter units by text and returns the chosen one to the caller as an activity
 * result. BaseActivity.onCreate creates searchPresenter and the views, then loadIntentData hands
 * the type and the all-types flag to the presenter before building the list. Each text change is
 * trimmed and sent to search, and the presenter answers through showSearchResult and
 * showClearButton. A tapped unit goes through SearchUnitSelectListener to finishWithUnit, which
 * sets RESULT_OK with "select_new_unit_bean".
 */
package com.st.calculator.convert.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.snail.utilsdk.LogUtils;
import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;
import com.st.calculator.view.TitleBarView;

import java.util.List;

import math.calculator.all.in.one.R;

import unnamed.SearchUnitView;
import unnamed.SearchUnitAdapter;
import unnamed.SearchUnitPresenter;
import unnamed.StatsLogger;

public class SearchUnitActivity extends BaseActivity<SearchUnitView, SearchUnitPresenter> implements
        SearchUnitView, TextWatcher, View.OnClickListener {


    SearchUnitAdapter adapter;
    SearchUnitPresenter searchPresenter;
    EditText searchInput;
    LinearLayoutManager layoutManager;
    private TitleBarView titleBar;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentData();
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac;
    }

    @Override
    protected void initView() {

        titleBar = (TitleBarView) findViewById(R.id.action_title_view);
        searchInput = (EditText) findViewById(R.id.et_search);
        recyclerView = (RecyclerView) findViewById(R.id.rv_unit_list);
        // The clear button starts hidden, and showClearButton shows it when the presenter asks.
        titleBar.getRightButton().setVisibility(View.GONE);

        titleBar.getLeftButton().setOnClickListener(this);
        titleBar.getRightButton().setOnClickListener(this);
        searchInput.addTextChangedListener(this);


    }

    private void setupRecyclerView() {

        // Reads searchPresenter.getUnitList(), so this must run after loadUnits, as it does in
        // loadIntentData.
        adapter = new SearchUnitAdapter(this, searchPresenter.getUnitList());
        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnUnitSelectListener(new SearchUnitSelectListener(this));
        recyclerView.setOnScrollListener(new SearchScrollListener(this));
    }

    void finishWithUnit(UnitBean unit) {
        Intent i = new Intent();
        i.putExtra("select_new_unit_bean", unit);
        setResult(RESULT_OK, i);
        finish();
        // finish() only schedules the close, so the stats call still runs; the label is "search"
        // for an all-types search and otherwise the type's entry in StatsLogger.Units.units,
        // indexed by type id.
        StatsLogger.logUnitSelect(searchPresenter.searchAll ? "search" : StatsLogger.Units.units[unit.getUnitType().getTypeId()], unit.getSplStr());
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The flag defaults to false, so a caller that omits "search_all" gets a single-type
            // search.
            boolean searchForAll = getIntent().getBooleanExtra("search_all", false);
            UnitTypeBean unitType = getIntent().getParcelableExtra("unit_type_bean");
            searchPresenter.loadUnits(unitType, searchForAll);
            setupRecyclerView();
        } else {
            Toast.makeText(this, "unit is empty", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected SearchUnitPresenter createPresenter() {
        searchPresenter = new SearchUnitPresenter(this, this);
        return searchPresenter;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The query is trimmed, so "  kg " searches for "kg" and blank input searches for an empty
        // string.
        searchPresenter.search(String.valueOf(s).trim());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_l:
                setResult(RESULT_CANCELED);
                finish();
                // falls through: the input is cleared as well
            case R.id.btn_r: //clean
                // Setting empty text goes through this TextWatcher, so onTextChanged runs a search
                // with an empty query.
                searchInput.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden first, while a focused view can still give a window token; after
        // super.onDestroy detaches the presenter, the watcher is removed so later text changes no
        // longer call search.
        hideKeyboard();
        super.onDestroy();
        searchInput.clearFocus();
        searchInput.removeTextChangedListener(this);
    }

    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager is active and a focused view with
        // a window token exists, and does nothing otherwise.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showClearButton(boolean showCancel) {
        if (showCancel) {
            titleBar.getRightButton().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchResult(List<UnitBean> units) {
        // A non-null list replaces the adapter data, even when the list is empty, and null clears
        // the adapter.
        if (units != null) {
            adapter.setData(units);
        } else {
            LogUtils.log("UnitConvert", "search result empty");
            adapter.clear();
        }
    }


}
