/*
 * Builds the bars of a one-day hours-of-service graph from a request's events. generateHos sorts
 * the events, keeps the duty status ones (active only, unless any status is allowed), and moves a
 * clock forward past the latest of them. addOldEvent then draws the last earlier active duty
 * status event from midnight up to the day's first event. Each kept event is drawn as a HosDay up
 * to the slot before the next event, with the last one running to the clock or to hour 23, quarter
 * 3.
 */
package com.pellenex.arc.fleetarceld.localService.hos.impl;

import android.graphics.Color;

import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.localService.hos.HosService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.to.event.GenerateHosTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.locator.ServiceRegistry;

import duty.DutyStatusResolver;

import app.eld.event.EldEventEditor;

import hos.HosDay;

public class HosServiceImpl implements HosService
{
    // PRIVATE CONSTANTS

    private static final int dashColor = Color.argb(230, 234, 158, 114);


    // PRIVATE FIELDS

    private DutyStatusResolver eldEventFacade;


    // PUBLIC CONSTRUCTORS

    public HosServiceImpl ()
    {
        // The shared storage service is kept under its DutyStatusResolver type and cast to
        // EldEventEditor when events are searched.
        this.eldEventFacade = ServiceRegistry.storageService;
    }


    // PRIVATE METHODS

    private void addOldEvent (List<HosDay> graphic, Date dateBeforeBeginimg, GenerateHosTO to)
    {
        // Asks for at most one ACTIVE duty status event of the user up to the requested day,
        // newest first.
        EldEventFilter filter = new EldEventFilter();
        filter.setEventType(EldEventType.DUTY_STATUS);
        filter.setMaxDay(to.getDay());
        filter.setUserId(to.getUserId());
        filter.setTimezone(to.getTimezone());
        filter.setOrderBy("DATE_OCCURRENCE DESC");
        filter.setStatus(EldEventRecordStatus.ACTIVE);
        filter.setLimit(1);
        List<EldEventBase> oldEvents = ((EldEventEditor) eldEventFacade).findEvents(filter);

        int oldStatus = 0;
        EldEventBase oldEvent = null;
        boolean oldSpecialCond = false;

        if (!oldEvents.isEmpty())
        {
            oldEvent = oldEvents.get(0);
            // The duty status index is the event code minus one, so a code below 1 throws with the
            // event's text. With no earlier event the index stays 0, with no special condition and
            // no dash.
            oldStatus = oldEvent.getEventCode() - 1;
            oldSpecialCond = oldEvent.isSpecialCondition();
            if (oldStatus < 0)
            {
                throw new IllegalArgumentException(oldEvent.toString());
            }
        }

        int startHour;
        int startQuarter;

        // The local names startHour and startQuarter are passed to HosDay in its end positions,
        // and the bar starts at hour 0, quarter 0. A given date ends the bar one quarter before
        // its own slot: 06:30 gives hour 6, quarter 1, and 07:10 gives hour 7, quarter -1. A null
        // date ends it at hour 23, quarter 3.
        if (dateBeforeBeginimg != null)
        {
            Calendar zonedCal = DateUtils.toZonedCalendar(dateBeforeBeginimg, to.getTimezone());
            startHour = zonedCal.get(Calendar.HOUR_OF_DAY);
            startQuarter = zonedCal.get(Calendar.MINUTE) / 15 - 1;
        }
        else
        {
            startHour = 23;
            startQuarter = 3;
        }

        HosDay hosDay = new HosDay(oldStatus, 0, startHour, 0, startQuarter, Color.GREEN, oldSpecialCond, getDashInterval(oldEvent), dashColor);
        hosDay.startTime = hosDay.date = to.getDay().getTime();
        graphic.add(hosDay);
    }

    private float[] getDashInterval (EldEventBase event)
    {
        if (event == null)
        {
            return null;
        }

        // Personal use and yard moves get their own dash lengths; any other event, including other
        // special conditions, gets null.
        if (event.isSpecialCondition())
        {
            if (event.getSpecialCondition().intValue() == EldEventCode.PERSONAL_USE.getCode())
            {
                return new float[]{25f, 15f};
            }
            else if (event.getSpecialCondition().intValue() == EldEventCode.YARD_MOVES.getCode())
            {
                return new float[]{8f, 8f};
            }
        }

        return null;
    }

    private boolean isEventForHos (EldEventBase event, boolean considerAnyStatus)
    {
        // With considerAnyStatus true, inactive duty status records are drawn too.
        return event.getEventType() == EldEventType.DUTY_STATUS.getCode() &&
            (event.getRecordStatus() == EldEventRecordStatus.ACTIVE.getCode() || considerAnyStatus);
    }


    // PUBLIC METHODS

