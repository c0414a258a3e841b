/*
 * Shared columns for synced and temporary DVIR headers: account, vehicle, user, status, creation
 * date, coordinates, odometer and location text. Subclasses supply the id, the isTemp flag and the
 * ordering, so code that holds a DvirHeaderBase can sort and tell apart both kinds. setPendingSync
 * lets callers set the sync flag without checking the concrete type.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import androidx.room.ColumnInfo;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class DvirHeaderBase implements Serializable, BaseEntity, Comparable<DvirHeaderBase> {

    @ColumnInfo(name = "account_id")
    private  Long accountId;

    @ColumnInfo(name = "vehicle_id")
    private Long vehicleId;

    @ColumnInfo(name = "user_id")
    private Long userId;

    /**
     * Status is a raw Integer with no range check here, so any value, null included, is stored as
     * given.
     */
    private Integer status;

    @ColumnInfo(name = "date_creation")
    private Date dateCreation;

    /**
     * Latitude, longitude and geo_location are separate columns; setting the coordinates does not
     * update the location text, and setting the text does not update the coordinates.
     */
    private Double latitude;
    private Double longitude;
    private Long odometer;
    @ColumnInfo(name = "geo_location")
    private String geoLocation;

    public Long getAccountId() {
        return accountId;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getOdometer() {
        return odometer;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    /**
     * Lets callers branch on the header kind without instanceof: DvirHeader returns false and
     * DvirHeaderTemp returns true.
     */
    public abstract boolean isTemp();

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOdometer(Long odometer) {
        this.odometer = odometer;
    }

    // No-op here; entities that track sync state override it
    public void setPendingSync(Boolean pendingSync){

    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
