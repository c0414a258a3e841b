package com.pellenex.arc.fleetarceld.model.entity.event;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;

/**
 * Shared by confirmed and temporary transaction items. newRecord is public, so it can also be set
 * without the setter.
 */
public abstract class EldTransactionItemBase implements BaseEntity {

    /**
     * Knows if the Eld Event was just created. It will only register a user action.
     */
    public Boolean newRecord;

    public Boolean getNewRecord() {
        return newRecord;
    }

    /**
     * Sets new Record.
     *
     * @param pNewRecord knows if the Eld Event was just created. It will only register a user
     *                   action.
     */
    public void setNewRecord(Boolean pNewRecord) {
        newRecord = pNewRecord;
    }

}
