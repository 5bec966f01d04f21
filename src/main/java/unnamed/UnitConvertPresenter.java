/*
 * Holds the two units and the two number strings of the converter and keeps them consistent. The
 * focused field holds the typed number, and setFocusedNum or refresh recomputes the other field
 * from it. Edits arrive through inputText and deleteChar, and unit changes through loadUnitType,
 * changeUnit and exchangeUnits. Every path ends in showNums, which pushes both numbers, the cursor
 * and the one-unit line to the view. factor looks up AREA_FACTORS by unit id, so unit ids run from
 * 0 to 18.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

/**
 * Converts the number typed into the focused field (upper or lower) into the other field's unit.
 * Each unit's value is its factor to the type's base unit (square metres for Area).
 */
public class UnitConvertPresenter extends BasePresenter<UnitConvertView> {

    /** Area units to square metres, by unit id (the order of AreaUnitNames). */
    private static final double[] AREA_FACTORS = {4046.8564224, 100, 10000, 10000.0 / 15, 1000000.0 / 15, 1.0 / 9,
            0.0001, 1.0 / 900, 0.01, 0.09290304, 1000000, 0.00064516, 1000000, 1, 2589988.110336, 0.000001,
            25.29285264, 1e-12, 0.83612736};

    public UnitTypeBean unitTypeBean;
    private UnitBean upUnit;
    private UnitBean downUnit;
    private String upNum = "";
    private String downNum = "";
    private boolean focusUp = true;

    public UnitConvertPresenter(Context context, UnitConvertView view) {
        attachView(view);
    }

    private UnitConvertView view() {
        return viewRef.get();
    }

    /**
     * Shows the type. Units of another type (none yet, or one found by a search across types) are
     * replaced by the type's default pair: its first unit above and the next different one below.
     */
    public void loadUnitType(UnitTypeBean type) {
        view().showUnitType(type);
        if (type == null) {
            return;
        }
        unitTypeBean = type;
        List<UnitBean> units = BaseUnitNames.getUnits(type);
        // Units of the same type id are kept. When the upper unit is the type's first unit, the
        // lower unit becomes the second; otherwise it becomes the first, so replacing it needs a
        // type with at least two units.
        if (upUnit == null || upUnit.getUnitType().getTypeId() != type.getTypeId()) {
            upUnit = units.get(0);
        }
        if (downUnit == null || downUnit.getUnitType().getTypeId() != type.getTypeId()) {
            downUnit = units.get(upUnit.getUnitId() == units.get(0).getUnitId() ? 1 : 0);
        }
        view().showUpUnit(upUnit);
        view().showDownUnit(downUnit);
        view().focusInput(focusUp);
        refresh();
    }

    /**
     * Losing focus changes nothing; gaining focus moves it to this field and puts the cursor at
     * the end of that field's number.
     */
    public void onInputFocusChanged(boolean isUp, boolean hasFocus) {
        if (hasFocus) {
            focusUp = isUp;
            showNums((isUp ? upNum : downNum).length());
        }
    }

    /**
     * Sets the unit without converting, so the numbers stay stale until refresh runs, as
     * changeUnit and loadUnitType make it do.
     */
    public void applySearchedUnit(UnitBean unit, boolean isUp) {
        if (isUp) {
            upUnit = unit;
            view().showUpUnit(unit);
        } else {
            downUnit = unit;
            view().showDownUnit(unit);
        }
    }

    /** Converts the focused number again, into the other field. */
    public void refresh() {
        // Does nothing until loadUnitType has chosen both units.
        if (upUnit == null || downUnit == null) {
            return;
        }
        if (focusUp) {
            downNum = convert(upNum, upUnit, downUnit);
        } else {
            upNum = convert(downNum, downUnit, upUnit);
        }
        showNums((focusUp ? upNum : downNum).length());
    }

    public void changeUnit(UnitBean unit, boolean isUp) {
        applySearchedUnit(unit, isUp);
        refresh();
    }

    /** Copies the converted number (the field not typed into); null when there is none. */
    public void copy() {
        String result = focusUp ? downNum : upNum;
        view().copyResult(result.isEmpty() ? null : result);
    }

