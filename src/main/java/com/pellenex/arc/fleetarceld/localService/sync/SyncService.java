/*
 * Declares the sync operations callers can trigger: master data for a user across a proxy id range
 * with a config file, events, unidentified events by minimum sequence or by event id, userless
 * data, image uploads into a named table, and DVIR upload and sync.
 */
package com.pellenex.arc.fleetarceld.localService.sync;

import com.pellenex.arc.fleetarceld.model.entity.User;

import java.io.File;
import java.io.Serializable;

public interface SyncService extends Serializable {
    void syncMasterData(User user, final Integer lastSyncProxyId, final Integer currentProxyId, final File configFile);

    void syncEvents(final User user);

    void syncUnidentifiedEvents(final Integer minEventSequence);

    void syncUnidentifiedEvents(final Long idEvent);

    void syncMasterDataFromLogs(final User user);

    void syncUserlessData();

    void syncImage(final String partition, final String path, final File imageFile, final Long idUser,
                          final String uploadTable);

    void uploadDvirs();

    void syncDvir(final Long idUser);

    void upload();
}
