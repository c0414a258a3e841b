/*
 * Holds a device record: an Integer key, a model string, a subscription flag and the id of the
 * vehicle it belongs to, with plain accessors.
 */
package com.pellenex.arc.fleetarceld.model.entity;

public class Device implements BaseEntity {
    /**
     * A fixed key value exposed as a constant; nothing in this class sets deviceKey to it or
     * compares deviceKey against it.
     */
    public static final int INVALID_DEVICE_KEY = 100000000;
    public static final String TABLE_NAME = "DEVICE";

    private Boolean activeSubscription;
    private Integer deviceKey;
    private Long id;
    private String model;

    private Long vehicleId;

    public Boolean getActiveSubscription() {
        return activeSubscription;
    }

    public Integer getDeviceKey() {
        return deviceKey;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setActiveSubscription(final Boolean activeSubscription) {
        this.activeSubscription = activeSubscription;
    }

    /**
     * Stores any key without checks, including INVALID_DEVICE_KEY.
     */
    public void setDeviceKey(final Integer deviceKey) {
        this.deviceKey = deviceKey;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public void setModel(final String model) {
        this.model = model;
    }

    public void setVehicleId(final Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
