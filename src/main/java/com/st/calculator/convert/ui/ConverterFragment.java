/*
 * Shows unit types in a three-column grid and opens the converter for the type tapped.
 * onViewCreated finds the RecyclerView, then setupRecyclerView builds the UnitTypeAdapter and
 * GridLayoutManager and hands item clicks to a ConverterItemClickListener that holds this
 * fragment.
 */
package com.st.calculator.convert.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.st.calculator.convert.bean.UnitTypeBean;
import com.st.calculator.main.MainFragment;

import math.calculator.all.in.one.R;

import unnamed.UnitTypeAdapter;

public class ConverterFragment extends MainFragment {

	private RecyclerView recyclerView;
	private GridLayoutManager layoutManager;
	private UnitTypeAdapter adapter;

	@Override
	public Object getLayoutId() {
		return R.layout.bo;
	}

	@Override
	public void onViewCreated(Bundle savedInstanceState, View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.rv_converter_choose);
		setupRecyclerView();
	}


	private void setupRecyclerView() {
		adapter = new UnitTypeAdapter(getContext());
		layoutManager = new GridLayoutManager(getContext(), 3);


		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new ConverterItemClickListener(this));
	}

    /**
     * Puts the type under "unit_type_bean", the key CaluculateUnitActivity.loadIntentData reads,
     * and starts that activity without waiting for a result.
     */
    void openConverter(UnitTypeBean unitType) {
        Intent intent = new Intent(getActivity(), CaluculateUnitActivity.class);
        intent.putExtra("unit_type_bean", unitType);

        startActivity(intent);
    }

    @Override
    public int getTitleRes() {
        return R.string.converter;
    }

}
