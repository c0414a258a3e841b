/*
 * Mirrors the violation kinds reported by hours.rules.ViolationType as local constants, each
 * paired with the Android string resource that names it for display. getByViolation translates a
 * library value by its name string, and getName and toString give back that same library name.
 * Each constant's Java name is the library name with a leading underscore, so Enum.name() and
 * toString() differ by that one character.
 */
package com.pellenex.arc.fleetarceld.model.type.hos;

import com.pellenex.arc.fleetarceld.R;

import hours.rules.ViolationType;

/**
 * Adding a library violation kind takes two steps: a constant here and a matching case in
 * getByViolation. Without the case, lookups for that kind return null.
 */
public enum HosViolationType {
    /**
     * Each constant takes the library name and its display string id. Declaration order has no
     * effect on lookups, which go by name.
     */
    _DRIVING_CYCLE_RULE_VIOLATION("DRIVING_CYCLE_RULE_VIOLATION", R.string.driving_cycle_rule_violation),
    _DRIVING_FOURTEEN_WINDOW_RULE_VIOLATION("DRIVING_FOURTEEN_WINDOW_RULE_VIOLATION", R.string.driving_fourteen_window_rule_violation),
    _DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION("DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION", R.string.driving_eleven_within_fourteen_window_rule_violation),
    _DRIVING_EIGHT_NO_BREAK_RULE_VIOLATION("DRIVING_EIGHT_NO_BREAK_RULE_VIOLATION", R.string.driving_eight_no_break_rule_violation),
    _DRIVING_FIFTEEN_ON_DUTY_HOUR_RULE_VIOLATION("DRIVING_FIFTEEN_ON_DUTY_HOUR_RULE_VIOLATION", R.string.driving_fifteen_window_rule_violation),
    _DRIVING_TEN_DRIVING_HOUR_RULE_VIOLATION("DRIVING_TEN_DRIVING_HOUR_RULE_VIOLATION", R.string.driving_ten_within_fifteen_window_rule_violation),
    _TEN_HOUR_OFF_DUTY_TIME_VIOLATION("TEN_HOUR_OFF_DUTY_TIME_VIOLATION", R.string.ten_hour_off_duty_time_violation),
    _DEFERRAL_OFF_DUTY_TIME_VIOLATION("DEFERRAL_OFF_DUTY_TIME_VIOLATION", R.string.deferral_off_duty_time_violation),
    _DEFERRAL_DRIVING_TIME_VIOLATION("DEFERRAL_DRIVING_TIME_VIOLATION", R.string.deferral_driving_time_violation),
    _WORK_SHIFT_CONSECUTIVE_EIGTH_HOUR_OFFDUTY_VIOLATION("WORK_SHIFT_CONSECUTIVE_EIGTH_HOUR_OFFDUTY_VIOLATION", R.string.work_shift_consecutive_eigth_hour_offduty_violation),
    _WORK_SHIFT_16HOURS_VIOLATION("WORK_SHIFT_16HOURS_VIOLATION", R.string.work_shift_16hours_violation),
    _WORK_SHIFT_13HOURS_DRIVE_VIOLATION("WORK_SHIFT_13HOURS_DRIVE_VIOLATION", R.string.work_shift_13hours_drive_violation),
    _WORK_SHIFT_14HOURS_ONDUTY_VIOLATION("WORK_SHIFT_14HOURS_ONDUTY_VIOLATION", R.string.work_shift_14hours_onduty_violation),
    _WINDOW_SPLIT_SLEEP_BERTH_10HOUR_VIOLATION("WINDOW_SPLIT_SLEEP_BERTH_10HOUR_VIOLATION", R.string.window_split_sleep_berth_10hour_violation),
    _WINDOW_SPLIT_13HOURS_DRIVE_VIOLATION("WINDOW_SPLIT_13HOURS_DRIVE_VIOLATION", R.string.window_split_13hours_drive_violation),
    _WINDOW_SPLIT_14HOURS_ON_DUTY_VIOLATION("WINDOW_SPLIT_14HOURS_ON_DUTY_VIOLATION", R.string.window_split_14hours_on_duty_violation),
    _WINDOW_SPLIT_16HOURS_DRIVE_VIOLATION("WINDOW_SPLIT_16HOURS_DRIVE_VIOLATION", R.string.window_split_16hours_drive_violation),
    _WINDOW_SPLIT_SLEEP_BERTH_8HOUR_VIOLATION("WINDOW_SPLIT_SLEEP_BERTH_8HOUR_VIOLATION", R.string.window_split_sleep_berth_8hour_violation),
    _CONSECUTIVE_24H_OFF_DUTY_VIOLATION("CONSECUTIVE_24H_OFF_DUTY_VIOLATION", R.string.consecutive_24h_off_duty_violation),
    _SPLITTING_OFF_DUTY_TIME_VIOLATION("SPLITTING_OFF_DUTY_TIME_VIOLATION", R.string.splitting_off_duty_time_violation),
    _CYCLE_7DAYS_70H_VIOLATION("CYCLE_7DAYS_70H_VIOLATION", R.string.cycle_7days_70h_violation),
    _CYCLE_14DAYS_120H_VIOLATION("CYCLE_14DAYS_120H_VIOLATION", R.string.cycle_14days_120h_violation),
    _CYCLE_14DAYS_120H_REQUIRED_24H_REST_VIOLATION("CYCLE_14DAYS_120H_REQUIRED_24H_REST_VIOLATION", R.string.cycle_14days_120h_required_24h_rest_violation),
    _DRIVING_AFTER_WORK_WINDOW_18H_VIOLATION_60N("DRIVING_AFTER_WORK_WINDOW_18H_VIOLATION_60N", R.string.driving_after_work_window_18h_violation_60n),
    _SPLITTIN_DRIVING_15H_VIOLATION_60N("SPLITTIN_DRIVING_15H_VIOLATION_60N", R.string.splittin_driving_15h_violation_60n),
    _SPLITTING_8H_UNION_TWO_SLEEPER_60N("SPLITTING_8H_UNION_TWO_SLEEPER_60N", R.string.splitting_8h_union_two_sleeper_60n);

