/*
 * Record for the table named by TABLE_NAME that pairs a SyncVehicleType with a vehicle id, a
 * last-sync date and a BaseEntity Long id, with plain getters and setters.
 */
package com.pellenex.arc.fleetarceld.model.entity.sync;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncVehicleType;

import java.util.Date;

public class SyncVehicleVersion implements BaseEntity {
    public static final String TABLE_NAME = "SYNC_VEHICLE_VERSION";

    private Date dateLastSync;

    private Long id;

    private SyncVehicleType type;

    private Long vehicleId;

    public SyncVehicleVersion() {
    }

    /**
     * Unlike the direct field assignments in SyncServiceVersion, both typed constructors go
     * through the public setters, so a subclass overriding setType or setVehicleId changes what
     * construction stores.
     */
    public SyncVehicleVersion(SyncVehicleType type) {
        this.setType(type);
    }

    /**
     * id and dateLastSync stay null.
     */
    public SyncVehicleVersion(SyncVehicleType type, Long vehicleId) {
        this.setVehicleId(vehicleId);
        this.setType(type);
    }

    public Date getDateLastSync() {
        return this.dateLastSync;
    }

    @Override
    public Long getId() {
        return (this.id);
    }

    public SyncVehicleType getType() {
        return (this.type);
    }

    public Long getVehicleId() {
        return (this.vehicleId);
    }

    public void setDateLastSync(Date dateLastSync) {
        this.dateLastSync = dateLastSync;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setType(SyncVehicleType type) {
        this.type = type;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
