/*
 * Adapter selection callback that passes the chosen UnitBean to SearchUnitActivity.finishWithUnit,
 * which returns it to the caller and closes the screen.
 */
package com.st.calculator.convert.ui;

import com.st.calculator.convert.bean.UnitBean;

import unnamed.SearchUnitAdapter;

class SearchUnitSelectListener implements SearchUnitAdapter.OnUnitSelectListener {



    final SearchUnitActivity activity;
    SearchUnitSelectListener(SearchUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnitSelect(UnitBean unitBean) {
        activity.finishWithUnit(unitBean);
    }
}
