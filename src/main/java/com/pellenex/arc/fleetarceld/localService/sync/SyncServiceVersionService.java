/*
 * Declares how the last sync date is read and stored per SyncType, on top of the BaseService
 * operations for SyncServiceVersion records. Each of the two actions comes in two overloads: one
 * scoped by user and proxy id, and one by type alone.
 */
package com.pellenex.arc.fleetarceld.localService.sync;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.sync.SyncServiceVersion;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncType;

import java.util.Date;

public interface SyncServiceVersionService extends BaseService<SyncServiceVersion> {
    Date getLastDateSyncServiceVersion(final User user, final SyncType type, final Integer proxyId);

    Date getLastDateSyncServiceVersion(final SyncType type);

    /**
     * Takes the new date and returns the resulting SyncServiceVersion record.
     */
    SyncServiceVersion updateSyncServiceVersionByService(final User user, final SyncType type,
                                                         final Date dateSync, final Integer proxyId);

    SyncServiceVersion updateSyncServiceVersionByService(final SyncType type, final Date dateSync);
}
