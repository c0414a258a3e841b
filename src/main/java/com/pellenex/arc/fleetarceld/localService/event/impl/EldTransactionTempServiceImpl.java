/*
 * Records user edits of ELD events as local temporary transactions. insertTransaction copies the
 * old event into the new one and sets record status, transaction type and status according to
 * whether the edit is a team edit. Then, inside one database transaction, it may update the old
 * event and saves the transaction, an item pointing at the old event, the new temp event with an
 * optional special condition companion, and an item pointing at the new event. The other methods
 * check through the temp transaction DAO whether an event belongs to a transaction, and list
 * transactions to upload.
 */
package com.pellenex.arc.fleetarceld.localService.event.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.IService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionItemTempService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionTempService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.dao.EldTransactionTempDao;

import app.error.NetworkException;

import app.locator.ServiceRegistry;

import app.util.FileUtil;

import duty.DutyStatusResolver;

import app.eld.event.EldEventEditor;

public class EldTransactionTempServiceImpl extends BaseServiceImpl<EldTransactionTemp, EldTransactionTempDao> implements EldTransactionTempService
{
    // PRIVATE FIELDS

    private EldTransactionItemTempService itemService;
    /**
     * Holds the shared storage service; insertTransaction casts it to EldEventEditor to reach the
     * event and temp event services.
     */
    private DutyStatusResolver eventFacade;


    // PUBLIC CONSTRUCTORS

    public EldTransactionTempServiceImpl ()
    {
        super(FleetArcELDApplication.database.eldTransactionTempDao());
        // Both collaborators are read from ServiceRegistry static fields at construction, so the
        // registry must be filled first.
        itemService = ServiceRegistry.eldTransactionItemTempService;
        eventFacade = ServiceRegistry.storageService;
    }


    // PUBLIC METHODS

    @Override
    public void insertTransaction (final EldEventTemp newEvent, final EldEventBase oldEvent, final boolean teamEdit)
    {
        final EldTransactionTemp transaction = new EldTransactionTemp();
        // Create a copy of the old event to make the new event...
        newEvent.copy(oldEvent);
        EldTransactionStatus status;


        // Team edit: the new event becomes a change request owned by the old event's co-driver,
        // with the old driver as co-driver, and the transaction waits as PENDING while the old
        // event is left as it is. Otherwise the old event is marked INACTIVE_CHANGED and the
        // transaction is CONFIRMED at once.
        if (teamEdit)
        {
            newEvent.setRecordStatus(EldEventRecordStatus.INACTIVE_CHANGE_REQUESTED.getCode());
            // Swap ID
            newEvent.setUserId(oldEvent.getCoDriverId());
            newEvent.setCoDriverId(oldEvent.getUserId());
            transaction.setType(EldTransactionType.TEAM_USER_EDIT);
            status = EldTransactionStatus.PENDING;
        }
        else
        {
            oldEvent.setRecordStatus(EldEventRecordStatus.INACTIVE_CHANGED.getCode());
            transaction.setType(EldTransactionType.COMMON_USER_EDIT);
            status = EldTransactionStatus.CONFIRMED;
        }
        transaction.setStatus(status);
        // This is read after the swap, so in a team edit the transaction belongs to the old
        // event's co-driver.
        transaction.setUserId(newEvent.getUserId());

        // The old-side item points at either the temp or the permanent event id column, depending
        // on where the old event is stored.
        final EldTransactionItemTemp oldItem = new EldTransactionItemTemp();
        oldItem.setNewRecord(Boolean.FALSE);
        // the old event
        if (oldEvent.isTemp())
        {
            oldItem.setEldEventTempId(oldEvent.getId());
        }
        else
        {
            oldItem.setEldEventId(oldEvent.getId());
        }

        final EldTransactionItemTemp newItem = new EldTransactionItemTemp();
        newItem.setNewRecord(Boolean.TRUE);

        FleetArcELDApplication.database.runInTransaction(new Runnable()
        {
            @Override
            public void run ()
            {
                // Only the non-team path writes the old event back, with a fresh version date,
                // through the temp or permanent event service.
                if (!teamEdit)
                {
                    // update the old event
                    EldEventEditor editor = (EldEventEditor) eventFacade;
                    Objects.requireNonNull(editor);
                    oldEvent.setDateVersion(new Date());
                    EldEventBase target;
                    IService service;
                    if (oldEvent.isTemp())
                    {
                        EldEventTemp tempEvent = (EldEventTemp) oldEvent;
                        target = tempEvent;
                        // A temp old event that is no longer in storage throws NetworkException
                        // before any write in this block happens.
                        if (editor.eventTempService.count(Collections.singletonList(new Predicate("ID", tempEvent.getId()))) < 1L)
                        {
                            throw new NetworkException();
                        }
                        service = editor.eventTempService;
                    }
                    else
                    {
                        service = editor.eventService;
                        target = (EldEvent) oldEvent;
                    }
                    service.update(target);
                }
                // persist the temp transaction
                transaction.setDateEdition(new Date());
                // The transaction is inserted before either item, so the transaction id that the
                // items read afterwards refers to it.
                EldTransactionTempServiceImpl.this.insert(transaction);
                // persist the item for old event
                oldItem.setEldTransactionTempId(transaction.getId());
                itemService.insert(oldItem);
                // persist the new event
                EldEventEditor editor = (EldEventEditor) eventFacade;
                // The special condition check runs on the new event before it is flagged edited,
                // and the new event is checked for overlap ahead of its insert.
                boolean addSpecialCondition = editor.resolveSpecialCondition(newEvent);
                newEvent.setEdited(Boolean.TRUE);
                editor.validateNoOverlap(newEvent);
                editor.eventTempService.insert(newEvent);
                if (addSpecialCondition)
                {
                    // companion special condition event
                    EldEventTemp specialEvent = newEvent.clone();
                    // The companion clone is marked not edited, carries the SPECIAL_CONDITION type
                    // and DEFAULT code, and gets no transaction item.
                    specialEvent.setEdited(Boolean.FALSE);
                    specialEvent.setEventType(EldEventType.SPECIAL_CONDITION.getCode());
                    specialEvent.setEventCode(EldEventCode.DEFAULT.getCode());
                    editor.eventTempService.insert(specialEvent);
                }

                // create the item for the new event
                newItem.setEldTransactionTempId(transaction.getId());
                // The id is read after the new event's insert, so the item links to the stored
                // temp event.
                newItem.setEldEventTempId(newEvent.getId());
                itemService.insert(newItem);
            }
        });
    }

    @Override
    public boolean isInTransaction (EldEventBase event)
    {
        // Temp events are matched through existsByEventId and other events through existsById,
        // each with the event's own id.
        if (event.isTemp())
        {
            return dao.existsByEventId(event.getId());
        }
        return dao.existsById(event.getId());
    }

    @Override
    public boolean isInTransferTransaction (EldEventBase event)
    {
        if (event.isTemp())
        {
            // Both branches pass the TEAM_USER_EDIT type code as the second argument.
            return dao.existsByEventIdAndStatus(event.getId(), EldTransactionType.TEAM_USER_EDIT.getCode());
        }
        return dao.existsByIdAndStatus(event.getId(), EldTransactionType.TEAM_USER_EDIT.getCode());
    }

    @Override
    public List<EldTransactionTemp> selectToUpload ()
    {
        // Failed transactions come back once FileUtil.appVersion is newer than their error version.
        return dao.findByTransactionKey(FileUtil.appVersion);
    }

}
