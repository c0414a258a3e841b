/*
 * Prunes old locally stored events. For each intent it reads how many days to keep from the driver
 * session preferences. If a value is stored, it asks the discarded-unidentified-event service
 * (regular and temp) and the ELD event and temp event services to delete older entries. ELD event
 * counts are logged before and after the sweep. As an IntentService, it runs onHandleIntent on a
 * worker thread and handles one intent at a time.
 */
package com.pellenex.arc.fleetarceld.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.localService.event.DiscardedUnidentifiedEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventTempService;

import java.util.Date;

import app.locator.ServiceRegistry;

import app.prefs.DriverSessionPrefs;

public class EventSweeperService extends IntentService {

    /**
     * These services are read from the static registry when the instance is created, so the
     * registry must be populated before this service starts.
     */
    public EldEventService eldEventService = ServiceRegistry.eldEventService;
    public EldEventTempService eldEventTempService = ServiceRegistry.eldEventTempService;
    public DiscardedUnidentifiedEventService discardedUnidentifiedEventService = ServiceRegistry.discardedUnidentifiedEventService;

    public EventSweeperService() {
        super("EventSweeperService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Integer qtyDaysSync = DriverSessionPrefs.getQtyDaysSync(this);

        // With no retention period stored, nothing is deleted or logged.
        if (qtyDaysSync == null) {
            return;
        }

        Log.d("EventSweeperService", "Sweep date: " + DateUtils.formatDateTime(new Date()));
        Log.d("EventSweeperService", "Qty of days to keep in sync: " + qtyDaysSync);
        Log.d("EventSweeperService", "Qty of eld events BEFORE sweep: " + eldEventService.count());
        Log.d("EventSweeperService", "Qty of eld temp events BEFORE sweep: " + eldEventTempService.count());

        // The same day count is passed to all four deletions. Discarded unidentified events are
        // swept first, then ELD events, then ELD temp events.
        discardedUnidentifiedEventService.deleteOldEvents(qtyDaysSync);
        discardedUnidentifiedEventService.deleteOldEventsTemp(qtyDaysSync);
        eldEventService.deleteOldEvents(qtyDaysSync);
        eldEventTempService.deleteOldEvents(qtyDaysSync);

        Log.d("EventSweeperService", "Qty of eld events AFTER sweep: " + eldEventService.count());
        Log.d("EventSweeperService", "Qty of eld temp events AFTER sweep: " + eldEventTempService.count());
    }
}
