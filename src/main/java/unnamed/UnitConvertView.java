/*
 * Display operations that the converter presenter calls: the units, both numbers with focus and
 * cursor, the one-unit equality line, focus, and sharing or copying. A null text means there is
 * nothing to share or copy.
 */
package unnamed;

import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

/** The converter screen as its presenter sees it. */
public interface UnitConvertView {

    void showUnitType(UnitTypeBean unitTypeBean);

    void showUpUnit(UnitBean unitBean);

    /** Shows the upper number; curIdx is the cursor position when the field is focused. */
    void updateUpInputNum(String result, boolean focused, int curIdx);

    void showDownUnit(UnitBean unitBean);

    /**
     * Same as updateUpInputNum, for the lower number.
     */
    void updateDownInputNum(String result, boolean focused, int curIdx);

    /** The line telling what one upper unit is in lower units. */
    void showEqualResult(String equalResultOut);

    void focusInput(boolean focusUp);

    void shareResult(String result);

    void copyResult(String result);
}
