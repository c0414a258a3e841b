/*
 * Holds a jurisdiction's fields behind plain accessors. Only compareTo and toString add behaviour,
 * and both use the name.
 */
package com.pellenex.arc.fleetarceld.model.entity;

/**
 * Listed in spinners by name and sorted by name; the description is the full state name.
 */
public class Jurisdiction implements BaseEntity, Comparable<Jurisdiction> {
    public static final String TABLE_NAME = "JURISDICTION";

    private Boolean active;

    private Long id;

    private String description;
    private String name;

    public Jurisdiction() {
        super();
    }

    /**
     * Builds a jurisdiction with only a name; id, description and active stay null.
     */
    public Jurisdiction(final String name) {
        this.name = name;
    }

    @Override
    public int compareTo(final Jurisdiction other) {
        // Orders by String's case-sensitive comparison, so "B" sorts before "a". A null name is
        // compared as the text "null" rather than throwing.
        return String.valueOf(name).compareTo(String.valueOf(other.name));
    }

    public Boolean getActive() {
        return active;
    }

    public String getDescription() {
        return description;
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

    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the raw name, which may be null.
        return name;
    }
}
