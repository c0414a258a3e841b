/*
 * Lists DVIR lifecycle states, each with an int id and a flag telling whether the DVIR is still
 * open.
 */
package com.pellenex.arc.fleetarceld.model.type.dvir;

public enum DvirStatus {

    MECHANIC_PENDING(1, true),
    VALIDATION_PENDING(2, true),
    CLOSED(3, false),
    CANCELED(4, false);

    private final int id;
    private final boolean open;

    DvirStatus(int id, boolean open) {
        this.id = id;
        this.open = open;
    }

    /**
     * Scans the constants in order and returns the first one whose id equals code, or null if none
     * does. A null code throws NullPointerException when it is unboxed.
     */
    public static DvirStatus getByCode(Integer code) {
        for (DvirStatus dvirStatus : values()) {
            if (dvirStatus.id == code) {
                return dvirStatus;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public boolean isOpen() {
        return open;
    }
}
