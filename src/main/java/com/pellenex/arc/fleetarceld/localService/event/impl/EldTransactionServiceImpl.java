/*
 * Reads ELD transaction records through the DAO handed to the base service. findByFilter turns
 * each set field of an EldTransactionFilter into column predicates and passes them to the
 * inherited select with the caller's ordering. The other three queries pass a transaction or event
 * id straight to DAO lookups, adding status and type codes where needed.
 */
package com.pellenex.arc.fleetarceld.localService.event.impl;

import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.persistence.PredicateType;
import com.pellenex.arc.fleetarceld.model.to.filter.EldTransactionFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.dao.EldTransactionDao;

public class EldTransactionServiceImpl extends BaseServiceImpl<EldTransaction, EldTransactionDao> implements EldTransactionService
{
    // PUBLIC CONSTRUCTORS

    public EldTransactionServiceImpl ()
    {
        // The DAO comes from the application-wide database object, so that object has to exist
        // before this service is built.
        super(FleetArcELDApplication.database.eldTransactionDao());
    }


    // PRIVATE METHODS

    private List<Predicate> createPredicates (EldTransactionFilter filter)
    {
        ArrayList<Predicate> predicates = new ArrayList<Predicate>();

        // A day becomes a closed range on DATE_EDITION: midnight and end of day of that date in
        // the device calendar, each moved by the filter's timezone minutes through
        // addOffsetMinutes. The work happens on fresh Calendar copies, so the filter's own day is
        // not changed.
        if (filter.getDay() != null)
        {
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(filter.getDay().getTime());
            DateUtils.clearTime(startCal);
            Date startDate = DateUtils.addOffsetMinutes(startCal.getTime(), filter.getTimezone());
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(filter.getDay().getTime());
            DateUtils.setEndOfDay(endCal);
            Date endDate = DateUtils.addOffsetMinutes(endCal.getTime(), filter.getTimezone());
            predicates.add(new Predicate("DATE_EDITION", startDate, PredicateType.GE));
            predicates.add(new Predicate("DATE_EDITION", endDate, PredicateType.LE));
        }
        if (filter.getStatus() != null)
        {
            predicates.add(new Predicate("STATUS_ID", filter.getStatus()));
        }
        // If both type and typeIn are set, two TYPE_ID predicates are produced, one equality and
        // one IN.
        if (filter.getType() != null)
        {
            predicates.add(new Predicate("TYPE_ID", filter.getType()));
        }
        if (filter.getUserId() != null)
        {
            predicates.add(new Predicate("USER_ID", (filter.getUserId())));
        }
        if (filter.getReceiverUserId() != null)
        {
            predicates.add(new Predicate("RECEIVER_USER_ID", filter.getReceiverUserId()));
        }
        if (filter.getTypeIn() != null)
        {
            ArrayList<Object> types = new ArrayList<Object>();

            Collections.addAll(types, filter.getTypeIn());
            predicates.add(new Predicate("TYPE_ID", types, PredicateType.IN));
        }

        // With every filter field null the list is empty.
        return predicates;
    }


    // PUBLIC METHODS

    @Override
    public boolean containsInactiveEvent (EldTransaction transaction)
    {
        // isSent is queried with the transaction's id only; nothing else of the transaction is
        // read.
        return dao.isSent(transaction.getId());
    }

    @Override
    public List<EldTransaction> findByFilter (EldTransactionFilter filter, String orderBy)
    {
        return select(createPredicates(filter), orderBy, null);
    }

    @Override
    public boolean isInPendingTransaction (Long eventId)
    {
        return dao.hasTransaction(eventId, EldTransactionStatus.PENDING.getCode());
    }

    @Override
    public boolean isInPendingTransferTransaction (Long eventId)
    {
        // This check also passes the TEAM_USER_EDIT type code, unlike isInPendingTransaction,
        // which passes only the PENDING status code.
        return dao.hasTransactionWithStatus(eventId, EldTransactionStatus.PENDING.getCode(), EldTransactionType.TEAM_USER_EDIT.getCode());
    }

}
