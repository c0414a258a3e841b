/*
 * Gives each of three transaction states, pending, confirmed and rejected, a numeric code from 1
 * to 3 through IntCodeable.
 */
package com.pellenex.arc.fleetarceld.model.type.event;

import com.pellenex.arc.fleetarceld.model.type.IntCodeable;

public enum EldTransactionStatus implements IntCodeable {
    PENDING(1),
    CONFIRMED(2),
    REJECTED(3);

    private final int code;

    EldTransactionStatus(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
