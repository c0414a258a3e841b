package com.pellenex.arc.fleetarceld.model.type.sync;

import com.pellenex.arc.fleetarceld.model.type.IntCodeable;

/**
 * Which side rejected an upload. Codes start at 1 (ErrorOriginConverters reads code n as the nth
 * constant).
 */
public enum SyncErrorOrigin implements IntCodeable {
    MOBILE(1),
    SERVER(2);

    private final int code;

    SyncErrorOrigin(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