    /** Shares the conversion as "2 ha = 20000 m²"; null when there is none. */
    public void share() {
        view().shareResult(upNum.isEmpty() || downNum.isEmpty() ? null
                : upNum + " " + upUnit.getSplStr() + " = " + downNum + " " + downUnit.getSplStr());
    }

    public void clearInput() {
        upNum = "";
        downNum = "";
        showNums(0);
    }

    /** Deletes the character before the cursor of the focused field. */
    public void deleteChar(EditText editText) {
        String s = focusUp ? upNum : downNum;
        // Clamped to the text length, and a cursor at 0 (or -1 with no selection) deletes nothing.
        // For example, "123" with the cursor at 2 becomes "13" with the cursor at 1.
        int at = Math.min(editText.getSelectionStart(), s.length());
        if (at <= 0) {
            return;
        }
        setFocusedNum(s.substring(0, at - 1) + s.substring(at), at - 1);
    }

    /**
     * Types text at the cursor of the field (upper when isUp). "-" toggles the number's sign, and a
     * second "." is ignored.
     */
    public void inputText(String text, boolean isUp, EditText editText) {
        focusUp = isUp;
        String s = isUp ? upNum : downNum;
        // Clamped into 0..length so that substring cannot go out of range.
        int at = Math.max(0, Math.min(editText.getSelectionStart(), s.length()));
        if ("-".equals(text)) {
            boolean negative = s.startsWith("-");
            // The sign is toggled at the front and the cursor shifts with it: "12" with the cursor
            // at 2 becomes "-12" with the cursor at 3.
            setFocusedNum(negative ? s.substring(1) : "-" + s, negative ? at - 1 : at + 1);
        } else if (!".".equals(text) || !s.contains(".")) {
            setFocusedNum(s.substring(0, at) + text + s.substring(at), at + text.length());
        }
    }

    /** Swaps the two units; each number moves with its unit. */
    public void exchangeUnits() {
        // There is no reconversion: each number moves with its unit, so the pair stays equal.
        // Focus stays on its side, and that field now holds the other number.
        UnitBean unit = upUnit;
        upUnit = downUnit;
        downUnit = unit;
        String num = upNum;
        upNum = downNum;
        downNum = num;
        view().showUpUnit(upUnit);
        view().showDownUnit(downUnit);
        showNums((focusUp ? upNum : downNum).length());
    }

    private void setFocusedNum(String num, int cursor) {
        if (focusUp) {
            upNum = num;
            downNum = convert(num, upUnit, downUnit);
        } else {
            downNum = num;
            upNum = convert(num, downUnit, upUnit);
        }
        showNums(cursor);
    }

    /** Shows both numbers, the cursor in the focused one, and the one-unit equality line. */
    private void showNums(int cursor) {
        // Only the focused field gets the given cursor; the other field's cursor goes to the end
        // of its number.
        view().updateUpInputNum(upNum, focusUp, focusUp ? cursor : upNum.length());
        view().updateDownInputNum(downNum, !focusUp, focusUp ? downNum.length() : cursor);
        if (upUnit != null && downUnit != null) {
            // For example, factors 10000 over 1 give the line "1 <upper name> = 10000 <lower
            // name>".
            view().showEqualResult("1 " + upUnit.getLanStr() + " = "
                    + format(factor(upUnit) / factor(downUnit)) + " " + downUnit.getLanStr());
        }
    }

    private static double factor(UnitBean unit) {
        return AREA_FACTORS[unit.getUnitId()];
    }

    /** The number in "from" units as "to" units; "" when the text is no number yet ("", "-", "."). */
    private static String convert(String num, UnitBean from, UnitBean to) {
        try {
            // For example, "2" from a unit of factor 10000 to one of factor 1 gives "20000".
            // parseDouble rejects "", "-" and ".", and those leave the other field empty.
            return format(Double.parseDouble(num) * factor(from) / factor(to));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** 12 significant digits, no exponent, no trailing zeros. */
    private static String format(double value) {
        // new BigDecimal(double) keeps the exact binary value, so rounding removes the noise:
        // 10000.0 / 15 shows as "666.666666667", and 20000.0 shows as "20000".
        return new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros().toPlainString();
    }
}
