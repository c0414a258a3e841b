package app.eld.event;

import app.error.AppRuntimeException;
import app.locator.ServiceRegistry;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.DeviceService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventTempService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionItemTempService;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.Device;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.SpecialConditionTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import duty.DutyStatusResolver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Inserts ELD event temps with most properties set automatically, commits temps to events, auto inserts
 * special condition events, resolves the special condition from both committed events and temps and rejects
 * events occurring at the same time as an existing active event.
 */
public class EldEventEditor implements DutyStatusResolver {
    public EldEventService eventService;
    public EldEventTempService eventTempService;
    public DeviceService deviceService;
    public AccountUserService accountUserService;
    public EldTransactionItemTempService eldTransactionItemTempService;

    {
        // Services are taken from the registry when each editor is built. The public fields can be
        // reassigned afterwards.
        eventService = ServiceRegistry.eldEventService;
        eventTempService = ServiceRegistry.eldEventTempService;
        deviceService = ServiceRegistry.deviceService;
        accountUserService = ServiceRegistry.accountUserService;
        eldTransactionItemTempService = ServiceRegistry.eldTransactionItemTempService;
    }

    /**
     * Inserts the event, moves the transaction items of the temp to the event and deletes the temp.
     */
    public void commitTempEvent(EldEvent event, EldEventTemp eventTemp) {
        FleetArcELDApplication.database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Inserted before the items are relinked, since they take event.getId(). The
                // transaction keeps the insert, the relinking and the delete all or nothing.
                eventService.insert(event);
                List<EldTransactionItemTemp> tempItems = eldTransactionItemTempService.select("ELD_EVENT_TEMP_ID", eventTemp.getId());
                for (EldTransactionItemTemp item : tempItems) {
                    // Clears the temp link so no item still points at the temp deleted below.
                    item.setEldEventTempId(null);
                    item.setEldEventId(event.getId());
                    eldTransactionItemTempService.update(item);
                }
                eventTempService.delete(eventTemp);
            }
        });
    }

    /**
     * Fills default location, source and origin, then throws if an active event (or temp) of the same type
     * already exists for the user at the same date occurrence.
     */
    public final void validateNoOverlap(EldEventBase temp) {

        if (temp.getLatitude() == null) {
            temp.setLatitude("M");
        }
        if (temp.getLongitude() == null) {
            temp.setLongitude("M");
        }
        if (temp.getEventSource() == null) {
            temp.setEventSource(EldEventSource.MOBILE.getCode());
        }
        // Always overwritten, whatever origin the caller set.
        temp.setRecordOrigin(EldEventRecordOrigin.EDITED_OR_ENTERED_BY_THE_DRIVER.getCode());

        // validate if there is an active event with the same dateOccurrence and type
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(new Predicate("USER_ID", temp.getUserId()));
        predicates.add(new Predicate("DATE_OCCURRENCE", temp.getDateOccurrence()));
        predicates.add(new Predicate("EVENT_TYPE", temp.getEventType()));
        predicates.add(new Predicate("RECORD_STATUS", EldEventRecordStatus.ACTIVE));
        // Both temps and committed events are checked with the same predicates, so a temp also
        // blocks a new event at the same date occurrence and type.
        if (eventTempService.count(predicates) > 0 || eventService.count(predicates) > 0) {
            throw new AppRuntimeException();
        }
    }

    /**
     * @return true if a special condition event resetting to the default must be inserted, false otherwise
     */
    public final boolean resolveSpecialCondition(EldEventTemp temp) {
        // A special condition event carries its own code as the condition in effect.
        if (temp.getEventType() == EldEventType.SPECIAL_CONDITION.getCode()) {
            temp.setSpecialCondition(temp.getEventCode());
            return false;
        }
        // Both sides found with no value means no condition in effect, as when neither is found.
        int specialCondition = ObjectUtils.defaultIfNull(resolveSpecialConditionValue(temp.getDateOccurrence(), temp.getUserId()), 0);
        // A duty status event always resets to DEFAULT. It asks for a resetting special condition
        // event only when a non-default condition is currently in effect.
        if (temp.getEventType() == EldEventType.DUTY_STATUS.getCode()) {
            temp.setSpecialCondition(EldEventCode.DEFAULT.getCode());
            return specialCondition != EldEventCode.DEFAULT.getCode();
        } else {
            temp.setSpecialCondition(specialCondition);
            return false;
        }
    }

    /**
     * Merges committed events and temps matching the same filter. Any limit and order apply to
     * each source on its own before the merged sort.
     */
    public List<EldEventBase> findEvents(EldEventFilter filter) {
        List<EldEvent> eldEvents = eventService.find(filter);
        List<EldEventTemp> eldTempEvents = eventTempService.find(filter);
        List<EldEventBase> results = new ArrayList<>();
        results.addAll(eldEvents);
        results.addAll(eldTempEvents);
        // natural order of the events
        Collections.sort(results);
        return results;
    }

    /**
     * Returns the latest active duty status event (or temp) of the user, or null if there is none.
     */
    public EldEventBase findLatestDutyStatus(Long userId) {
        EldEventFilter filter = new EldEventFilter();
        filter.setLimit(1);
        filter.setUserId(userId);
        filter.setEventType(EldEventType.DUTY_STATUS);
        filter.setStatus(EldEventRecordStatus.ACTIVE);
        // sort descending because we want the latest one
        filter.setOrderBy("DATE_OCCURRENCE DESC, SEQUENCE_ID DESC");
        // The limit of 1 applies to each query separately, so up to two records return. The first
        // one after the natural-order sort is taken.
        List<EldEventBase> records = findEvents(filter);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Returns the unidentified duty status events and temps of the vehicle that the driver has not
     * discarded, in natural order.
     */
    @Override
    public List<EldEventBase> findUnidentifiedEventsForDriver(long userId, Long vehicleId) {
        List<EldEventBase> results = new ArrayList<>();
        results.addAll(eventService.findUnidentifiedEventsForDriver(userId, vehicleId));
        results.addAll(eventTempService.findUnidentifiedEventsForDriver(userId, vehicleId));
        Collections.sort(results);
        return results;
    }

    @Override
    public Integer resolveSpecialConditionValue(Date dateOccurrence, Long userId) {
        SpecialConditionTO theSpecialConditionEvent = eventService.findSpecialCondition(dateOccurrence, userId);
        SpecialConditionTO theSpecialConditionTemp = eventTempService.findSpecialCondition(dateOccurrence, userId);
        if (theSpecialConditionEvent == null && theSpecialConditionTemp == null) {
            // Neither table has a special condition in effect for this user and date.
            return 0;
        }

        // A side with a null value yields to the other side.
        if ((theSpecialConditionEvent == null || theSpecialConditionEvent.getValue() == null)
                && theSpecialConditionTemp != null) {
            return theSpecialConditionTemp.getValue();
        }
        if (theSpecialConditionEvent != null && (theSpecialConditionTemp == null || theSpecialConditionTemp.getValue() == null)) {
            return theSpecialConditionEvent.getValue();
        }

        // the nearer one wins
        return theSpecialConditionEvent.getDistance() <= theSpecialConditionTemp.getDistance() ?
                theSpecialConditionEvent.getValue() : theSpecialConditionTemp.getValue();
    }

    /**
     * Fills default values (device, trailer numbers, shipping document, date occurrence, odometer and engine hours
     * depending on personal use, time zone), resolves the special condition, validates that no active event exists
     * at the same time, inserts a default special condition event if needed and finally inserts the temp.
     */
    public void prepareTempEvent(ConfigUserAccount account, EldEventTemp eldEventTemp) {
        Device device = null;
        if (eldEventTemp.getDeviceId() == null) {
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(new Predicate("VEHICLE_ID", eldEventTemp.getVehicleId()));
            List<String> columns = new ArrayList<>();
            columns.add("ID");
            columns.add("DEVICE_KEY");
            List<Device> devices = deviceService.select(columns, predicates);
            // Only ID and DEVICE_KEY are loaded. A vehicle with no device gives an empty list, and
            // get(0) then throws IndexOutOfBoundsException.
            device = devices.get(0);
            eldEventTemp.setDeviceId(device.getId());
        }
        if (eldEventTemp.getDeviceKey() == null) {
            if (device == null) {
                device = deviceService.findById(eldEventTemp.getDeviceId());
            }
            eldEventTemp.setDeviceKey(device.getDeviceKey());
        }
        if (eldEventTemp.getTrailerNumber() == null && account != null) {
            eldEventTemp.setTrailerNumber(account.getAllTrailerNumbers());
        }
        if (eldEventTemp.getShippingDocument() == null && account != null) {
            eldEventTemp.setShippingDocument(account.getShippingDocument());
        }

        if (eldEventTemp.getDateOccurrence() == null) {
            eldEventTemp.setDateOccurrence(new Date());
        }
        // Runs only after the date occurrence is filled, because the special condition is looked
        // up by date occurrence and user. It also sets the temp's own special condition field,
        // which the clone below copies.
        boolean mustInsertSpecialCondition = resolveSpecialCondition(eldEventTemp);
        // Personal use drops odometer and engine hours entirely. Otherwise missing readings are
        // stored as zero.
        if (eldEventTemp.isPersonalUsePrivacy()) {
            eldEventTemp.setVehicleOdometer(null);
            eldEventTemp.setTotalOdometer(null);
            eldEventTemp.setTotalEngineHours(null);
            eldEventTemp.setEngineHours(null);
        } else {
            if (eldEventTemp.getVehicleOdometer() == null) {
                eldEventTemp.setVehicleOdometer(0L);
            }
            if (eldEventTemp.getTotalOdometer() == null) {
                eldEventTemp.setTotalOdometer(0L);
            }
            if (eldEventTemp.getEngineHours() == null) {
                eldEventTemp.setEngineHours(BigDecimal.ZERO);
            }
            if (eldEventTemp.getTotalEngineHours() == null) {
                eldEventTemp.setTotalEngineHours(BigDecimal.ZERO);
            }
        }
        if (eldEventTemp.getTimezoneId() == null) {
            // A missing time zone comes from the account user record of this account and user.
            eldEventTemp.setTimezoneId(accountUserService.findByAccountAndUser(eldEventTemp.getAccountId(), eldEventTemp.getUserId()).getTimezoneId());
        }

        // Runs before either insert, so a rejected temp leaves neither the special condition temp
        // nor the temp itself stored.
        validateNoOverlap(eldEventTemp);

        if (mustInsertSpecialCondition) {
            // insert a special condition event resetting to the default code
            EldEventTemp SPC = (EldEventTemp) eldEventTemp.clone();
            SPC.setEventType(EldEventType.SPECIAL_CONDITION.getCode());
            SPC.setEventCode(EldEventCode.DEFAULT.getCode());
            eventTempService.insert(SPC);
        }
        eventTempService.insert(eldEventTemp);
    }
}
