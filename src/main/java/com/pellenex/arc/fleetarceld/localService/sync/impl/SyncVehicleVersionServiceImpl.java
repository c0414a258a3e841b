/*
 * Keeps one last-sync date per vehicle and SyncVehicleType in rows read and written through the
 * DAO taken from the application database. Reads return the first matching row's date, or null.
 * Updates take that row or build a new one, set its date, then insert or update it and return it.
 */
package com.pellenex.arc.fleetarceld.localService.sync.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.localService.sync.SyncVehicleVersionService;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.entity.sync.SyncVehicleVersion;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncVehicleType;

import java.util.Date;
import java.util.List;

import sync.SyncVehicleVersionDao;

public class SyncVehicleVersionServiceImpl extends BaseServiceImpl<SyncVehicleVersion, SyncVehicleVersionDao>
        implements SyncVehicleVersionService {

    /**
     * FleetArcELDApplication.database must already be set when this is constructed, because the
     * DAO is fetched from it here and handed to the base class, which exposes it as dao.
     */
    public SyncVehicleVersionServiceImpl() {
        super(FleetArcELDApplication.database.getSyncVehicleVersionDao());
    }

    @Override
    public Date getLastDateSyncVehicleVersion(final SyncVehicleType type, final Vehicle vehicle) {

        final List<SyncVehicleVersion> versions;
        // A null vehicle skips the query and yields null, the same result as when no row is
        // stored.
        if (vehicle != null) {
            versions = dao.findByTypeAndVehicleId(type.name(), vehicle.getId());
        } else {
            versions = null;
        }

        if (versions == null || versions.isEmpty()) {
            return null;
        }

        // If several rows match, the first in the order the DAO returns them wins.
        return versions.get(0).getDateLastSync();
    }

    @Override
    public SyncVehicleVersion updateSyncVehicleVersion(final Vehicle vehicle, final SyncVehicleType type, final Date dateSync) {
        final List<SyncVehicleVersion> versions = dao.findByTypeAndVehicleId(type.name(), vehicle.getId());

        SyncVehicleVersion version;
        if (versions.isEmpty()) {
            version = new SyncVehicleVersion(type, vehicle.getId());
        } else {
            version = versions.get(0);
        }
        version.setDateLastSync(dateSync);
        // A null id marks a record not yet stored, so it is inserted; otherwise the found row is
        // updated with the new date.
        if (version.getId() == null) {
            dao.insert(version);
        } else {
            dao.update(version);
        }

        return version;
    }

    @Override
    public SyncVehicleVersion updateSyncVehicleVersion(final SyncVehicleType type, final Date dateSync) {
        return updateSyncVehicleVersion(null, type, dateSync);
    }
}
