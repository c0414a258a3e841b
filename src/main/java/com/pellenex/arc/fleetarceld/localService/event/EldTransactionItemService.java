/*
 * Service for EldTransactionItem that declares nothing beyond the generic BaseService operations.
 */
package com.pellenex.arc.fleetarceld.localService.event;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem;

public interface EldTransactionItemService extends BaseService<EldTransactionItem> {

}
