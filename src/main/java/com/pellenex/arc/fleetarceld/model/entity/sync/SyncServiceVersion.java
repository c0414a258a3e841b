/*
 * Record for the table named by TABLE_NAME, holding a SyncType, a user id, an Integer device key,
 * a last-sync date and a Long id exposed through the BaseEntity getId and setId overrides. It only
 * stores and returns values; nothing is validated or derived.
 */
package com.pellenex.arc.fleetarceld.model.entity.sync;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncType;

import java.util.Date;

public class SyncServiceVersion implements BaseEntity {

    public static final String TABLE_NAME = "SYNC_SERVICE_VERSION";

    private Date dateLastSync;

    private Integer deviceKey;

    private Long id;

    private SyncType type;

    private Long userId;

    /**
     * Leaves every field null, including type.
     */
    public SyncServiceVersion() {
    }

    public SyncServiceVersion(SyncType type) {
        this.type = type;
    }

    /**
     * Leaves id and dateLastSync null, so a caller sets them afterwards through setId and
     * setDateLastSync.
     */
    public SyncServiceVersion(SyncType type, Long userId, Integer deviceKey) {
        this.type = type;
        this.userId = userId;
        this.deviceKey = deviceKey;
    }

    public Date getDateLastSync() {
        return this.dateLastSync;
    }

    public Integer getDeviceKey() {
        return this.deviceKey;
    }

    @Override
    public Long getId() {
        return (this.id);
    }

    public SyncType getType() {
        return (this.type);
    }

    public Long getUserId() {
        return (this.userId);
    }

    public void setDateLastSync(Date dateLastSync) {
        this.dateLastSync = dateLastSync;
    }

    public void setDeviceKey(Integer deviceKey) {
        this.deviceKey = deviceKey;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setType(SyncType type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
