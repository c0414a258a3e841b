/*
 * Tells which vehicle part a DVIR concerns, using code 1 for tractor and 2 for trailer.
 */
package com.pellenex.arc.fleetarceld.model.type.dvir;

import com.pellenex.arc.fleetarceld.model.type.IntCodeable;

public enum DvirVehiclePart implements IntCodeable {

    TRACTOR(1),
    TRAILER(2);

    private int code;

    DvirVehiclePart(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
