/*
 * Watches the search page's unit list and, on any change of scroll state away from idle, asks
 * InputMethodManager to hide the keyboard from the list's window.
 */
package com.st.calculator.convert.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard once the user starts scrolling the unit list.
 */
class SearchScrollListener extends RecyclerView.OnScrollListener {

    final SearchUnitActivity activity;

    SearchScrollListener(SearchUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling both count, so a fling hides the keyboard too; returning to idle
        // does nothing.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}
