/*
 * Holds an account's fields behind plain getters and setters that do no checking or conversion.
 * Every field is a boxed type or a String, so any of them can be null.
 */
package com.pellenex.arc.fleetarceld.model.entity;

import com.pellenex.arc.fleetarceld.model.to.IAccount;

public class Account implements BaseEntity, IAccount {
    public static final String TABLE_NAME = "ACCOUNT";

    /**
     * Boxed Boolean, so an unset flag reads as null rather than false.
     */
    private Boolean active;

    private Integer usdot;
    private Long id;

    private String name;
    private String systemMeasurement;

    public Boolean getActive() {
        return active;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getSystemMeasurement() {
        return systemMeasurement;
    }

    public Integer getUsdot() {
        return usdot;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSystemMeasurement(final String systemMeasurement) {
        this.systemMeasurement = systemMeasurement;
    }

    public void setUsdot(final Integer usdot) {
        this.usdot = usdot;
    }
}
