/*
 * Data-access contract for EldTransactionItemTemp; declares nothing beyond EntityQueryDao.
 */
package app.dao;

import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp;

import dao.EntityQueryDao;

public interface EldTransactionItemTempDao extends EntityQueryDao<EldTransactionItemTemp> {
}
