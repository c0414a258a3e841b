/*
 * Declares extra lookups for EldTransactionTemp on top of EntityQueryDao: existence checks by ID
 * or event ID, each with an optional status, and a search by transaction key.
 */
package app.dao;

import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp;

import dao.EntityQueryDao;

import java.util.List;

public interface EldTransactionTempDao extends EntityQueryDao<EldTransactionTemp> {
    boolean existsById(Long id);

    boolean existsByIdAndStatus(Long id, int status);

    boolean existsByEventId(Long eventId);

    boolean existsByEventIdAndStatus(Long eventId, int status);

    List<EldTransactionTemp> findByTransactionKey(String key);
}
