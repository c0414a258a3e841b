/*
 * Collects a device key, mobile info id and user id plus a list of per-type sync entries, which
 * addService builds one at a time.
 */
package com.pellenex.arc.fleetarceld.model.to.syncMasterData;

import com.pellenex.arc.fleetarceld.model.type.sync.SyncType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SyncMasterDataRequestTO implements Serializable {
    private Integer deviceKey;
    private Integer mobileInfoId;
    private Long userId;
    /**
     * Starts as an empty ArrayList so addService works at once; after setItems(null), addService
     * throws NullPointerException.
     */
    private List<SyncMasterDataItemRequestTO> items = new ArrayList<>();

    /**
     * Appends through getItems() without checking for an existing entry of the same type, so
     * calling it twice with one SyncType keeps both entries.
     */
    public void addService(SyncType type, Date date) {
        getItems().add(new SyncMasterDataItemRequestTO(type, date));
    }

    public Integer getDeviceKey() {
        return deviceKey;
    }

    public List<SyncMasterDataItemRequestTO> getItems() {
        return items;
    }

    public Integer getMobileInfoId() {
        return mobileInfoId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDeviceKey(Integer deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setItems(List<SyncMasterDataItemRequestTO> items) {
        this.items = items;
    }

    public void setMobileInfoId(Integer mobileInfoId) {
        this.mobileInfoId = mobileInfoId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
