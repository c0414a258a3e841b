/*
 * Gives each of the three event sources a fixed numeric code, 1 to 3, exposed through IntCodeable.
 */
package com.pellenex.arc.fleetarceld.model.type.event;

import com.pellenex.arc.fleetarceld.model.type.IntCodeable;

public enum EldEventSource implements IntCodeable {
    BACKOFFICE(1),
    MOBILE(2),
    DEVICE(3);

    private final int code;

    EldEventSource(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
