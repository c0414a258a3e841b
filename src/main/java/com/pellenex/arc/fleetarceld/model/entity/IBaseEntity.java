/*
 * Declares the Long id getter and setter that the entity classes implement through BaseEntity.
 */
package com.pellenex.arc.fleetarceld.model.entity;

public interface IBaseEntity {
    public Long getId();
    public void setId(final Long id);
}
