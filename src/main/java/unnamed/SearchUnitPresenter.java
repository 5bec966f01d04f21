/*
 * Keeps the searchable units in unitList, which loadUnits fills. Each search call filters that
 * list and pushes the clear-button state and the matches to the SearchUnitView held in viewRef.
 * loadUnits must run first; until then every search shows an empty result.
 */
package unnamed;

import android.content.Context;

import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Holds the units to search (one type's, or every type's) and filters them by name. */
public class SearchUnitPresenter extends BasePresenter<SearchUnitView> {

    public boolean searchAll;
    private final List<UnitBean> unitList = new ArrayList<>();

    public SearchUnitPresenter(Context context, SearchUnitView view) {
        attachView(view);
    }

    public List<UnitBean> getUnitList() {
        return unitList;
    }

    public void loadUnits(UnitTypeBean unitType, boolean searchForAll) {
        searchAll = searchForAll;
        // Cleared first, so each call replaces the list; with searchForAll false and a null type,
        // the list stays empty.
        unitList.clear();
        if (searchForAll) {
            for (UnitTypeBean type : BaseUnitNames.getUnitTypes()) {
                unitList.addAll(BaseUnitNames.getUnits(type));
            }
        } else if (unitType != null) {
            unitList.addAll(BaseUnitNames.getUnits(unitType));
        }
    }

    /** Shows the units whose display name, English name or symbol contains the text, ignoring case. */
    public void search(String text) {
        viewRef.get().showClearButton(text.length() > 0);
        // Locale.ROOT keeps lower-casing the same in every device language; for example, "ACRE"
        // becomes "acre" and matches a unit named "Acre".
        String query = text.toLowerCase(Locale.ROOT);
        List<UnitBean> found = new ArrayList<>();
        for (UnitBean unit : unitList) {
            if (unit.getCommonStr().toLowerCase(Locale.ROOT).contains(query)
                    || unit.getLanStr().toLowerCase(Locale.ROOT).contains(query)
                    || unit.getSplStr().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(unit);
            }
        }
        viewRef.get().showSearchResult(found);
    }
}
