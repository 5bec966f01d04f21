/*
 * Opens SearchUnitActivity on the first unit type with search_all false. It checks that typing
 * filters the RecyclerView and that the clear button shows only while there is text and brings
 * back the full list. It also checks that picking a row finishes with RESULT_OK and the chosen
 * UnitBean in select_new_unit_bean. Row views come from ConverterTest.row, which lays the list out
 * first.
 */
package com.st.calculator.convert.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import math.calculator.all.in.one.R;
import unnamed.BaseUnitNames;

/** The unit search: filter as you type, the clear button, and the picked unit as the result. */
@RunWith(RobolectricTestRunner.class)
public class SearchUnitTest {

    private SearchUnitActivity open() {
        // The first entry of BaseUnitNames.getUnitTypes() is Area, as the last test confirms;
        // search_all false keeps the list to that type's units.
        Intent i = new Intent().putExtra("unit_type_bean", BaseUnitNames.getUnitTypes().get(0))
                .putExtra("search_all", false);
        return Robolectric.buildActivity(SearchUnitActivity.class, i).setup().get();
    }

    @Test
    public void filtersAndClears() {
        SearchUnitActivity s = open();
        RecyclerView list = s.findViewById(R.id.rv_unit_list);
        EditText input = s.findViewById(R.id.et_search);
        View clear = s.findViewById(R.id.btn_r);
        // 19 units of that type are shown before any text, and clear is hidden while the query is
        // empty.
        assertEquals(19, list.getAdapter().getItemCount());
        assertEquals(View.GONE, clear.getVisibility());

        input.setText("acre");
        assertEquals(1, list.getAdapter().getItemCount());
        // A row's text is the unit name, two spaces, and its symbol.
        assertEquals("Acre  ac", ((TextView) ConverterTest.row(list, 0)).getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());

        input.setText("nothing like it");
        // A query that matches nothing leaves an empty list.
        assertEquals(0, list.getAdapter().getItemCount());

        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(19, list.getAdapter().getItemCount());
    }

    @Test
    public void pickReturnsTheUnit() {
        SearchUnitActivity s = open();
        ((EditText) s.findViewById(R.id.et_search)).setText("  SQUARE MI");
        ConverterTest.row((RecyclerView) s.findViewById(R.id.rv_unit_list), 1).performClick();
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        UnitBean unit = shadowOf(s).getResultIntent().getParcelableExtra("select_new_unit_bean");
        assertEquals("Square millimeter", unit.getLanStr());
        UnitTypeBean type = unit.getUnitType();
        assertEquals("Area", type.getTypeName());
    }
}
