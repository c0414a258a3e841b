/*
 * Names one kind of master data (a SyncType) together with a Date, forming one entry of a
 * SyncMasterDataRequestTO. SyncMasterDataRequestTO.addService calls the two-argument constructor,
 * while the no-argument constructor leaves both fields null until the setters run.
 */
package com.pellenex.arc.fleetarceld.model.to.syncMasterData;

import com.pellenex.arc.fleetarceld.model.type.sync.SyncType;

import java.io.Serializable;
import java.util.Date;

public class SyncMasterDataItemRequestTO implements Serializable {
    private SyncType name;
    private Date dateVersion;

    public SyncMasterDataItemRequestTO() {
    }

    public SyncMasterDataItemRequestTO(SyncType name, Date dateVersion) {
        this.name = name;
        this.dateVersion = dateVersion;
    }

    public Date getDateVersion() {
        return dateVersion;
    }

    public SyncType getName() {
        return name;
    }

    public void setDateVersion(Date dateVersion) {
        this.dateVersion = dateVersion;
    }

    public void setName(SyncType name) {
        this.name = name;
    }
}
