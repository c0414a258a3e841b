/*
 * Names the two vehicle-scoped sync categories: unidentified events and DVIR.
 */
package com.pellenex.arc.fleetarceld.model.type.sync;

public enum SyncVehicleType {
    UNIDENTIFIED_EVENT,
    DVIR
}
