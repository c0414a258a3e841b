package app.hos;

import static org.junit.Assert.assertEquals;

import hours.rules.CarrierType;
import hours.rules.ComplianceResult;
import hours.rules.CycleType;
import hours.rules.DutyCycleTracker;
import hours.rules.DutyEvent;
import hours.rules.ExemptionType;
import hours.rules.RestartRule;
import hours.rules.RuleType;
import hours.rules.SummaryRecord;
import hours.rules.Violation;
import hours.rules.ViolationType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * Duty days laid out by hand and run through the calculator; expected times follow from the
 * limits (11 h driving, 14 h window, 8 h without a 30 min break, 70 h in 8 days with a 34 h
 * restart, passenger 10 h driving and 15 h on duty, Canada 70 h in 7 days with a 36 h restart).
 * Day 0 is Monday 3 June 2024, in the default time zone; the day starts at midnight.
 */
public class ComplianceCalculatorTest {

    private static final int OFF = 1;
    private static final int D = 3;
    private static final int ON = 4;

    private final List<Violation> violations = new ArrayList<>();
    private final List<SummaryRecord> summaries = new ArrayList<>();

    /** Driving 6 h, a 1 h break, then 5.5 h more: the 11th hour of driving ends at 18:30. */
    @Test
    public void elevenHoursOfDriving() {
        ComplianceResult result = calculate(CarrierType.PROPERTIES, at(0, 19.75),
                ev(0, 6, ON), ev(0, 6.5, D), ev(0, 12.5, OFF), ev(0, 13.5, D), ev(0, 19, OFF));

        assertEquals(Arrays.asList("DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION Mon 18:30"), violationTexts());
        assertEquals(0, seconds(result, RuleType.US_DRIVE_11H));
        // the window opened at 06:00: 15 min left at 19:45
        assertEquals(15 * 60, seconds(result, RuleType.US_ON_DUTY_14H));
        // the 30 min off since 19:00 restarted the 8 h clock; 12 h on duty leaves 58 h of the cycle
        assertEquals(8 * 3600, seconds(result, RuleType.US_DRIVE_8H));
        assertEquals(58 * 3600, seconds(result, RuleType.US_CYCLE));
        // a 10 h rest from 19:00 ends at 05:00, 9 h 15 min after 19:45
        assertEquals(9 * 3600 + 15 * 60, result.exemptions.get(ExemptionType.US_BREAK_REQUIRED_BASIC_WINDOW).duration.seconds.intValue());
    }

    /** On duty from 06:00, 9 h of driving with breaks: driving after 20:00 breaks the 14 h window. */
    @Test
    public void fourteenHourWindow() {
        ComplianceResult result = calculate(CarrierType.PROPERTIES, at(0, 21.5),
                ev(0, 6, ON), ev(0, 10, D), ev(0, 14, OFF), ev(0, 15, D), ev(0, 18, ON), ev(0, 19, D), ev(0, 21, OFF));

        assertEquals(Arrays.asList("DRIVING_FOURTEEN_WINDOW_RULE_VIOLATION Mon 20:00"), violationTexts());
        assertEquals(0, seconds(result, RuleType.US_ON_DUTY_14H));
        // the window's clock names the 14 h violation, as the imminent-violations list shows it
        assertEquals(ViolationType.DRIVING_FOURTEEN_WINDOW_RULE_VIOLATION, result.ruleViolations.get(RuleType.US_ON_DUTY_14H).violation.type);
        assertEquals(2 * 3600, seconds(result, RuleType.US_DRIVE_11H));
    }

    /** 9 h of driving from 06:30 without a break: the 8 h limit passes at 14:30; 10 min off leaves 20 min of break. */
    @Test
    public void thirtyMinuteBreakAfterEightHours() {
        ComplianceResult result = calculate(CarrierType.PROPERTIES, at(0, 15 + 40 / 60.0),
                ev(0, 6, ON), ev(0, 6.5, D), ev(0, 15.5, OFF));

        assertEquals(Arrays.asList("DRIVING_EIGHT_NO_BREAK_RULE_VIOLATION Mon 14:30"), violationTexts());
        assertEquals(0, seconds(result, RuleType.US_DRIVE_8H));
        assertEquals(20 * 60, result.exemptions.get(ExemptionType.US_BREAK_REQUIRED_30M).duration.seconds.intValue());

        // while driving, the whole 30 min break is still ahead
        result = calculate(CarrierType.PROPERTIES, at(0, 10), ev(0, 6, ON), ev(0, 6.5, D));
        assertEquals(30 * 60, result.exemptions.get(ExemptionType.US_BREAK_REQUIRED_30M).duration.seconds.intValue());
        assertEquals(8 * 3600 - 3 * 3600 - 30 * 60, seconds(result, RuleType.US_DRIVE_8H));
    }

    /**
     * Seven days of 10 h on duty fill the 70 h of the 8-day cycle; driving on day 8 breaks it at
     * once. 34 h off then restart the cycle, so 1 h of driving leaves 69 h.
     */
    @Test
    public void seventyHoursInEightDaysAndThirtyFourHourRestart() {
        List<DutyEvent> events = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            events.addAll(Arrays.asList(ev(day, 6, D), ev(day, 10, OFF), ev(day, 11, D), ev(day, 14.5, ON), ev(day, 17, OFF)));
        }
        events.addAll(Arrays.asList(ev(7, 6, D), ev(7, 7, OFF), ev(8, 17, D), ev(8, 18, OFF)));

