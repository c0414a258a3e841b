/*
 * Holds a country's fields behind plain accessors. compareTo is its only logic, and toString
 * returns the raw name field.
 */
package com.pellenex.arc.fleetarceld.model.entity;

/**
 * Listed in spinners by name, ordered by priority (unset last) and then by name.
 */
public class Country implements BaseEntity, Comparable<Country> {
    public static final String TABLE_NAME = "COUNTRY";

    private Boolean active;

    private Integer priority;
    private Long id;

    private String code;
    private String name;

    public Country() {
        super();
    }

    /**
     * Builds a country with only a name; id, code, priority and active stay null.
     */
    public Country(final String name) {
        this.name = name;
    }

    @Override
    public int compareTo(final Country other) {
        // A null priority becomes Integer.MAX_VALUE, so it sorts after every set priority and ties
        // with an explicit MAX_VALUE.
        final int thisPriority = priority == null ? Integer.MAX_VALUE : priority;
        final int otherPriority = other.priority == null ? Integer.MAX_VALUE : other.priority;
        if (thisPriority != otherPriority) {
            // Compares rather than subtracts, so values near MAX_VALUE cannot overflow. For
            // example, priorities 1 and 3 give -1, so priority 1 comes first.
            return thisPriority < otherPriority ? -1 : 1;
        }
        // Equal priorities fall back to case-sensitive name order. String.valueOf turns a null
        // name into the text "null", so it is compared as that word instead of throwing.
        return String.valueOf(name).compareTo(String.valueOf(other.name));
    }

    public Boolean getActive() {
        return active;
    }

    public String getCode() {
        return code;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPriority(final Integer priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return name;
    }
}
