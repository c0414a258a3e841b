/*
 * Adds yes/no checks over EldTransaction records to EntityQueryDao: transactions by type and
 * status, and sent state.
 */
package app.dao;

import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;

import dao.EntityQueryDao;

public interface EldTransactionDao extends EntityQueryDao<EldTransaction> {

    boolean hasTransactionWithStatus(Long user, int type, int status);

    boolean hasTransaction(Long userId, int type);

    boolean isSent(Long id);

}
