/*
 * Checks the hours-of-service services against duty events for user 5, with everything in UTC.
 * Before each test the database is emptied, the JVM default zone is set to UTC and timezone 1,
 * named UTC, is inserted for the events to point to. The first test stores a mix of EldEvents and
 * temp events, then checks the violation, the deadlines and the work-shift progress that
 * hosRuleService returns. The second test hands generateHos a list of unstored events for one past
 * day and checks the chart segments it draws in quarter hours.
 */
package com.pellenex.arc.fleetarceld.localService.hos.impl;

import static org.junit.Assert.assertEquals;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.model.entity.Timezone;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.to.event.GenerateHosTO;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.vo.HosRuleVO;

import hos.HosDay;
import hours.rules.ViolationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.locator.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class HosServicesTest {

    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000L;

    @Before
    public void openDatabase() {
        AppDriver.clearDatabase();
        // With UTC as the default zone, the Calendar built in drawsTheDayInQuarterHours starts at
        // UTC midnight, which matches the "UTC" zone passed to generateHos.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Timezone zone = new Timezone();
        zone.setId(1L);
        zone.setName("UTC");
        zone.setActive(true);
        ServiceRegistry.timezoneService.insert(zone);
    }

    /**
     * Stored and temp duty events, 13 h ago to now: 6.5 h + 5 h of driving pass 11 h half an hour
     * ago, and the 14 h window opened 13 h ago has 1 h left.
     */
    @Test
    public void evaluatesStoredAndTempEvents() {
        // Cut to a whole second; for example 1,700,000,123,456 becomes 1,700,000,123,000. The
        // violation date asserted below is derived from this value.
        long now = System.currentTimeMillis() / 1000 * 1000;
        ServiceRegistry.eldEventService.insert(stored(1L, now - 13 * HOUR, EldEventCode.ON_DUTY_NOT_DRIVING));
        // 25 * HOUR / 2 is 12.5 h ago. Driving runs from then until the off-duty event 6 h ago,
        // which is 6.5 h of driving.
        ServiceRegistry.eldEventService.insert(stored(2L, now - 25 * HOUR / 2, EldEventCode.DRIVING));
        ServiceRegistry.eldEventTempService.insert(temp(now - 6 * HOUR, EldEventCode.OFF_DUTY));
        // Driving again from 5 h ago until now adds 5 h. The total reaches 11 h when 4.5 h of this
        // stretch have passed, at now minus half an hour, the date asserted below.
        ServiceRegistry.eldEventTempService.insert(temp(now - 5 * HOUR, EldEventCode.DRIVING));
        // User 5 matches the userId that fill gives every event.
        AccountUser user = new AccountUser();
        user.setAccountId(10L);
        user.setUserId(5L);
        user.setCycleRule("C70H8DAYS");
        user.setCycleRuleCanada("CA_C70H7DAYS");

        HosRuleVO result = ServiceRegistry.hosRuleService.processEventsEvaluation(user);

        assertEquals(1, result.getViolationData().size());
        assertEquals(ViolationType.DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION, result.getViolationData().get(0).type);
        assertEquals(new Date(now - HOUR / 2), result.getViolationData().get(0).date);
        // No driving time is left once the 11 h are used up.
        assertEquals(0, result.getDeadline().getDriving().duration.seconds.intValue());
        // The 14 h window opened 13 h ago closes 1 h from now, which is 3600 s. The tolerance of 5
        // s allows for time passing while the test runs.
        assertEquals(3600, result.getDeadline().getWorkShift().duration.seconds, 5);
        // 13 h of the 14 h window used
        assertEquals(93, ServiceRegistry.hosRuleService.getWorkShiftLimitProgress(result.getDeadline()));
    }

    /**
     * A past day with all four statuses: each segment from its event's quarter to the next one's,
     * the last to midnight. (generateHos tells today by day and month only, hence 29 February.)
     */
    @Test
    public void drawsTheDayInQuarterHours() {
        Calendar day = Calendar.getInstance();
        // clear() drops the current time of day, so the Calendar is midnight at the start of the
        // chosen day.
        day.clear();
        day.set(2024, Calendar.FEBRUARY, 29);
        long start = day.getTimeInMillis();
        // Each event's quarter is its time of day floored to 15 minutes: 06:20 is quarter 24 + 1 =
        // 25, 06:50 is 24 + 3 = 27, 12:00 is 48, and 41 * HOUR / 2 (20:30) is 82.
        List<EldEventBase> events = new ArrayList<>(Arrays.asList(
                chartEvent(start, EldEventCode.OFF_DUTY),
                chartEvent(start + 6 * HOUR + 20 * 60000, EldEventCode.ON_DUTY_NOT_DRIVING),
                chartEvent(start + 6 * HOUR + 50 * 60000, EldEventCode.DRIVING),
                chartEvent(start + 12 * HOUR, EldEventCode.SLEEPER_BERTH),
                chartEvent(start + 41 * HOUR / 2, EldEventCode.OFF_DUTY)));

        List<HosDay> chart = ServiceRegistry.hosService.generateHos(new GenerateHosTO.Builder()
                .userId(5L).events(events).day(day).timezone("UTC").build());

        // row, first quarter of the day, quarter after the last (quarters 0 to 96)
        List<String> segments = new ArrayList<>();
        for (HosDay segment : chart) {
            segments.add(segment.dutyStatus + " " + (segment.startHour * 4 + segment.startQuarter) + "-"
                    + (segment.endHour * 4 + segment.endQuarter + 1));
        }
        // The expected list shows off duty printed as 0, sleeper berth as 1, driving as 2 and on
        // duty not driving as 3. The last segment runs on to quarter 96, which is midnight.
        assertEquals(Arrays.asList("0 0-25", "3 25-27", "2 27-48", "1 48-82", "0 82-96"), segments);
    }

    /**
     * A stored event with an explicit id.
     */
    private static EldEvent stored(Long id, long time, EldEventCode code) {
        EldEvent event = new EldEvent();
        event.setId(id);
        fill(event, time, code);
        return event;
    }

    private static EldEventTemp temp(long time, EldEventCode code) {
        EldEventTemp event = new EldEventTemp();
        fill(event, time, code);
        return event;
    }

    /**
     * Chart events carry only type, status, code and time; they are handed to generateHos directly
     * and never stored.
     */
    private static EldEvent chartEvent(long time, EldEventCode code) {
        EldEvent event = new EldEvent();
        event.setEventType(EldEventType.DUTY_STATUS.getCode());
        event.setRecordStatus(EldEventRecordStatus.ACTIVE.getCode());
        event.setEventCode(code.getCode());
        event.setDateOccurrence(new Date(time));
        return event;
    }

    /**
     * Fills the fields shared by stored and temp events: user 5, an active duty-status record,
     * timezone 1 as inserted in openDatabase, and a version date equal to the occurrence date.
     */
    private static void fill(EldEventBase event, long time, EldEventCode code) {
        event.setUserId(5L);
        event.setEventType(EldEventType.DUTY_STATUS.getCode());
        event.setRecordStatus(EldEventRecordStatus.ACTIVE.getCode());
        event.setEventCode(code.getCode());
        event.setDateOccurrence(new Date(time));
        event.setDateVersion(new Date(time));
        event.setTimezoneId(1L);
        event.setDeviceKey(7);
        event.setEventSource(EldEventSource.MOBILE.getCode());
        event.setRecordOrigin(EldEventRecordOrigin.AUTOMATICALLY_RECORDED_BY_ELD.getCode());
    }
}
