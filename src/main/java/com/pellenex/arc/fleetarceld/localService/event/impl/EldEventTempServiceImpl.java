/*
 * Stores and queries temporary ELD events, which EldEventServiceImpl also reads alongside its own
 * records. insert fills derived and default fields before delegating to BaseServiceImpl, and
 * stamps each new row's DATE_VERSION with the current time; that stamp is what the uncertified-day
 * check compares against certification versions. Queries either build Predicate lists for the
 * inherited select or call EldEventTempDao directly.
 */
package com.pellenex.arc.fleetarceld.localService.event.impl;

import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.TimezoneService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventTempService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.persistence.PredicateType;
import com.pellenex.arc.fleetarceld.model.to.SpecialConditionTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.dao.EldEventTempDao;

import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;

import app.util.FileUtil;

import text.StringFormats;

/** Service implementation for temporary ELD events. */
public class EldEventTempServiceImpl extends BaseServiceImpl<EldEventTemp, EldEventTempDao>
    implements EldEventTempService {

    /**
     * Read from ServiceRegistry when the instance is built; insert needs it to turn a record's
     * timezone id into a name.
     */
    private TimezoneService timezoneService = ServiceRegistry.timezoneService;

    public EldEventTempServiceImpl() {
        super(FleetArcELDApplication.database.eldEventTempDao());
    }

    @Override
    public Long insert(EldEventTemp record) {

        String timezoneName = timezoneService.findName(record.getTimezoneId());
        // Integer division drops partial hours, so a 330-minute offset gives 5. Single digits are
        // zero-padded, so 5 becomes "05" while 10 stays "10".
        int offsetInHours = DateUtils.minutesOffset(record.getDateOccurrence(), timezoneName) / 60;

        record.setTimeZoneOffsetFromUTC(offsetInHours < 10 ? StringFormats.concat("0", offsetInHours)
            : Integer.toString(offsetInHours));

        // dateDriver holds the occurrence time passed through convertToTimeZone with the record's
        // timezone name.
        record.setDateDriver(DateUtils.convertToTimeZone(record.getDateOccurrence(), timezoneName));

        // Only fields the caller left null are filled: manualVin becomes true when the selected
        // hardware strategy reports no connection, recordStatus becomes ACTIVE and edited becomes
        // false.
        if (record.getManualVin() == null) {
            record.setManualVin(!HardwareStrategySelector.selectStrategy().isConnected());
        }

        if (record.getRecordStatus() == null) {
            record.setRecordStatus(EldEventRecordStatus.ACTIVE.getCode());
        }

        // Overwritten on every insert, even if the caller set it; findUncertifiedPastRecords
        // compares this stamp with the last certification's DATE_VERSION.
        record.setDateVersion(new Date());

        if (record.getEdited() == null) {
            record.setEdited(Boolean.FALSE);
        }

        return super.insert(record);
    }

    /**
     * Follows the same mapping as EldEventServiceImpl, except that the filter's event code is not
     * mapped, so it has no effect on temp queries.
     */
    private List<Predicate> createPredicates(EldEventFilter filter) {
        List<Predicate> predicates = new ArrayList<>();

        if (filter.getDateOccurrence() != null) {
            predicates.add(new Predicate("DATE_OCCURRENCE", filter.getDateOccurrence()));
        }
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
        // Adds only an upper bound, strictly before the start of maxDay's day.
        if (filter.getMaxDay() != null) {
            Calendar beginNextDay = Calendar.getInstance();
            beginNextDay.setTime(filter.getMaxDay().getTime());
            DateUtils.clearTime(beginNextDay);
            Date beginNextDayUtc = DateUtils.addOffsetMinutes(beginNextDay.getTime(), filter.getTimezone());
            predicates.add(new Predicate("DATE_OCCURRENCE", beginNextDayUtc, PredicateType.LT));
        }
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
        if (filter.getDeviceKey() != null) {
            predicates.add(new Predicate("DEVICE_KEY", filter.getDeviceKey()));
        }
        if (filter.getEventSource() != null) {
            predicates.add(new Predicate("EVENT_SOURCE", filter.getEventSource()));
        }
        if (filter.getVehicleIds() != null) {
            predicates.add(new Predicate("VEHICLE_ID", filter.getVehicleIds(), PredicateType.IN));
        }
        if (filter.getUserId() != null) {
            predicates.add(new Predicate("USER_ID", filter.getUserId()));
        }
        if (filter.getEventType() != null) {
            predicates.add(new Predicate("EVENT_TYPE", filter.getEventType()));
        }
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
     * Works on identifying fields rather than an id: it passes the event's user, occurrence in
     * milliseconds, source, type, code and device key to dao.updateFields, so dateOccurrence must
     * be non-null.
     */
    @Override
    public void delete(EldEvent unidentifiedEvent) {

        dao.updateFields(unidentifiedEvent.getUserId(), unidentifiedEvent.getDateOccurrence().getTime(),
                unidentifiedEvent.getEventSource(), unidentifiedEvent.getEventType(),
                unidentifiedEvent.getEventCode(), unidentifiedEvent.getDeviceKey());

    }

    /**
     * Uses the same cutoff as the other services, now minus days minus 15, so days = 0 targets
     * rows older than 15 days.
     */
    @Override
    public void deleteOldEvents(int days) {

        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -days - 15);

        dao.deleteBefore(date.getTime());
    }

    @Override
    public List<EldEventTemp> find(EldEventFilter filter) {
        return select(createPredicates(filter), filter.getOrderBy(), filter.getLimit());
    }

    /**
     * typeCodes must be non-empty; its first element alone supplies the event type.
     */
    @Override
    public List<EldEventTemp> findByTypeCodesAndStatus(Long userId, EldEventCode[] typeCodes,
        EldEventRecordStatus eventRecordStatus) {

        List<Integer> elCodes = new ArrayList<>();
        for (EldEventCode elCode : typeCodes) {
            elCodes.add(elCode.getCode());
        }

        return dao.findByStatuses(userId, typeCodes[0].getType().getCode(), elCodes, eventRecordStatus.getCode());
    }

    @Override
    public List<EldEventTemp> findHosEventsTemp(Long userId) {
        List<Predicate> predicates = new ArrayList<>();

        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("EVENT_TYPE", EldEventType.DUTY_STATUS));
        predicates.add(new Predicate("RECORD_STATUS", EldEventRecordStatus.ACTIVE));

        return select(predicates, "DATE_OCCURRENCE");
    }

    /**
     * Returns true when the dao finds a latest date for the user and vehicle, and false when it
     * returns null.
     */
    @Override
    public boolean findLastUnidentifiedDateVersion(Long currentVehicleId, Long userId) {
        boolean findLastDateVersion = false;
        Date latestDate = dao.findLatestDate(userId, 1L, currentVehicleId);

        if (latestDate != null) {
            findLastDateVersion = true;
        }
        return findLastDateVersion;
    }

    /**
     * The second argument goes to the dao unchanged. Distance is date minus the found event's
     * occurrence in milliseconds, so events two hours apart give 7,200,000; with no event the
     * result is null.
     */
    @Override
    public SpecialConditionTO findSpecialCondition(Date date, Long accountId) {

        EldEventBase lastEvent = dao.findSpecialCondition(date, accountId);

        if (lastEvent == null) {
            return null;
        } else {
            SpecialConditionTO specialCondition = new SpecialConditionTO();

            specialCondition.setDistance(date.getTime() - lastEvent.getDateOccurrence().getTime());
            specialCondition.setValue(lastEvent.getSpecialCondition());

            return specialCondition;
        }
    }

    /**
     * driverVehicleId goes to the dao's user id parameter together with the duty-status code.
     */
    @Override
    public List<EldEventTemp> findUnidentifiedEventsForDriver(long driverVehicleId, Long latestTime) {

        return dao.findByUserId(driverVehicleId, latestTime, EldEventType.DUTY_STATUS.getCode());
    }

    /**
     * Returns the temporary events to upload, including those that failed under a version older
     * than FileUtil.appVersion.
     */
    @Override
    public List<EldEventTemp> selectEventsToUpload() {
        return dao.findByCondition(FileUtil.appVersion);
    }
}
