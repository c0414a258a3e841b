/*
 * Tracks a passenger-carrying driver's on-duty and driving seconds over a time-ordered stream of
 * DutyEvent records. onEvent pairs the stored lastEvent with the new event and passes the span
 * between them to applyEvent, which adds it to counters chosen by the earlier status and records
 * restarts and violations. The counters, lastEvent, summaries and violations are shared state, so
 * events must arrive in order. remainingLimits reports what is left of 15 and 10 hours, and
 * exemptions projects ahead to the next restart.
 */
package app.hours;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import solver.DataTransferParamTransferMethod;

import hours.rules.ComplianceRule;
import hours.rules.ExemptionSummary;
import hours.rules.ExemptionType;
import rules.RestartType;
import hours.rules.RuleType;
import hours.rules.RuleViolation;
import hours.rules.DutyEvent;
import hours.rules.SummaryRecord;
import hours.rules.ViolationType;
import hours.rules.Violation;
import time.DateUtils;

public class UsPassengerDailyRules extends ComplianceRule {
  /*
   * Passenger-carrying limits: 15 hours on duty and 10 hours of driving, both reset
   * by 8 consecutive hours off duty or in the sleeper berth.
   */
  
  public long drivingSinceRestart = 0;
  
  /**
   * Seconds counted toward the 15-hour limit. Driving intervals add here as well as to
   * drivingWindow; drivingSinceRestart, the rest count, is zeroed by either working status.
   */
  public long onDutyWindow = 0;
  public long drivingWindow = 0;
  
  
  @Override
  public void onEvent(DutyEvent nextEvent) {
    // The first event only becomes lastEvent, because there is no earlier event to measure an
    // interval from.
    if (lastEvent == null) {
      lastEvent = nextEvent;
      Date now = nextEvent.date;
      DateUtils.getResetTime(now, cycle);
      return;
    }
    
    Date d0 = lastEvent.date;
    int status0 = lastEvent.status;
    
    Date d1 = nextEvent.date;
    // applyEvent ends by setting lastEvent to nextEvent, which sets up the next call.
    applyEvent(d0, status0, d1, nextEvent);
    
  }
  
  public final void applyEvent(Date d0, int status0, Date d1, DutyEvent event) {
    // The interval d0 to d1 is counted in status0, the state the driver was in from d0 onward.
    long secondsBetweenRecords = DateUtils.secondsBetween(d0, d1);
    
    switch (DataTransferParamTransferMethod.ordinal(status0)) {
      // on duty, not driving
      case 3:
        onDutyWindow += secondsBetweenRecords;
        drivingSinceRestart = 0;
        break;
      // off duty or sleeper berth
      case 0:
      case 1:
        drivingSinceRestart += secondsBetweenRecords;
        break;
      // driving
      case 2:
        drivingWindow += secondsBetweenRecords;
        onDutyWindow += secondsBetweenRecords;
        drivingSinceRestart = 0;
        break;
    }
    
    // Eight hours (28800 s) of rest clears both windows. For example, 5 h off then 3 h sleeper
    // reaches 28800 and resets; any driving or on-duty interval between them zeroes the count.
    if (drivingSinceRestart >= 8 * 60 * 60) {
      summaries.add(new SummaryRecord(RestartType.DRIVING_PASSENGER_RESTART, d1));
      addSummaryRestart(d1, drivingSinceRestart, 8 * 60 * 60, RestartType.DRIVING_PASSENGER_RESTART);
      
      drivingWindow = 0;
      onDutyWindow = 0;
      drivingSinceRestart = 0;
    }
    // Limits are checked only after an interval whose status compares equal to 3.
    if (DataTransferParamTransferMethod.equal(status0, 3)) {
      if (onDutyWindow > 15 * 60 * 60) {
        // If the window was already over the limit before this interval, the violation is stamped
        // at d0. Otherwise it is moved back from d1 to the crossing point.
        Date c = (onDutyWindow - secondsBetweenRecords > 15 * 60 * 60) ?
                 d0 : new Date(d1.getTime() - (onDutyWindow - 15 * 60 * 60) * 1000);
        // Example: onDutyWindow at 14 h before a 2 h interval becomes 16 h; 16 h minus 2 h is not
        // over 15 h, so the stamp is d1 minus 1 h, when the 15th hour ran out.
        this.addViolation(ViolationType.DRIVING_FIFTEEN_ON_DUTY_HOUR_RULE_VIOLATION, c, event);
      }
      
      if (drivingWindow > 10 * 60 * 60) {
        Date c = (drivingWindow - secondsBetweenRecords > 10 * 60 * 60) ?
                 d0 : new Date(d1.getTime() - (drivingWindow - 10 * 60 * 60) * 1000);
        // Same placement as the 15-hour check, measured against 10 hours of driving.
        this.addViolation(ViolationType.DRIVING_TEN_DRIVING_HOUR_RULE_VIOLATION, c, event);
      }
    }
    
    this.lastEvent = event;
    
  }
  
  
  @Override
  public Map<RuleType, RuleViolation> remainingLimits(Date nextEventDate) {
    // With no event yet there is nothing to project, so the current counters are reported.
    if (lastEvent == null) {
      return this.remainingLimits();
    }
    
    Date d0 = lastEvent.date;
    int status0 = lastEvent.status;
    
    // The synthetic event keeps the last status, so elapsed time counts as if the driver stayed in
    // it; this changes the live counters and lastEvent.
    DutyEvent nextEvent = new DutyEvent(nextEventDate, status0);
    
    // Skipped when nextEventDate is not after the last event, so no negative interval is added.
    if (d0.before(nextEventDate)) {
      this.applyEvent(d0, status0, nextEventDate, nextEvent);
    }
    
    // If the rest count still stands at 8 hours or more here, the windows are cleared and a
    // work-shift restart is recorded at nextEventDate.
    if (drivingSinceRestart >= 8 * 60 * 60) {
      onDutyWindow = 0;
      drivingWindow = 0;
      drivingSinceRestart = 0;
      
      summaries.add(new SummaryRecord(RestartType.WORK_SHIFT_CONSECUTIVE_EIGTH_HOUR_OFFDUTY_RESTART, nextEventDate));
      DateUtils.secondsBetween(d0, nextEventDate);
      addSummaryRestart(nextEventDate, drivingSinceRestart, 8 * 60 * 60, RestartType.WORK_SHIFT_CONSECUTIVE_EIGTH_HOUR_OFFDUTY_RESTART);
      this.lastEvent = nextEvent;
    }
    
    return this.remainingLimits();
  }
  
