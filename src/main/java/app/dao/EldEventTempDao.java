/*
 * Declares EldEventTemp operations on top of EntityQueryDao. These cover lookups by user, status
 * or a condition string, in-place updates of selected fields, a special-condition lookup, a
 * latest-date query and deletion before a date.
 */
package app.dao;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;

import java.util.Date;
import java.util.List;

import dao.EntityQueryDao;

public interface EldEventTempDao extends EntityQueryDao<EldEventTemp> {

    List<EldEventTemp> findByStatuses(Long userId, Integer type, List<Integer> status, Integer limit);

    List<EldEventTemp> findByUserId(long userId, Long id, int limit);

    void updateFields(Long eventTempId, Long lastModified, Integer fieldMask, Integer eventType, Integer eventCode, Integer eventStatus);

    List<EldEventTemp> findByCondition(String condition);

    EldEventTemp findSpecialCondition(Date eventId, Long eventType);

    void deleteBefore(Date occurredAt);

    Date findLatestDate(Long eventTempId, Long eventCode, final Long eventTempId2);

}
