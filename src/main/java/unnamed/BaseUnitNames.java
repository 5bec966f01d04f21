/*
 * Base for per-type unit name tables. The constructor fills four parallel arrays through the
 * subclass's init hooks in a fixed order, and getUnits combines them index by index into
 * UnitBeans. Only the Area type is listed; its id is its position in StatsLogger.Units.units.
 */
package unnamed;

import com.st.calculator.MainApp;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import math.calculator.all.in.one.R;

/**
 * The names of one unit type's units: four parallel arrays, filled by the subclass's init methods
 * when it is constructed.
 */
public abstract class BaseUnitNames {

    /** The Area type's id: its index in StatsLogger.Units.units. Area is the only type held. */
    public static final int AREA = Arrays.asList(StatsLogger.Units.units).indexOf("Area");

    String[] displayNames;
    String[] englishNames;
    String[] splNames;
    int[] unitIds;

    /**
     * The hooks run from the base constructor, before the subclass's own field initializers, so
     * they cannot rely on fields the subclass initializes.
     */
    BaseUnitNames() {
        initDisplayNames();
        initEnglishNames();
        initSplNames();
        initUnitIds();
    }

    String getString(int resId) {
        return MainApp.getAppContext().getString(resId);
    }

    abstract void initDisplayNames();

    abstract void initEnglishNames();

    abstract void initSplNames();

    abstract void initUnitIds();

    /** The unit types the app holds, in grid order. */
    public static List<UnitTypeBean> getUnitTypes() {
        // A one-element list; Collections.singletonList cannot be added to.
        return Collections.singletonList(new UnitTypeBean(AREA,
                MainApp.getAppContext().getString(R.string.conv_area), R.drawable.conv_area));
    }

    /** The units of a type, in the order of its names class; empty for a type no class holds. */
    public static List<UnitBean> getUnits(UnitTypeBean type) {
        List<UnitBean> units = new ArrayList<>();
        // Any other type id yields an empty list.
        if (type.getTypeId() == AREA) {
            BaseUnitNames names = AreaUnitNames.getInstance();
            // unitIds sets the count, so each of the other three arrays needs at least that many
            // entries or the loop throws.
            for (int i = 0; i < names.unitIds.length; i++) {
                units.add(new UnitBean(names.unitIds[i], type, names.displayNames[i], names.englishNames[i],
                        names.splNames[i]));
            }
        }
        return units;
    }
}
