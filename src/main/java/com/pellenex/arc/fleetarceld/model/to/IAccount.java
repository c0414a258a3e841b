/*
 * Declares two getters, an id and a name, and no setters.
 */
package com.pellenex.arc.fleetarceld.model.to;

public interface IAccount {

    Long getId();

    String getName();
}
