/*
 * Runs the duty-status storage against an emptied database under Robolectric. Each test seeds one
 * timezone and one device for vehicle 20, feeds built temporary events through prepareTempEvent,
 * and reads them back with findEvents and resolveSpecialConditionValue. The events and the filter
 * share user 30, vehicle 20 and timezone 1, so stored rows match the seeded data and the filter
 * finds them.
 */
package app.eld.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.model.entity.Device;
import com.pellenex.arc.fleetarceld.model.entity.Timezone;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.error.AppRuntimeException;
import app.locator.ServiceRegistry;
import duty.DutyStatusResolver;

@RunWith(RobolectricTestRunner.class)
public class EldEventEditorTest {

    /**
     * Fixed base time in epoch milliseconds; the tests add 60000 (one minute) or multiples of
     * 3600000 (one hour) to it.
     */
    private static final long T0 = 1700000000000L;

    private DutyStatusResolver store;

    @Before
    public void openDatabase() {
        // Empties the shared database so that rows from an earlier test do not change the counts
        // asserted below.
        AppDriver.clearDatabase();
        Timezone timezone = new Timezone();
        timezone.setId(1L);
        timezone.setName("America/Chicago");
        timezone.setActive(true);
        ServiceRegistry.timezoneService.insert(timezone);
        Device device = new Device();
        device.setId(3L);
        device.setVehicleId(20L);
        device.setDeviceKey(7);
        device.setModel("M1");
        device.setActiveSubscription(true);
        // The stored event's device id 3 and key 7 are asserted later, though the events name only
        // vehicle 20, so the link runs through this row's vehicle id.
        ServiceRegistry.deviceService.insert(device);
        store = ServiceRegistry.storageService;
    }

    /** A status change is stored with the vehicle's device and defaults; another one at the same instant is refused. */
    @Test
    public void preparedEventIsFoundAndOverlapRefused() {
        store.prepareTempEvent(null, event(EldEventType.DUTY_STATUS, EldEventCode.ON_DUTY_NOT_DRIVING, T0));
        try {
            store.prepareTempEvent(null, event(EldEventType.DUTY_STATUS, EldEventCode.OFF_DUTY, T0));
            // Reached only if the second status at T0 was accepted instead of refused.
            fail();
        } catch (AppRuntimeException expected) {
        }

        // The filter sets only the user, so every stored type counts; one row means the refused
        // event left nothing behind.
        List<EldEventBase> events = store.findEvents(filter());
        assertEquals(1, events.size());
        EldEventBase stored = events.get(0);
        assertEquals(Integer.valueOf(EldEventCode.ON_DUTY_NOT_DRIVING.getCode()), stored.getEventCode());
        assertEquals(Long.valueOf(3L), stored.getDeviceId());
        assertEquals(Integer.valueOf(7), stored.getDeviceKey());
        assertEquals("M", stored.getLatitude());
        assertEquals(Integer.valueOf(EldEventCode.DEFAULT.getCode()), stored.getSpecialCondition());
    }

    /** A duty status change while personal use is in effect also stores a special condition reset. */
    @Test
    public void statusChangeEndsPersonalUse() {
        store.prepareTempEvent(null, event(EldEventType.SPECIAL_CONDITION, EldEventCode.PERSONAL_USE, T0));
        assertEquals(Integer.valueOf(EldEventCode.PERSONAL_USE.getCode()),
                store.resolveSpecialConditionValue(new Date(T0 + 60000L), 30L));

        store.prepareTempEvent(null, event(EldEventType.DUTY_STATUS, EldEventCode.DRIVING, T0 + 3600000L));

        EldEventFilter filter = filter();
        filter.setEventType(EldEventType.SPECIAL_CONDITION);
        List<EldEventBase> conditions = store.findEvents(filter);
        // Two rows: the personal use at T0 and the reset written with the driving change an hour
        // later.
        assertEquals(2, conditions.size());
        // Latest first
        assertEquals(Integer.valueOf(EldEventCode.DEFAULT.getCode()), conditions.get(0).getEventCode());
        // Two hours after T0, past the reset, the resolved value is back to the default.
        assertEquals(Integer.valueOf(EldEventCode.DEFAULT.getCode()),
                store.resolveSpecialConditionValue(new Date(T0 + 7200000L), 30L));
    }

    private static EldEventFilter filter() {
        EldEventFilter filter = new EldEventFilter();
        filter.setUserId(30L);
        return filter;
    }

    private static EldEventTemp event(EldEventType type, EldEventCode code, long time) {
        EldEventTemp event = new EldEventTemp.Builder().userId(30L).vehicleId(20L).accountId(10L)
                .type(type).code(code).dateOccurrence(new Date(time)).manualVin(false).build();
        // Id 1 matches the timezone seeded in openDatabase, so the event refers to an existing
        // row.
        event.setTimezoneId(1L);
        return event;
    }
}
