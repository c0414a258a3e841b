/*
 * Adds date-based purges of discarded unidentified events to the shared EntityQueryDao operations.
 */
package app.dao;

import com.pellenex.arc.fleetarceld.model.entity.event.DiscardedUnidentifiedEvent;

import java.util.Date;

import dao.EntityQueryDao;

public interface DiscardedUnidentifiedEventDao extends EntityQueryDao<DiscardedUnidentifiedEvent> {

    void deleteEventsBefore(Date date);

    void deleteTempEventsBefore(Date date);
}
