/*
 * Groups the malfunction and data-diagnostic event codes into two categories, each holding its
 * logged code followed by its cleared code.
 */
package com.pellenex.arc.fleetarceld.model.type.event;

public enum MalfunctionCategory {
    MALFUNCTION(EldEventCode.MALFUNCTION_LOGGED, EldEventCode.MALFUNCTION_CLEARED),
    DATA_DIAGNOSTIC(EldEventCode.DATA_DIAGNOSTIC_LOGGED, EldEventCode.DATA_DIAGNOSTIC_CLEARED);

    private EldEventCode[] codes;

    MalfunctionCategory(EldEventCode... eldEventCodes) {
        this.codes = eldEventCodes;
    }

    /**
     * Returns the stored array itself, so a write to it changes the category for every caller.
     */
    public EldEventCode[] getCodes() {
        return codes;
    }
}