    /**
     * Holds the library name without the underscore. It is separate from the Enum's own name,
     * which keeps the underscore.
     */
    private final String name;
    /**
     * An Android R.string id, not text; it has to be turned into text through the app's resources
     * before it is shown.
     */
    private final int resName;

    /**
     * The name argument is expected to equal the constant's Java name minus its leading
     * underscore, since getName and toString return it.
     */
    HosViolationType(String name, int resName) {
        this.name = name;
        this.resName = resName;
    }

    /**
     * Matches on the exact, case-sensitive library name, so each case label must keep that name's
     * spelling character for character. Example: a value whose name() is CYCLE_7DAYS_70H_VIOLATION
     * returns _CYCLE_7DAYS_70H_VIOLATION. A null argument throws a NullPointerException at the
     * name() call.
     */
    public static HosViolationType getByViolation(ViolationType violationType) {
        // A String switch compares with equals, so the labels are matched against the library's
        // names and not against the name fields above.
        switch (violationType.name()) {
            case "DRIVING_CYCLE_RULE_VIOLATION": return HosViolationType._DRIVING_CYCLE_RULE_VIOLATION;
            case "DRIVING_FOURTEEN_WINDOW_RULE_VIOLATION": return HosViolationType._DRIVING_FOURTEEN_WINDOW_RULE_VIOLATION;
            case "DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION": return HosViolationType._DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION;
            case "DRIVING_EIGHT_NO_BREAK_RULE_VIOLATION": return HosViolationType._DRIVING_EIGHT_NO_BREAK_RULE_VIOLATION;
            case "DRIVING_FIFTEEN_ON_DUTY_HOUR_RULE_VIOLATION" : return HosViolationType._DRIVING_FIFTEEN_ON_DUTY_HOUR_RULE_VIOLATION;
            case "DRIVING_TEN_DRIVING_HOUR_RULE_VIOLATION": return HosViolationType._DRIVING_TEN_DRIVING_HOUR_RULE_VIOLATION;
            case "TEN_HOUR_OFF_DUTY_TIME_VIOLATION": return HosViolationType._TEN_HOUR_OFF_DUTY_TIME_VIOLATION;
            case "DEFERRAL_OFF_DUTY_TIME_VIOLATION": return HosViolationType._DEFERRAL_OFF_DUTY_TIME_VIOLATION;
            case "DEFERRAL_DRIVING_TIME_VIOLATION": return HosViolationType._DEFERRAL_DRIVING_TIME_VIOLATION;
            case "WORK_SHIFT_CONSECUTIVE_EIGTH_HOUR_OFFDUTY_VIOLATION": return HosViolationType._WORK_SHIFT_CONSECUTIVE_EIGTH_HOUR_OFFDUTY_VIOLATION;
            case "WORK_SHIFT_16HOURS_VIOLATION": return HosViolationType._WORK_SHIFT_16HOURS_VIOLATION;
            case "WORK_SHIFT_13HOURS_DRIVE_VIOLATION": return HosViolationType._WORK_SHIFT_13HOURS_DRIVE_VIOLATION;
            case "WORK_SHIFT_14HOURS_ONDUTY_VIOLATION": return HosViolationType._WORK_SHIFT_14HOURS_ONDUTY_VIOLATION;
            case "WINDOW_SPLIT_SLEEP_BERTH_10HOUR_VIOLATION": return HosViolationType._WINDOW_SPLIT_SLEEP_BERTH_10HOUR_VIOLATION;
            case "WINDOW_SPLIT_13HOURS_DRIVE_VIOLATION": return HosViolationType._WINDOW_SPLIT_13HOURS_DRIVE_VIOLATION;
            case "WINDOW_SPLIT_14HOURS_ON_DUTY_VIOLATION": return HosViolationType._WINDOW_SPLIT_14HOURS_ON_DUTY_VIOLATION;
            case "WINDOW_SPLIT_16HOURS_DRIVE_VIOLATION": return HosViolationType._WINDOW_SPLIT_16HOURS_DRIVE_VIOLATION;
            case "WINDOW_SPLIT_SLEEP_BERTH_8HOUR_VIOLATION": return HosViolationType._WINDOW_SPLIT_SLEEP_BERTH_8HOUR_VIOLATION;
            case "CONSECUTIVE_24H_OFF_DUTY_VIOLATION": return HosViolationType._CONSECUTIVE_24H_OFF_DUTY_VIOLATION;
            case "SPLITTING_OFF_DUTY_TIME_VIOLATION": return HosViolationType._SPLITTING_OFF_DUTY_TIME_VIOLATION;
            case "CYCLE_7DAYS_70H_VIOLATION": return HosViolationType._CYCLE_7DAYS_70H_VIOLATION;
            case "CYCLE_14DAYS_120H_VIOLATION": return HosViolationType._CYCLE_14DAYS_120H_VIOLATION;
            case "CYCLE_14DAYS_120H_REQUIRED_24H_REST_VIOLATION": return HosViolationType._CYCLE_14DAYS_120H_REQUIRED_24H_REST_VIOLATION;
            case "DRIVING_AFTER_WORK_WINDOW_18H_VIOLATION_60N": return HosViolationType._DRIVING_AFTER_WORK_WINDOW_18H_VIOLATION_60N;
            case "SPLITTIN_DRIVING_15H_VIOLATION_60N": return HosViolationType._SPLITTIN_DRIVING_15H_VIOLATION_60N;
            case "SPLITTING_8H_UNION_TWO_SLEEPER_60N": return HosViolationType._SPLITTING_8H_UNION_TWO_SLEEPER_60N;

        }
        // Reached for any library name that has no case above; callers get null and must handle
        // it.
        return null;
    }

    /**
     * Returns the library spelling, e.g. "DRIVING_CYCLE_RULE_VIOLATION" for
     * _DRIVING_CYCLE_RULE_VIOLATION, which equals the ViolationType name that getByViolation
     * matched.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the R.string id given to this constant, for use wherever the app resolves string
     * resources.
     */
    public int getResName() {
        return resName;
    }

    /**
     * Returns the library name, so valueOf(toString()) throws IllegalArgumentException. valueOf
     * needs the underscored Java name, which only name() gives.
     */
    @Override
    public String toString() {
        return name;
    }
}