        ComplianceResult result = calculate(CarrierType.PROPERTIES, at(8, 18.5), events.toArray(new DutyEvent[0]));

        assertEquals(Arrays.asList("DRIVING_CYCLE_RULE_VIOLATION Mon 06:00"), violationTexts());
        assertEquals(69 * 3600, seconds(result, RuleType.US_CYCLE));
        assertEquals(at(8, 17), restart(RestartRule.DRIVING_CYCLE_RULE_RESTART).date);
    }

    /** A shift that runs over midnight leaves the 8-day window in two parts, a day apart. */
    @Test
    public void cycleTimeLeavesTheWindowInParts() {
        List<DutyEvent> events = new ArrayList<>(Arrays.asList(ev(0, 22, D), ev(1, 2, OFF)));
        for (int day = 1; day <= 9; day++) {
            events.addAll(Arrays.asList(ev(day, 12, ON), ev(day, 13, OFF)));
        }

        ComplianceResult result = calculate(CarrierType.PROPERTIES, at(9, 13.5), events.toArray(new DutyEvent[0]));

        // the window starts on day 2: the 1 h shifts of days 2 to 9 remain
        assertEquals((70 - 8) * 3600, seconds(result, RuleType.US_CYCLE));
    }

    /** Passenger carrier: 15 h on duty are reached at 18:00 and 10 h of driving at 19:00. */
    @Test
    public void passengerTenHoursDrivingAndFifteenOnDuty() {
        DutyEvent[] day = {ev(0, 3, ON), ev(0, 8, D), ev(0, 12, ON), ev(0, 13, D), ev(0, 20, OFF)};

        // still driving at 17:00: 14 h on duty and 8 h of driving so far
        ComplianceResult result = calculate(CarrierType.PASSENGERS, at(0, 17), Arrays.copyOf(day, 4));
        assertEquals(3600, seconds(result, RuleType.US_PASSENGER_ON_DUTY_15H));
        assertEquals(2 * 3600, seconds(result, RuleType.US_PASSENGER_DRIVE_10H));
        assertEquals(new ArrayList<String>(), violationTexts());

        result = calculate(CarrierType.PASSENGERS, at(0, 20.5), day);
        assertEquals(Arrays.asList("DRIVING_FIFTEEN_ON_DUTY_HOUR_RULE_VIOLATION Mon 18:00",
                "DRIVING_TEN_DRIVING_HOUR_RULE_VIOLATION Mon 19:00"), violationTexts());
        assertEquals(0, seconds(result, RuleType.US_PASSENGER_ON_DUTY_15H));
        assertEquals(0, seconds(result, RuleType.US_PASSENGER_DRIVE_10H));
        // off since 20:00: the 8 h rest that resets both windows ends at 04:00, 7 h 30 min after 20:30
        assertEquals(7 * 3600 + 30 * 60, result.exemptions.get(ExemptionType.US_BREAK_REQUIRED_BASIC_PASSENGES).duration.seconds.intValue());
    }

    /**
     * Canada 70 h in 7 days: six 12 h days pass 70 h on Saturday at 16:00. 35 h off is short of the
     * 36 h restart, so on Monday the window (Tuesday on) still holds 60 h, plus 1 h driven.
     */
    @Test
    public void canadianSeventyHoursInSevenDays() {
        DutyCycleTracker tracker = new DutyCycleTracker(CycleType.CA_C70H7DAYS, 0);
        for (int day = 0; day < 6; day++) {
            tracker.onEvent(ev(day, 6, D));
            tracker.onEvent(ev(day, 18, OFF));
        }
        tracker.onEvent(ev(7, 5, D));
        tracker.onEvent(ev(7, 6, OFF));

        violations.addAll(tracker.getViolations());
        assertEquals(Arrays.asList("CYCLE_7DAYS_70H_VIOLATION Sat 16:00"), violationTexts());
        assertEquals(9 * 3600, tracker.remainingLimits(at(7, 6.5)).get(RuleType.CA_70H_7DAYS_CYCLE_LEFT).duration.seconds.intValue());
        assertEquals(new ArrayList<SummaryRecord>(), tracker.getSummaryRecords());
    }

    private ComplianceResult calculate(CarrierType mode, Date now, DutyEvent... events) {
        ComplianceCalculator calculator = new ComplianceCalculator("C70H8DAYS", "CA_C70H7DAYS", 0);
        calculator.mode = mode;
        violations.clear();
        summaries.clear();
        return calculator.calculate(new ArrayList<>(Arrays.asList(events)), now, violations, summaries);
    }

    private static int seconds(ComplianceResult result, RuleType type) {
        return result.ruleViolations.get(type).duration.seconds;
    }

    /** The latest restart of that type. */
    private SummaryRecord restart(Enum<?> type) {
        SummaryRecord latest = null;
        for (SummaryRecord record : summaries) {
            if (record.type == type) {
                latest = record;
            }
        }
        return latest;
    }

    private List<String> violationTexts() {
        SimpleDateFormat format = new SimpleDateFormat("EEE HH:mm", Locale.US);
        List<String> texts = new ArrayList<>();
        for (Violation violation : violations) {
            texts.add(violation.type + " " + format.format(violation.date));
        }
        return texts;
    }

    private static DutyEvent ev(int day, double hour, int status) {
        return new DutyEvent(at(day, hour), status);
    }

    /** The given hour (6.5 is 06:30) of day 0 plus day days. */
    static Date at(int day, double hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.JUNE, 3 + day);
        calendar.add(Calendar.MINUTE, (int) Math.round(hour * 60));
        return calendar.getTime();
    }
}
