/*
 * Gives ELD transaction items the standard BaseServiceImpl operations, bound to the application
 * database's eldTransactionItemDao.
 */
package com.pellenex.arc.fleetarceld.localService.event.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionItemService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem;

import app.dao.EldTransactionItemDao;

/** Service implementation for ELD transaction items. */
public class EldTransactionItemServiceImpl extends BaseServiceImpl<EldTransactionItem, EldTransactionItemDao>
    implements EldTransactionItemService {

    /**
     * Reads FleetArcELDApplication.database at construction, so the database must already be set
     * up.
     */
    public EldTransactionItemServiceImpl() {
        super(FleetArcELDApplication.database.eldTransactionItemDao());
    }
}