  @Override
  public Map<ExemptionType, ExemptionSummary> exemptions(Date d) {
    // Stays empty unless the last status is 1 or 2.
    Map<ExemptionType, ExemptionSummary> res = new HashMap();
    
    if (lastEvent == null) {
      return res;
    }
    
    Date d0 = lastEvent.date;
    int status0 = lastEvent.status;
    
    if (DataTransferParamTransferMethod.equal(1, status0) || DataTransferParamTransferMethod.equal(2, lastEvent.status)) {
      
      Calendar c = Calendar.getInstance();
      c.setTime(d);
      // The projection ends 70 hours after d.
      c.add(Calendar.HOUR, 7 * 10);
      
      Date d1 = c.getTime();
      
      DutyEvent nextEvent = new DutyEvent(d1, 3);
      
      this.projectedSummaries = new ArrayList();
      // The projection goes through applyEvent, so it also advances the live counters and
      // lastEvent.
      this.applyEvent(d0, status0, d1, nextEvent);
      
      Set recordT = new HashSet();
      
      for (SummaryRecord r : this.projectedSummaries) {
        // Only summaries later than d count, and only the first of each restart type.
        if (r.date.compareTo(d) <= 0 || recordT.contains(r.type)) {
          continue;
        }
        recordT.add(r.type);
        
        // A restart 3 h after d gives 10800 seconds.
        long seconds = (r.date.getTime() - d.getTime()) / 1000;
        if (r.type.equals(RestartType.DRIVING_PASSENGER_RESTART)) {
          res.put(ExemptionType.US_BREAK_REQUIRED_BASIC_PASSENGES, new ExemptionSummary(ExemptionType.US_BREAK_REQUIRED_BASIC_PASSENGES, Long.valueOf(seconds), r.type));
        }
      }
      
    }
    
    return res;
  }
  
  public UsPassengerDailyRules(int cycleIndex) {
    super();
    // cycle is inherited and is passed to DateUtils.getResetTime on the first event.
    this.cycle = cycleIndex;
  }
  
  public final void addViolation(ViolationType type, Date d, DutyEvent event) {
    // Besides recording the violation, writes its time and type to standard output and moves
    // lastEvent to event.
    violations.add(new Violation(type, d));
    String msg = d + " " + type;
    System.out.println(msg);
    this.lastEvent = event;
  }
  
  
  public final Map<RuleType, RuleViolation> remainingLimits() {
    Map<RuleType, RuleViolation> remainingLimits = new HashMap();
    
    // Remaining seconds are clamped at zero: with onDutyWindow at 16 h, 15 h minus 16 h is
    // negative and 0 is reported.
    long seconds = 15 * 60 * 60 - onDutyWindow;
    long secondsDrive = 10 * 60 * 60 - drivingWindow;
    
    remainingLimits.put(RuleType.US_PASSENGER_ON_DUTY_15H, new RuleViolation(RuleType.US_PASSENGER_ON_DUTY_15H, Long.valueOf(seconds <= 0 ? 0 : seconds), ViolationType.DRIVING_FIFTEEN_ON_DUTY_HOUR_RULE_VIOLATION));
    remainingLimits.put(RuleType.US_PASSENGER_DRIVE_10H, new RuleViolation(RuleType.US_PASSENGER_DRIVE_10H, Long.valueOf(secondsDrive > 0 ? secondsDrive : 0), ViolationType.DRIVING_TEN_DRIVING_HOUR_RULE_VIOLATION));
    
    return remainingLimits;
  }
}
