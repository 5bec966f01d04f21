/*
 * Screen callbacks that the search presenter drives: clear-button visibility and the filtered unit
 * list.
 */
package unnamed;

import com.st.calculator.convert.bean.UnitBean;

import java.util.List;

/** The unit search screen as its presenter sees it. */
public interface SearchUnitView {

    void showClearButton(boolean showCancel);

    void showSearchResult(List<UnitBean> units);
}
