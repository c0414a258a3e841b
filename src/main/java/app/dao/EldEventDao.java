/*
 * Declares EldEvent queries beyond the shared EntityQueryDao operations: user and status lookups
 * with limits, an event count and removal of events before a date.
 */
package app.dao;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;

import java.util.Date;
import java.util.List;

import dao.EntityQueryDao;

public interface EldEventDao extends EntityQueryDao<EldEvent> {

    List<EldEvent> findByUserId(long userId, Long id, int limit);

    List<EldEvent> findByStatuses(Long userId, Integer type, List<Integer> status, Integer limit);

    Integer countEvents(Long userId, Long eventType, Long eventCode);

    void deleteBefore(Date dateTo);
}
