package sync;

import com.pellenex.arc.fleetarceld.model.entity.sync.SyncServiceVersion;

import dao.EntityQueryDao;

import java.util.List;

/**
 * SYNC_SERVICE_VERSION access. A null userId or deviceKey matches rows whose column is NULL.
 */
public interface SyncServiceVersionDao extends EntityQueryDao<SyncServiceVersion> {
    List<SyncServiceVersion> findByTypeAndUserIdAndDeviceKey(String type, Long userId, Integer deviceKey);
}
