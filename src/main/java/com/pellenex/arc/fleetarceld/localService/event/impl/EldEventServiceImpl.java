/*
 * Answers queries over stored ELD events by building Predicate lists for the inherited select,
 * count and exists, or by calling EldEventDao directly. createPredicates maps each set field of an
 * EldEventFilter to column conditions, passing day bounds through the filter's timezone.
 * findUncertifiedPastRecords is the heaviest path: it walks back day by day, reads the newest
 * certification from both this table and the temp table via EldEventTempService, and reports days
 * with later edits or no certification. The helper services come from ServiceRegistry when the
 * instance is built.
 */
package com.pellenex.arc.fleetarceld.localService.event.impl;

import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventTempService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.persistence.PredicateType;
import com.pellenex.arc.fleetarceld.model.to.SpecialConditionTO;
import com.pellenex.arc.fleetarceld.model.to.UncertifiedDayTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.dao.EldEventDao;

import app.locator.ServiceRegistry;

/** Service implementation for ELD events. */
public class EldEventServiceImpl extends BaseServiceImpl<EldEvent, EldEventDao> implements EldEventService {

    /**
     * Read from ServiceRegistry after the superclass constructor runs, so the registry must
     * already hold it or findUncertifiedPastRecords fails on null; it runs the same predicates
     * against the temp table.
     */
    private EldEventTempService eventTempService = ServiceRegistry.eldEventTempService;
    /**
     * Supplies the timezone name that findUncertifiedPastRecords uses to find the start of the
     * current day.
     */
    private AccountUserService accountUserService = ServiceRegistry.accountUserService;
    /**
     * Loads the user whose creation date can end the backward walk in findUncertifiedPastRecords.
     */
    private UserService userService = ServiceRegistry.userService;

    public EldEventServiceImpl() {
        super(FleetArcELDApplication.database.eldEventDao());
    }

    /**
     * Each non-null filter field adds its conditions and null fields add none, so an empty filter
     * gives an empty list; several date fields may add several DATE_OCCURRENCE bounds at once.
     */
    private List<Predicate> createPredicates(EldEventFilter filter) {
        List<Predicate> predicates = new ArrayList<>();

        if (filter.getDateOccurrence() != null) {
            predicates.add(new Predicate("DATE_OCCURRENCE", filter.getDateOccurrence()));
        }
        // The day's start after clearTime and its end after setEndOfDay each go through
        // addOffsetMinutes with the filter's timezone, and both bounds are inclusive.
        if (filter.getDay() != null) {
            Calendar dateBegin = Calendar.getInstance();
            dateBegin.setTime(filter.getDay().getTime());
            DateUtils.clearTime(dateBegin);
            Date dateBeginUtc = DateUtils.addOffsetMinutes(dateBegin.getTime(), filter.getTimezone());
            Calendar dateEnd = Calendar.getInstance();
            dateEnd.setTime(filter.getDay().getTime());
            DateUtils.setEndOfDay(dateEnd);
            Date dateEndUtc = DateUtils.addOffsetMinutes(dateEnd.getTime(), filter.getTimezone());
            predicates.add(new Predicate("DATE_OCCURRENCE", dateBeginUtc, PredicateType.GE));
            predicates.add(new Predicate("DATE_OCCURRENCE", dateEndUtc, PredicateType.LE));
        }
        // Adds only an upper bound, strictly before the start of maxDay's day, so events on maxDay
        // itself do not match.
        if (filter.getMaxDay() != null) {
            Calendar beginNextDay = Calendar.getInstance();
            beginNextDay.setTime(filter.getMaxDay().getTime());
            DateUtils.clearTime(beginNextDay);
            Date beginNextDayUtc = DateUtils.addOffsetMinutes(beginNextDay.getTime(), filter.getTimezone());
            predicates.add(new Predicate("DATE_OCCURRENCE", beginNextDayUtc, PredicateType.LT));
        }
        // Adds an inclusive lower bound at the start of beginDay's day.
        if (filter.getBeginDay() != null) {
            Calendar beginDate = Calendar.getInstance();
            beginDate.setTime(filter.getBeginDay().getTime());
            DateUtils.clearTime(beginDate);
            Date beginDateUtc = DateUtils.addOffsetMinutes(beginDate.getTime(), filter.getTimezone());
            predicates.add(new Predicate("DATE_OCCURRENCE", beginDateUtc, PredicateType.GE));
        }
        if (filter.getStatus() != null) {
            predicates.add(new Predicate("RECORD_STATUS", filter.getStatus()));
        }
        if (filter.getEventCode() != null) {
            predicates.add(new Predicate("EVENT_CODE", filter.getEventCode()));
        }
        if (filter.getDeviceKey() != null) {
            predicates.add(new Predicate("DEVICE_KEY", filter.getDeviceKey()));
        }
        if (filter.getEventSource() != null) {
            predicates.add(new Predicate("EVENT_SOURCE", filter.getEventSource()));
        }
        if (filter.getUserId() != null) {
            predicates.add(new Predicate("USER_ID", filter.getUserId()));
        }
        if (filter.getEventType() != null) {
            predicates.add(new Predicate("EVENT_TYPE", filter.getEventType()));
        }
        if (filter.getVehicleIds() != null) {
            predicates.add(new Predicate("VEHICLE_ID", filter.getVehicleIds(), PredicateType.IN));
        }
        // Enum values become their integer codes for the IN condition; an empty collection still
        // adds the predicate.
        if (filter.getEventTypeIn() != null) {
            List<Integer> codes = new ArrayList<>();

            for (EldEventType t : filter.getEventTypeIn()) {
                codes.add(t.getCode());
            }
            predicates.add(new Predicate("EVENT_TYPE", codes, PredicateType.IN));
        }
        return predicates;
    }

