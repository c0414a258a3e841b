/*
 * Holds a timezone's id, name and active flag with plain accessors and no logic of its own. Unlike
 * Country and Jurisdiction, it overrides neither compareTo nor toString.
 */
package com.pellenex.arc.fleetarceld.model.entity;

public class Timezone implements BaseEntity {
    public static final String TABLE_NAME = "TIMEZONE";

    private Boolean active;

    private Long id;

    private String name;

    public Boolean getActive() {
        return active;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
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
}
