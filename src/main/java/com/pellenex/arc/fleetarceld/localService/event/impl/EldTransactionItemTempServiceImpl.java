/*
 * Gives temporary ELD transaction items the BaseServiceImpl operations and adds a lookup of the
 * items that belong to one temporary transaction.
 */
package com.pellenex.arc.fleetarceld.localService.event.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionItemTempService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp;

import java.util.List;

import app.dao.EldTransactionItemTempDao;

/** Service implementation for temporary ELD transaction items. */
public class EldTransactionItemTempServiceImpl extends BaseServiceImpl<EldTransactionItemTemp, EldTransactionItemTempDao>
    implements EldTransactionItemTempService {

    public EldTransactionItemTempServiceImpl() {
        super(FleetArcELDApplication.database.eldTransactionItemTempDao());
    }

    @Override
    public List<EldTransactionItemTemp> selectByTransaction(EldTransactionTemp transaction) {
        // Selects the items whose ELD_TRANSACTION_TEMP_ID equals the transaction's id; transaction
        // must be non-null, and its id is passed as is.
        return select("ELD_TRANSACTION_TEMP_ID", transaction.getId());
    }
}
