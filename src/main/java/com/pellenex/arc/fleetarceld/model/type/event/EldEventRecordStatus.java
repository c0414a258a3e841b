/*
 * Gives each of four event record statuses a numeric code from 1 to 4 through IntCodeable; the
 * code is held as an Integer and unboxed by getCode.
 */
package com.pellenex.arc.fleetarceld.model.type.event;

import com.pellenex.arc.fleetarceld.model.type.IntCodeable;

public enum EldEventRecordStatus implements IntCodeable {
    ACTIVE(1),
    INACTIVE_CHANGED(2),
    INACTIVE_CHANGE_REQUESTED(3),
    INACTIVE_CHANGE_REJECTED(4);

    private final Integer code;

    EldEventRecordStatus(Integer code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
