package com.pellenex.arc.fleetarceld.localService.sync.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.localService.sync.SyncServiceVersionService;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.sync.SyncServiceVersion;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncType;

import java.util.Date;
import java.util.List;

import sync.SyncServiceVersionDao;

/**
 * A version row is keyed by type, user and device key. Global types are stored without a user or
 * device key, so a lookup with a null user reads the global row whatever device key it is given.
 */
public class SyncServiceVersionServiceImpl extends BaseServiceImpl<SyncServiceVersion, SyncServiceVersionDao>
        implements SyncServiceVersionService {

    public SyncServiceVersionServiceImpl() {
        super(FleetArcELDApplication.database.syncServiceVersionDao());
    }

    @Override
    public Date getLastDateSyncServiceVersion(final User user, final SyncType type, final Integer proxyId) {
        final List<SyncServiceVersion> versions = find(user, type, proxyId);
        return versions.isEmpty() ? null : versions.get(0).getDateLastSync();
    }

    @Override
    public Date getLastDateSyncServiceVersion(final SyncType type) {
        return getLastDateSyncServiceVersion(null, type, null);
    }

    @Override
    public SyncServiceVersion updateSyncServiceVersionByService(final User user, final SyncType type,
                                                                final Date dateSync, final Integer proxyId) {
        final List<SyncServiceVersion> versions = find(user, type, proxyId);

        final SyncServiceVersion version;
        if (versions.isEmpty()) {
            version = user == null ? new SyncServiceVersion(type) : new SyncServiceVersion(type, user.getId(), proxyId);
        } else {
            version = versions.get(0);
        }
        version.setDateLastSync(dateSync);
        // A row read back from the dao has an id and is updated; a new one is inserted.
        if (version.getId() == null) {
            insert(version);
        } else {
            dao.update(version);
        }

        return version;
    }

    @Override
    public SyncServiceVersion updateSyncServiceVersionByService(final SyncType type, final Date dateSync) {
        return updateSyncServiceVersionByService(null, type, dateSync, null);
    }

    private List<SyncServiceVersion> find(final User user, final SyncType type, final Integer proxyId) {
        return user == null
                ? dao.findByTypeAndUserIdAndDeviceKey(type.name(), null, null)
                : dao.findByTypeAndUserIdAndDeviceKey(type.name(), user.getId(), proxyId);
    }
}
