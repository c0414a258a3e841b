/*
 * Service for ELD transactions. It adds checks by a Long id for pending and pending-transfer
 * transactions, a check for inactive events in a transaction, and a filtered query whose sort
 * order is passed as a string.
 */
package com.pellenex.arc.fleetarceld.localService.event;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;
import com.pellenex.arc.fleetarceld.model.to.filter.EldTransactionFilter;

import java.util.List;

public interface EldTransactionService extends BaseService<EldTransaction> {
    boolean isInPendingTransferTransaction(Long id);

    boolean isInPendingTransaction(Long id);

    boolean containsInactiveEvent(EldTransaction transaction);

    List<EldTransaction> findByFilter(EldTransactionFilter filter, String sortOrder);
}
