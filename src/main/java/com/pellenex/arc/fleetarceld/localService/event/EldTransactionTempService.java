/*
 * Service for temp ELD transactions. It checks whether an event already sits in a transaction or a
 * transfer transaction, inserts a transaction for an event given its previous event and an
 * invalidate flag, and selects transactions to upload.
 */
package com.pellenex.arc.fleetarceld.localService.event;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp;

import java.util.List;

public interface EldTransactionTempService extends BaseService<EldTransactionTemp> {
    boolean isInTransferTransaction(EldEventBase eldEvent);

    boolean isInTransaction(EldEventBase eldEvent);

    void insertTransaction(EldEventTemp eldEvent, EldEventBase previousEvent, boolean invalidateEvent);

    List<EldTransactionTemp> selectToUpload();
}
