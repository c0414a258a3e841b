/*
 * Identifies who owns a DVIR, exposing codes 1 to 3 through IntCodeable.
 */
package com.pellenex.arc.fleetarceld.model.type.dvir;

import com.pellenex.arc.fleetarceld.model.type.IntCodeable;

public enum DvirOwner implements IntCodeable {

    DRIVER(1),
    CO_DRIVER(2),
    MECHANIC(3)

    ;

    private final int code;

    DvirOwner(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