    /**
     * The cutoff is now minus days minus 15, with the time of day kept; for days = 30, rows before
     * 45 days ago go to deleteBefore.
     */
    @Override
    public void deleteOldEvents(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -days - 15);

        dao.deleteBefore(date.getTime());
    }

    @Override
    public boolean exists(EldEventFilter filter) {
        return exists(createPredicates(filter));
    }

    @Override
    public List<EldEvent> find(EldEventFilter filter) {
        return select(createPredicates(filter), filter.getOrderBy(), filter.getLimit());
    }

    /**
     * typeCodes must have at least one element, because its first entry alone supplies the event
     * type for the query; the types of the other codes are not checked.
     */
    @Override
    public List<EldEvent> findByTypeCodesAndStatus(Long userId, EldEventCode[] typeCodes,
        EldEventRecordStatus eventRecordStatus) {

        List<Integer> elCodes = new ArrayList<>();
        for (EldEventCode elCode : typeCodes) {
            elCodes.add(elCode.getCode());
        }

        return dao.findByStatuses(userId, typeCodes[0].getType().getCode(), elCodes, eventRecordStatus.getCode());
    }

    /**
     * Returns one user's active duty-status events, ordered by DATE_OCCURRENCE.
     */
    @Override
    public List<EldEvent> findHosEvents(Long userId) {
        List<Predicate> predicates = new ArrayList<>();

        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("EVENT_TYPE", EldEventType.DUTY_STATUS));
        predicates.add(new Predicate("RECORD_STATUS", EldEventRecordStatus.ACTIVE));

        List<EldEvent> events = select(predicates, "DATE_OCCURRENCE");

        return events;
    }

    /**
     * Returns true whenever the dao yields a non-null count; the count's value is not examined.
     */
    @Override
    public boolean findLastUnidentifiedDateVersion(Long currentVehicleId, Long userId) {
        boolean findLastDateVersion = false;
        Integer eldEvent = dao.countEvents(userId, 1L, currentVehicleId);

        if (eldEvent != null) {
            findLastDateVersion = true;
        }
        return findLastDateVersion;
    }

    /**
     * Uses the user's latest event at or before date. Distance is the gap in milliseconds, so date
     * 10:00 and an event at 09:30 give 1,800,000; with no such event the result is null.
     */
    @Override
    public SpecialConditionTO findSpecialCondition(Date date, Long userId) {
        List<Predicate> predicates = new ArrayList<>();

        predicates.add(new Predicate("DATE_OCCURRENCE", date, PredicateType.LE));
        predicates.add(new Predicate("USER_ID", userId));

        List<EldEvent> events = select(predicates, "DATE_OCCURRENCE DESC", Integer.valueOf(1));

        if (events.isEmpty()) {
            return null;
        } else {
            SpecialConditionTO specialCondition = new SpecialConditionTO();
            specialCondition.setDistance(date.getTime() - events.get(0).getDateOccurrence().getTime());
            specialCondition.setValue(events.get(0).getSpecialCondition());

            return specialCondition;
        }
    }

    /**
     * Produces at most 30 UncertifiedDayTO entries, or 31 with the current day, newest day first.
     */
    @Override
    public List<UncertifiedDayTO> findUncertifiedPastRecords(Long userId, Long accountId, boolean includeCurrentDay) {

        String timezoneName = accountUserService.findTimezoneName(userId, accountId);
        List<UncertifiedDayTO> result = new ArrayList<>();

        // The current time goes through toZonedCalendar with the account timezone and clearTime,
        // then addOffsetMinutes; dayStart anchors both window ends.
        Calendar date = DateUtils.toZonedCalendar(Calendar.getInstance().getTime(), timezoneName);
        DateUtils.clearTime(date);
        Date dayStart = DateUtils.addOffsetMinutes(date.getTime(), timezoneName);

        Calendar dateBegin = Calendar.getInstance();
        dateBegin.setTime(dayStart);
        Calendar dateEnd = Calendar.getInstance();
        dateEnd.setTime(dayStart);

        // With the current day, the first window is today up to tomorrow. Without it, the window
        // and date start on yesterday, so iteration 0 covers yesterday and iteration 29 covers 30
        // days back.
        if (includeCurrentDay) {
            dateEnd.add(Calendar.DATE, +1);
        } else {
            dateBegin.add(Calendar.DATE, -1);
            date.add(Calendar.DATE, -1);
        }

        // The user must exist, since its creation date is read on every pass.
        User user = userService.findById(userId);
        List<Predicate> predicates = new ArrayList<>();
        // 30 past days, plus the current day when it is included
        int maxCount = 30;
        if (includeCurrentDay) {
            maxCount += 1;
        }

        for (int i = 0; i < maxCount; i++) {
            // Iteration 0 keeps the initial window; each later pass moves begin, end and the
            // certified date back one day together.
            if (i > 0) {
                dateBegin.add(Calendar.DATE, -1);
                dateEnd.add(Calendar.DATE, -1);
                date.add(Calendar.DATE, -1);
            }

            // Stops once the window ends before the user's creation date, but only when the
            // current day is excluded; with it, all 31 days are checked.
            if (user.getDateCreation() != null && dateEnd.getTime().before(user.getDateCreation())
                && !includeCurrentDay) {
                break;
            }

            predicates.clear();
            predicates.add(new Predicate("USER_ID", userId));
            predicates.add(new Predicate("EVENT_TYPE", EldEventType.CERTIFICATION));
            // Matches certifications by their certified date equal to this pass's date, not by
            // occurrence time.
            predicates.add(new Predicate("DATE_CERTIFIED", date));

            List<EldEvent> certification = select(predicates, "DATE_OCCURRENCE DESC", 1);
            List<EldEventTemp> certificationTemp = eventTempService.select(predicates, "DATE_OCCURRENCE DESC", 1);

            // Picks the later of the two newest certifications; the temp one replaces the stored
            // one only if its occurrence is strictly after.
            EldEventBase lastCertification = null;
            if (!certification.isEmpty()) {
                lastCertification = certification.get(0);
                if (!certificationTemp.isEmpty() && certificationTemp.get(0).getDateOccurrence()
                    .after(lastCertification.getDateOccurrence())) {
                    lastCertification = certificationTemp.get(0);
                }
            } else if (!certificationTemp.isEmpty()) {
                lastCertification = certificationTemp.get(0);
            }

            // Counts non-certification events in the day window whose DATE_VERSION is newer than
            // the chosen certification; with no certification, any event counts.
            predicates.clear();
            predicates.add(new Predicate("DATE_OCCURRENCE", dateBegin, PredicateType.GE));
            predicates.add(new Predicate("DATE_OCCURRENCE", dateEnd, PredicateType.LT));
            predicates.add(new Predicate("USER_ID", userId));
            predicates.add(new Predicate("EVENT_TYPE", EldEventType.CERTIFICATION, PredicateType.NE));
            if (lastCertification != null) {
                predicates.add(new Predicate("DATE_VERSION", lastCertification.getDateVersion(), PredicateType.GT));
            }

            long countEvents = count(predicates);

            // Rebuilds the same conditions for the temp table; limit 1 makes countEventsTemp only
            // 0 or 1, which is enough for the test below.
            predicates.clear();
            predicates.add(new Predicate("DATE_OCCURRENCE", dateBegin, PredicateType.GE));
            predicates.add(new Predicate("DATE_OCCURRENCE", dateEnd, PredicateType.LT));
            predicates.add(new Predicate("USER_ID", userId));
            predicates.add(new Predicate("EVENT_TYPE", EldEventType.CERTIFICATION, PredicateType.NE));
            if (lastCertification != null) {
                predicates.add(new Predicate("DATE_VERSION", lastCertification.getDateVersion(), PredicateType.GT));
            }

            long countEventsTemp = eventTempService.select(predicates, (String) null, 1).size();
            // A day is uncertified when edits follow its last certification or it was never
            // certified; in the latter case the entry carries null.
            if (countEvents > 0L || countEventsTemp > 0L || lastCertification == null) {
                result.add(new UncertifiedDayTO(lastCertification, date.getTime()));
            }
        }
        return result;
    }

    /**
     * driverVehicleId goes to the dao's user id argument together with the duty-status type code.
     */
    @Override
    public List<EldEvent> findUnidentifiedEventsForDriver(long driverVehicleId, Long latestTime) {

        return dao.findByUserId(driverVehicleId, latestTime, EldEventType.DUTY_STATUS.getCode());
    }
}
