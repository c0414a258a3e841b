/*
 * Lists every event code as a pair of an EldEventType and a number that is unique only within that
 * type, each with a short abbreviation and a readable description. Callers turn a stored type code
 * and event code back into a constant with getByCode, or a bare duty-status number with
 * getDutyStatusByCode, and pick either the abbreviation or the description for display.
 */
package com.pellenex.arc.fleetarceld.model.type.event;

/**
 * Each (type, code) pair occurs once, so a lookup that uses both values finds at most one
 * constant. Abbreviations such as "I", "C", "E", "M" and "DD" are shared within a type and cannot
 * identify a constant.
 */
public enum EldEventCode {
    OFF_DUTY(1, EldEventType.DUTY_STATUS, "OFF", "Off Duty"),
    SLEEPER_BERTH(2, EldEventType.DUTY_STATUS, "SB", "Sleeper Berth"),
    DRIVING(3, EldEventType.DUTY_STATUS, "D", "Driving"),
    ON_DUTY_NOT_DRIVING(4, EldEventType.DUTY_STATUS, "ON", "On duty not driving"),

    CONVENTIONAL_LOCATION(1, EldEventType.INTERMEDIATE, "I", "Intermediate log"),
    REDUCE_LOCATION(2, EldEventType.INTERMEDIATE, "I", "Intermediate log with reduce location precision "),

    DEFAULT(0, EldEventType.SPECIAL_CONDITION, "SDS", "Default"),
    PERSONAL_USE(1, EldEventType.SPECIAL_CONDITION, "PC", "Personal Use"),
    YARD_MOVES(2, EldEventType.SPECIAL_CONDITION, "YM", "Yard Moves"),

    CERTIFICATION(0, EldEventType.CERTIFICATION, "C", "Certification records"),
    RE_CERTIFICATION(1, EldEventType.CERTIFICATION, "C", "Re-certification records"),

    LOGIN(1, EldEventType.LOGIN_LOGOUT, "L", "Login"),
    LOGOUT(2, EldEventType.LOGIN_LOGOUT, "L", "Logout"),

    ENGINE_POWER_UP(1, EldEventType.ENGINE, "E", "Power up"),
    ENGINE_POWER_UP_LOCATION_REDUCE(2, EldEventType.ENGINE, "E", "Power up with reduce location precision"),
    ENGINE_SHUT_DOWN(3, EldEventType.ENGINE, "E", "Shut down"),
    ENGINE_SHUT_DOWN_LOCATION_REDUCE(4, EldEventType.ENGINE, "E", "Shut down with reduce location precision"),

    MALFUNCTION_LOGGED(1, EldEventType.MALFUNCTION, "M", "Malfunction logged"),
    MALFUNCTION_CLEARED(2, EldEventType.MALFUNCTION, "M", "Malfunction cleared"),
    DATA_DIAGNOSTIC_LOGGED(3, EldEventType.MALFUNCTION, "DD", "Data diganostic logged"),
    DATA_DIAGNOSTIC_CLEARED(4, EldEventType.MALFUNCTION, "DD", "Data diagnostic cleared");

    private final int code;
    private final EldEventType type;
    private final String abbreviation;
    private final String description;

    EldEventCode(int code, EldEventType type, String abbreviation, String description) {
        this.code = code;
        this.type = type;
        this.abbreviation = abbreviation;
        this.description = description;
    }

    /**
     * Both arguments must be non-null, since the comparisons unbox them. Example: getByCode(1, 3)
     * matches DRIVING; getByCode(4, 5) matches no constant, falls to the certification check below
     * and returns RE_CERTIFICATION; getByCode(2, 5) returns null.
     */
    public static EldEventCode getByCode(Integer typeCode, Integer eventCode) {
        for (EldEventCode eldEventCode : EldEventCode.values()) {
            if (eldEventCode.getType().getCode() == typeCode && eldEventCode.getCode() == eventCode) {
                return eldEventCode;
            }
        }

        // Any certification code above 1 counts as a re-certification
        if (EldEventType.CERTIFICATION.getCode() == typeCode && eventCode > 1) {
            return RE_CERTIFICATION;
        }

        return null;
    }

    /**
     * Checks the type as well as the code, so getDutyStatusByCode(0) returns null even though
     * DEFAULT and CERTIFICATION use code 0, and getDutyStatusByCode(1) returns OFF_DUTY rather
     * than LOGIN.
     */
    public static EldEventCode getDutyStatusByCode(int code) {
        for (EldEventCode eldEventCode : EldEventCode.values()) {
            if (eldEventCode.getCode() == code && eldEventCode.type == EldEventType.DUTY_STATUS) {
                return eldEventCode;
            }
        }

        return null;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getEventCodeAbreviationOrDescrition(boolean abbreviated) {
        return abbreviated ? getAbbreviation(): getDescription();
    }

    public EldEventType getType() {
        return type;
    }
}
