/*
 * Combines the IBaseEntity id accessors with Serializable for the entity classes.
 */
package com.pellenex.arc.fleetarceld.model.entity;

import java.io.Serializable;

public interface BaseEntity extends IBaseEntity, Serializable {
}