    @Override
    public List<HosDay> generateHos (GenerateHosTO to)
    {
        Calendar current = Calendar.getInstance();

        // The request's own list is sorted in place, in the events' natural order.
        Collections.sort(to.getEvents());

        // Move the current time past the latest event, in quarter-hour steps
        for (EldEventBase event : to.getEvents())
        {
            if (isEventForHos(event, to.isConsiderAnyStatus()))
            {
                // The clock starts at now. For example, 10:05 with an event at 10:40 steps to
                // 10:20, 10:35 and 10:50. It never moves back, so the clock ends up at or after
                // every kept event.
                while (event.getDateOccurrence().after(current.getTime()))
                {
                    // Add a quarter
                    current.add(Calendar.MINUTE, 15);
                }
            }
        }

        List<HosDay> graphic = new ArrayList<HosDay>();

        List<EldEventBase> events = new ArrayList<EldEventBase>();

        // Filter the events
        for (EldEventBase event : to.getEvents())
        {
            if (isEventForHos(event, to.isConsiderAnyStatus()))
            {
                events.add(event);
            }
        }
        // If the first event does not start at midnight, the previous event fills the start of the day
        if (!events.isEmpty())
        {
            // The drawing loop ends each bar at the entry after it, so the order left by the sort
            // and this reverse decides which event closes which bar.
            Collections.reverse(events);
            Calendar zonedCal = DateUtils.toZonedCalendar(events.get(0).getDateOccurrence(), to.getTimezone());
            int firstHour = zonedCal.get(Calendar.HOUR_OF_DAY);
            int firstQuarter = zonedCal.get(Calendar.MINUTE) / 15;

            // A day whose first entry starts at 00:00 gets no lead-in bar unless an edit is being
            // shown.
            if (firstHour != 0 || firstQuarter != 0 || to.getEventEdit() != null)
            {
                addOldEvent(graphic, events.get(0).getDateOccurrence(), to);
            }
        }
        // Without events, the previous event fills the day (up to now when the day is today)
        else
        {
            Calendar zonedCal = DateUtils.toZonedCalendar(current.getTime(), to.getTimezone());
            // The day is compared field by field with the clock in the request's timezone. Another
            // day gets a full-day lead-in bar (null end), while today gets one that ends at the
            // clock.
            if (to.getDay().get(Calendar.DAY_OF_MONTH) != zonedCal.get(Calendar.DAY_OF_MONTH)
                || to.getDay().get(Calendar.MONTH) != zonedCal.get(Calendar.MONTH)
                || to.getDay().get(Calendar.YEAR) != zonedCal.get(Calendar.YEAR))
            {
                addOldEvent(graphic, null, to);
            }
            else
            {
                addOldEvent(graphic, current.getTime(), to);
            }
        }

        for (int i = 0; i < events.size(); i++)
        {
            EldEventBase event1 = events.get(i);
            EldEventBase event2 = null;
            if (i + 1 < events.size())
            {
                event2 = events.get(i + 1);
            }

            int eventStatus = event1.getEventCode() - 1;
            Calendar date1 = DateUtils.toZonedCalendar(event1.getDateOccurrence(), to.getTimezone());
            int start1Hour = date1.get(Calendar.HOUR_OF_DAY);
            int start1Quarter = date1.get(Calendar.MINUTE) / 15;

            int end1Hour;
            int end1Quarter;
            Calendar date2;

            if (event2 != null)
            {
                date2 = DateUtils.toZonedCalendar(event2.getDateOccurrence(), to.getTimezone());
                end1Hour = date2.get(Calendar.HOUR_OF_DAY);
                // Subtracting one ends this bar in the slot before the next event starts; a next
                // event at 09:45 gives hour 9, quarter 2.
                end1Quarter = date2.get(Calendar.MINUTE) / 15 - 1;
            }
            else
            {
                date2 = DateUtils.toZonedCalendar(current.getTime(), to.getTimezone());
                // The last bar ends at hour 23, quarter 3 on a day other than the clock's, and
                // otherwise at the slot before the clock.
                if (to.getDay().get(Calendar.DAY_OF_MONTH) != date2.get(Calendar.DAY_OF_MONTH)
                    || to.getDay().get(Calendar.MONTH) != date2.get(Calendar.MONTH)
                    || to.getDay().get(Calendar.YEAR) != date2.get(Calendar.YEAR))
                {
                    end1Hour = 23;
                    end1Quarter = 3;
                }
                else
                {
                    end1Hour = date2.get(Calendar.HOUR_OF_DAY);
                    end1Quarter = date2.get(Calendar.MINUTE) / 15 - 1;
                }
            }

            // Red marks a record that is not ACTIVE, which can only reach this loop when any
            // status is allowed.
            int color = Color.RED;
            if (event1.getRecordStatus() == EldEventRecordStatus.ACTIVE.getCode())
            {
                color = Color.GREEN;
            }

            HosDay day = new HosDay(eventStatus, start1Hour, end1Hour, start1Quarter, end1Quarter, color, event1.isSpecialCondition(),
                getDashInterval(event1), dashColor);
            day.startTime = day.date = date1.getTime();

            if (to.getEventEdit() != null && event1.getId().longValue() == to.getEventEdit().getId().longValue())
            {
                day.edited = true;
                day.offset = "-0000";
            }

            graphic.add(day);
        }

        return graphic;
    }

}
