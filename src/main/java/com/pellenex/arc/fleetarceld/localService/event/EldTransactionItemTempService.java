/*
 * Service for temp transaction items. It adds one lookup that returns the items belonging to a
 * given EldTransactionTemp.
 */
package com.pellenex.arc.fleetarceld.localService.event;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp;

import java.util.List;

public interface EldTransactionItemTempService extends BaseService<EldTransactionItemTemp> {
    List<EldTransactionItemTemp> selectByTransaction(EldTransactionTemp transaction);
}
