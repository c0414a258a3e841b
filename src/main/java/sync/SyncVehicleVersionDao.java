/*
 * Declares the SYNC_VEHICLE_VERSION lookup by type and vehicle id, added to the shared
 * EntityQueryDao operations.
 */
package sync;

import com.pellenex.arc.fleetarceld.model.entity.sync.SyncVehicleVersion;

import dao.EntityQueryDao;

import java.util.List;

/**
 * SYNC_VEHICLE_VERSION access; implemented by database.sync.SyncVehicleVersionDaoImpl.
 */
public interface SyncVehicleVersionDao extends EntityQueryDao<SyncVehicleVersion> {
    List<SyncVehicleVersion> findByTypeAndVehicleId(String type, Long vehicleId);
}
