/*
 * Gives each of four transaction types a numeric code from 1 to 4, and turns a code back into its
 * constant.
 */
package com.pellenex.arc.fleetarceld.model.type.event;

import com.pellenex.arc.fleetarceld.model.type.IntCodeable;

public enum EldTransactionType implements IntCodeable {
    UNIDENTIFIED_LOG_ASSIGNMENT(1),
    CARRIER_EDIT(2),
    COMMON_USER_EDIT(3),
    TEAM_USER_EDIT(4);

    private final int code;

    EldTransactionType(int code) {
        this.code = code;
    }


    /**
     * Scans values() in order. Any code outside 1 to 4, such as 0 or 5, returns null.
     */
    public static EldTransactionType getByCode(int code) {
        for (EldTransactionType value : EldTransactionType.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }

    @Override
    public int getCode() {
        return code;
    }
}
