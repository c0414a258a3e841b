/*
 * Declares how the last sync date is read and stored per SyncVehicleType and vehicle, on top of
 * the BaseService operations for SyncVehicleVersion records. The update also has an overload that
 * takes no vehicle.
 */
package com.pellenex.arc.fleetarceld.localService.sync;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.entity.sync.SyncVehicleVersion;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncVehicleType;

import java.util.Date;

public interface SyncVehicleVersionService extends BaseService<SyncVehicleVersion> {
    Date getLastDateSyncVehicleVersion(final SyncVehicleType type, final Vehicle vehicle);

    SyncVehicleVersion updateSyncVehicleVersion(final Vehicle vehicle, final SyncVehicleType type, final Date dateSync);

    SyncVehicleVersion updateSyncVehicleVersion(final SyncVehicleType type, final Date dateSync);
}
