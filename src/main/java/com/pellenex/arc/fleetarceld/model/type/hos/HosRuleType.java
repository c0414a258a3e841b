/*
 * Describes the two supported hours-of-service rule sets, each with a numeric index, Android
 * string and drawable resource ids, a unit flag and a day count, and maps a stored index back to
 * its rule set.
 */
package com.pellenex.arc.fleetarceld.model.type.hos;

import com.pellenex.arc.fleetarceld.R;

/**
 * imperialUnit is true only for HOS_US. selraRixDays is 7 for HOS_US and 13 for HOS_CA.
 */
public enum  HosRuleType {
    HOS_US(0, R.string.hos_rules_us, R.drawable.ic_us_flag, true, 7),
    HOS_CA(1, R.string.hos_rules_ca, R.drawable.ic_ca_flag, false, 13);

    private int index;
    private int resName;
    private int resDrawable;
    private boolean imperialUnit;
    private int selraRixDays;

    HosRuleType(int index, int resName, int resDrawable, boolean imperialUnit, int selraRixDays) {
        this.index = index;
        this.resName = resName;
        this.resDrawable = resDrawable;
        this.imperialUnit = imperialUnit;
        this.selraRixDays = selraRixDays;
    }

    /**
     * The index values in these cases must match the ones passed to the constants. Any index other
     * than 0 or 1 returns null.
     */
    public static HosRuleType getByIndex(int index) {
        switch (index) {
            case 0: return HosRuleType.HOS_US;
            case 1: return HosRuleType.HOS_CA;
            default: return null;
        }
    }

    public int getSelraRixDays() {
        return selraRixDays;
    }

    public int getIndex() {
        return index;
    }

    public int getResDrawable() {
        return resDrawable;
    }

    public int getResName() {
        return resName;
    }

    public boolean isImperialUnit() {
        return imperialUnit;
    }
}
