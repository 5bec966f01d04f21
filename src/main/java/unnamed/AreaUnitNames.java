/*
 * Holds the localized names of 19 area units in one shared instance created by double-checked
 * locking. Each of the four overridden init hooks fills one array inherited from BaseUnitNames:
 * display names, English names, spl names and numeric ids. The four arrays are parallel, so
 * position i in each describes the same unit. Strings are resolved through the inherited
 * getString. Reordering or adding a unit therefore means changing all four arrays in the same way.
 */
package unnamed;

import math.calculator.all.in.one.R;

public class AreaUnitNames extends BaseUnitNames {

    /**
     * Volatile is what makes double-checked locking work: without it, another thread could see a
     * non-null reference to an object whose construction it cannot yet see.
     */
    private static volatile AreaUnitNames INSTANCE = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AreaUnitNames() {
    }

    public static AreaUnitNames getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (INSTANCE == null) {
            synchronized (AreaUnitNames.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AreaUnitNames();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    void initDisplayNames() {
        // The order of this array fixes the index of every unit. For example, Acre is index 0 and
        // Square yard is index 18.
        displayNames = new String[]{
                getString(R.string.com_area_Acre),
                getString(R.string.com_area_Are),
                getString(R.string.com_area_Hectare),
                getString(R.string.com_area_Mu),
                getString(R.string.com_area_Qing),
                getString(R.string.com_area_Square_chi),
                getString(R.string.com_area_Square_centimeter),
                getString(R.string.com_area_Square_cun),
                getString(R.string.com_area_Square_decimeter),
                getString(R.string.com_area_Square_foot),
                getString(R.string.com_area_Square_gongli),
                getString(R.string.com_area_Square_inch),
                getString(R.string.com_area_Square_kilometer),
                getString(R.string.com_area_Square_meter),
                getString(R.string.com_area_Square_mile),
                getString(R.string.com_area_Square_millimeter),
                getString(R.string.com_area_Square_rod),
                getString(R.string.com_area_Square_micron),
                getString(R.string.com_area_Square_yard)
        };
    }

    @Override
    void initEnglishNames() {
        // Same 19 positions as displayNames, so entry i is the English name of display entry i.
        englishNames = new String[]{
                getString(R.string.lan_area_Acre),
                getString(R.string.lan_area_Are),
                getString(R.string.lan_area_Hectare),
                getString(R.string.lan_area_Mu),
                getString(R.string.lan_area_Qing),
                getString(R.string.lan_area_Square_chi),
                getString(R.string.lan_area_Square_centimeter),
                getString(R.string.lan_area_Square_cun),
                getString(R.string.lan_area_Square_decimeter),
                getString(R.string.lan_area_Square_foot),
                getString(R.string.lan_area_Square_gongli),
                getString(R.string.lan_area_Square_inch),
                getString(R.string.lan_area_Square_kilometer),
                getString(R.string.lan_area_Square_meter),
                getString(R.string.lan_area_Square_mile),
                getString(R.string.lan_area_Square_millimeter),
                getString(R.string.lan_area_Square_rod),
                getString(R.string.lan_area_Square_micron),
                getString(R.string.lan_area_Square_yard)
        };
    }

    @Override
    void initSplNames() {
        // Same order again, one spl string per unit.
        splNames = new String[]{
                getString(R.string.spl_area_Acre),
                getString(R.string.spl_area_Are),
                getString(R.string.spl_area_Hectare),
                getString(R.string.spl_area_Mu),
                getString(R.string.spl_area_Qing),
                getString(R.string.spl_area_Square_chi),
                getString(R.string.spl_area_Square_centimeter),
                getString(R.string.spl_area_Square_cun),
                getString(R.string.spl_area_Square_decimeter),
                getString(R.string.spl_area_Square_foot),
                getString(R.string.spl_area_Square_gongli),
                getString(R.string.spl_area_Square_inch),
                getString(R.string.spl_area_Square_kilometer),
                getString(R.string.spl_area_Square_meter),
                getString(R.string.spl_area_Square_mile),
                getString(R.string.spl_area_Square_millimeter),
                getString(R.string.spl_area_Square_rod),
                getString(R.string.spl_area_Square_micron),
                getString(R.string.spl_area_Square_yard)
        };
    }

    @Override
    void initUnitIds() {
        // Each id equals its own index, 0 through 18, so the unit at index 13 (Square meter) has
        // id 13. Keeping that match when units are added means appending the new id at the end.
        unitIds = new int[]{
                0,
                1,
                2,
                3,
                4,
                5,
                6,
                7,
                8,
                9,
                10,
                11,
                12,
                13,
                14,
                15,
                16,
                17,
                18
        };
    }

}
