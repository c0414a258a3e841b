/*
 * Maps the numeric origin of an event record, 1 through 4, to a constant and its description. The
 * two static lookups differ on unknown input: getDescription(int) returns an empty string, while
 * getByCode returns null for null or for any code outside 1 to 4.
 */
package com.pellenex.arc.fleetarceld.model.type.event;

public enum EldEventRecordOrigin {
    AUTOMATICALLY_RECORDED_BY_ELD(1, "Automatically recorded by ELD"),
    EDITED_OR_ENTERED_BY_THE_DRIVER(2, "Edited or entered by the Driver"),
    EDIT_REQUESTED_BY_AN_AUTHENTICATED_USER_OTHER_THAN_DRIVER(3, "Edit requested by an Authenticated User other than the Driver"),
    ASSUMED_FROM_UNIDENTIFIED_DRIVER_PROFILE(4, "Assumed from Unidentified Driver profile");

    private final int code;
    private final String description;

    EldEventRecordOrigin(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Switches on literal numbers, so a new constant also needs its own case here, or its code
     * yields the empty string.
     */
    public static String getDescription(int code) {
        switch (code) {
            case 1: return AUTOMATICALLY_RECORDED_BY_ELD.description;
            case 2: return EDITED_OR_ENTERED_BY_THE_DRIVER.description;
            case 3: return EDIT_REQUESTED_BY_AN_AUTHENTICATED_USER_OTHER_THAN_DRIVER.description;
            case 4: return ASSUMED_FROM_UNIDENTIFIED_DRIVER_PROFILE.description;
        }
        return "";
    }

    public static EldEventRecordOrigin getByCode(Integer code) {
        if (code == null) {
            return null;
        }

        // The null check above has to come first because this comparison unboxes code.
        for (EldEventRecordOrigin eldEventRecordOrigin : EldEventRecordOrigin.values()) {
            if (eldEventRecordOrigin.code == code) {
                return eldEventRecordOrigin;
            }
        }

        return null;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
