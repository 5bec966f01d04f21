/*
 * Connects the unit type grid to the converter page: a tap hands the tapped UnitTypeBean to the
 * fragment's openConverter, and the listener keeps the fragment for that call.
 */
package com.st.calculator.convert.ui;

import com.st.calculator.convert.bean.UnitTypeBean;

import unnamed.UnitTypeAdapter;

/**
 * Opens the converter for the unit type tapped in the grid.
 */
class ConverterItemClickListener implements UnitTypeAdapter.OnItemClickListener {

    final ConverterFragment fragment;

    ConverterItemClickListener(ConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(UnitTypeBean unitType) {
        fragment.openConverter(unitType);
    }
}
