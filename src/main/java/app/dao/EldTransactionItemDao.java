/*
 * Data-access contract for EldTransactionItem; all operations come from EntityQueryDao.
 */
package app.dao;

import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem;

import dao.EntityQueryDao;

public interface EldTransactionItemDao extends EntityQueryDao<EldTransactionItem> {
}
