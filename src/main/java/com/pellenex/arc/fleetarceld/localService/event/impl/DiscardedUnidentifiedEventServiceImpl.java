/*
 * Deletes discarded unidentified events older than a cutoff through the DAO taken from the
 * application database at construction, with one method for regular rows and one for temp rows.
 */
package com.pellenex.arc.fleetarceld.localService.event.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.event.DiscardedUnidentifiedEventService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.event.DiscardedUnidentifiedEvent;

import java.util.Calendar;

import app.dao.DiscardedUnidentifiedEventDao;

/** Service implementation for discarded unidentified ELD events. */
public class DiscardedUnidentifiedEventServiceImpl extends BaseServiceImpl<DiscardedUnidentifiedEvent, DiscardedUnidentifiedEventDao> implements DiscardedUnidentifiedEventService {

    public DiscardedUnidentifiedEventServiceImpl() {
        super(FleetArcELDApplication.database.discardedUnidentifiedEventDao());
    }

    @Override
    public void deleteOldEvents(int days) {
        // The cutoff is now minus days minus 15 more days, keeping the current time of day; for
        // days = 7, everything before 22 days ago is passed to deleteEventsBefore.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -days - 15);

        dao.deleteEventsBefore(date.getTime());
    }

    @Override
    public void deleteOldEventsTemp(int days) {

        // Applies the same cutoff, but through deleteTempEventsBefore.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -days - 15);

        dao.deleteTempEventsBefore(date.getTime());
    }

}
