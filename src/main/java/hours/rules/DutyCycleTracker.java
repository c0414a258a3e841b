/*
 * Tracks duty time against a rolling multi-day cycle limit by replaying duty events in order
 * through onEvent. Each event closes the interval since the previous one: intervals under status
 * codes 0 and 1 extend the off-duty run, while those under 2 and 3 are stored as CycleEntry
 * records and summed in usedMs, and entries older than the window are removed. A long enough
 * off-duty run zeroes the cycle, and crossing a limit appends a Violation once. exemptions and
 * remainingLimits report the state at a given date; remainingLimits first feeds a synthetic event
 * at that date, so it advances the tracked state.
 */
package hours.rules;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import solver.DataTransferParamTransferMethod;
import time.DateUtils;

public class DutyCycleTracker
  extends ComplianceRule
{
  public int cycleDays;
  public long cycleStartMs;
  
  /**
   * Set once a cycle violation is recorded, so only one is added until the next restart clears it.
   */
  public boolean violationFlagged;
  public RestartRule restRestartType;
  public List<CycleEntry> entries;
  /**
   * Cycle cap in ms; 216000000 ms is 60 h, 252000000 ms is 70 h, 432000000 ms is 120 h.
   */
  public long limitMs;
  public ViolationType violationType;
  public ExemptionType breakRequiredType;
  /**
   * Off-duty run that zeroes the cycle: 122400000 ms is 34 h, 129600000 ms is 36 h, 259200000 ms
   * is 72 h.
   */
  public long restResetMs;
  public RuleType cycleType;
  public long usedMs;
  public long offDutyMs;
  /**
   * Time under codes 2 and 3 since the last off-duty run of at least ONE_DAY_MS; it is checked
   * against CYCLE_70H_MS only for 14-day cycles.
   */
  public long continuousDrivingMs;
  /**
   * Set once the 14-day rest violation is recorded; cleared after 24 h off duty.
   */
  public boolean restViolationFlagged;
  public static final long CYCLE_70H_MS = 252000000;
  public static final long ONE_DAY_MS = 86400000;
  
  public DutyCycleTracker(CycleType rule, int resetHour)
  {
    // The defaults equal the ordinal 3 numbers (120 h over 14 days, 72 h reset); an ordinal
    // outside 0 to 3 keeps them and leaves the type fields null.
    limitMs = 432000000L;
    cycleDays = 14;
    restResetMs = 259200000L;
    
    this.resetHour = resetHour;
    
    // Ordinal 0 gives 60 h over 7 days and ordinal 1 gives 70 h over 8 days, both with a 34 h
    // reset; ordinal 2 gives 70 h over 7 days with a 36 h reset.
    switch (rule.ordinal())
    {
    case 0: 
      limitMs = 216000000L;
      cycleDays = 7;
      restResetMs = 122400000L;
      violationType = ViolationType.DRIVING_CYCLE_RULE_VIOLATION;
      restRestartType = RestartRule.DRIVING_CYCLE_RULE_RESTART;
      cycleType = RuleType.US_CYCLE;
      breakRequiredType = ExemptionType.US_BREAK_REQUIRED_CYCLE;
      break;
    case 1: 
      limitMs = 252000000L;
      cycleDays = 8;
      restResetMs = 122400000L;
      violationType = ViolationType.DRIVING_CYCLE_RULE_VIOLATION;
      restRestartType = RestartRule.DRIVING_CYCLE_RULE_RESTART;
      cycleType = RuleType.US_CYCLE;
      breakRequiredType = ExemptionType.US_BREAK_REQUIRED_CYCLE;
      break;
    case 2: 
      limitMs = 252000000L;
      cycleDays = 7;
      restResetMs = 129600000L;
      violationType = ViolationType.CYCLE_7DAYS_70H_VIOLATION;
      restRestartType = RestartRule.CONSECUTIVE_36H_CONSECUTIVE_REST_RESTART;
      cycleType = RuleType.CA_70H_7DAYS_CYCLE_LEFT;
      breakRequiredType = ExemptionType.CA_BREAK_REQUIRED_CYCLE_36H;
      break;
    case 3: 
      limitMs = 432000000L;
      cycleDays = 14;
      restResetMs = 259200000L;
      violationType = ViolationType.CYCLE_14DAYS_120H_VIOLATION;
      restRestartType = RestartRule.CONSECUTIVE_72H_CONSECUTIVE_REST_RESTART;
      cycleType = RuleType.CA_120H_14DAYS_CYCLE_LEFT;
      breakRequiredType = ExemptionType.CA_BREAK_REQUIRED_CYCLE_72H;
    }
    
  }
  
  @Override
  public Map<ExemptionType, ExemptionSummary> exemptions(Date date)
  {
    Map<ExemptionType, ExemptionSummary> summaries = new HashMap<>();
    // Remaining rest time is reported only while the previous event's status matches type 1 by
    // matchesType.
    if ((previousEvent != null) && (DataTransferParamTransferMethod.matchesType(1, previousEvent
      .dutyStatus)))
    {
      long elapsedMs = date.getTime() - previousEvent.date.getTime();
      // The time since the previous event is added to a local copy; the tracked offDutyMs is
      // left for onEvent to update.
      long offDuty = offDutyMs + elapsedMs;
      // Example: with restResetMs at 34 h, 30 h already off plus 2 h since the previous event
      // leaves 7200 s; a negative result is clamped to 0.
      long secondsRemaining = (restResetMs - offDuty) / 1000L;
      if (secondsRemaining < 0L) {
        secondsRemaining = 0L;
      }
      summaries.put(breakRequiredType, new ExemptionSummary(
        breakRequiredType, Long.valueOf(secondsRemaining), restRestartType));
    }
    return summaries;
  }
  

  @Override
  public void onEvent(DutyEvent event)
  {
    // The first event only seeds state; no interval is counted because there is no earlier event
    // to measure from.
    if (previousEvent == null)
    {
      previousEvent = event;
      DateUtils.getResetTime(event.date, resetHour);
      usedMs = 0L;
      offDutyMs = 0L;
      entries = new ArrayList<>();
      violationFlagged = false;
      continuousDrivingMs = 0L;
      restViolationFlagged = false;
      
      return;
    }
    
    // Start of the cycle window: the reset time, cycleDays days back
    Calendar cycleStart = Calendar.getInstance();
    cycleStart.setTime(event.date);
    cycleStart.set(Calendar.HOUR_OF_DAY, 0);
    cycleStart.set(Calendar.MINUTE, 0);
    cycleStart.set(Calendar.SECOND, 0);
    cycleStart.set(Calendar.MILLISECOND, 0);
    cycleStart.add(Calendar.SECOND, resetHour);
    // Example: resetHour 0, cycleDays 7, event on day D at 10:00: the start is midnight of D, the
    // event is not before it, so it moves back 6 days and the window covers D-6 through D.
    cycleStart.add(Calendar.DATE, event.date.compareTo(cycleStart.getTime()) >= 0 ? -cycleDays + 1 : -cycleDays);
    cycleStartMs = cycleStart.getTime().getTime();
    long elapsedMs = event.date.getTime() - previousEvent.date.getTime();
    
    // The interval is charged by the previous event's status, since that status held until this
    // event.
    switch (DataTransferParamTransferMethod.typeCode(previousEvent.dutyStatus))
    {
    case 0: 
    case 1: 
      offDutyMs += elapsedMs;
      break;
    case 2: 
    case 3: 
      // Any interval under code 2 or 3 ends the off-duty run.
      offDutyMs = 0L;usedMs += elapsedMs;
      continuousDrivingMs += elapsedMs;
      entries.add(new CycleEntry(previousEvent.date.getTime(), elapsedMs));
    }
    

    // Drop entries that started before the cycle window
    int expired = 0;
    // Events must arrive in time order so that entries stay sorted by startMs; the scan stops at
    // the first entry that starts inside the window.
    for (int index = 0; index < entries.size() && cycleStartMs > entries.get(index).startMs; index++) {
      expired++;
    }
    if (expired > 0) {
      for (int i = 0; i < expired; i++)
      {
        CycleEntry de = entries.remove(0);
        // For an entry that straddles the window start, only its part before cycleStartMs is
        // removed, and its part inside the window stays as an entry so that it leaves later.
        // Example: 3 h from 10:00 with the window at 12:00 takes 2 h off usedMs and keeps 1 h.
        if (de.startMs + de.durationMs >= cycleStartMs) {
          usedMs += ((de.startMs + de.durationMs - cycleStartMs) - de.durationMs);
          entries.add(0, new CycleEntry(cycleStartMs, de.startMs + de.durationMs - cycleStartMs));
        } else {
          usedMs -= de.durationMs;
        }
      }
    }
    // A full day off duty clears the continuous count used by the 14-day rest check.
    if (offDutyMs >= ONE_DAY_MS) {
      continuousDrivingMs = 0L;
      restViolationFlagged = false;
    }
    // A restart zeroes the cycle; a restart summary is recorded only if the current event's code
    // is above 1.
    if (offDutyMs >= restResetMs)
    {
      usedMs = 0L;
      entries.clear();
      violationFlagged = false;
      

      if (DataTransferParamTransferMethod.typeCode(
        event.dutyStatus) > 1) {
        summaries.add(new SummaryRecord(restRestartType, event
          .date));
        usedMs = 0L;
        entries.clear();
      }
    }
    
    // Example: with limitMs at 70 h and usedMs at 71 h, the violation is dated 1 h before this
    // event, or at the previous event's date if that is later. It is recorded only when the
    // previous status equals 3.
    if ((usedMs > limitMs) && (!violationFlagged)) {
      if (previousEvent.dutyStatus == 3)
      {
        Date violationDate = new Date(event.date.getTime() - (
          usedMs - limitMs));
        

        if (violationDate.before(previousEvent.date)) {
          violationDate = previousEvent.date;
        }
        violations.add(new Violation(violationType, violationDate));
        violationFlagged = true;
      }
    }
    

    // Only ordinal 3 and the defaults set cycleDays to 14.
    if (cycleDays == 14) {
      if ((continuousDrivingMs > CYCLE_70H_MS) && (previousEvent.dutyStatus == 3) && (!restViolationFlagged))
      {
        Date violationDate = new Date(event.date.getTime() - (
          continuousDrivingMs - CYCLE_70H_MS));
        
        if (violationDate.before(previousEvent.date)) {
          violationDate = previousEvent.date;
        }
        violations.add(new Violation(
          ViolationType.CYCLE_14DAYS_120H_REQUIRED_24H_REST_VIOLATION, 
          violationDate));
        restViolationFlagged = true;
      }
    }
    



    // Must run last, so that the next call measures its interval from this event.
    previousEvent = event;
  }
  
  @Override
  public Map<RuleType, RuleViolation> remainingLimits(Date date)
  {
    if (previousEvent != null) {
      // Charges time up to date under the previous status; later calls then measure from date, so
      // the same time is not counted twice.
      onEvent(new DutyEvent(date, previousEvent.dutyStatus));
    }
    Map<RuleType, RuleViolation> cycles = new HashMap<>();
    // Example: a 70 h limit with 69 h 30 m used gives 1800 s; an overrun is clamped to 0, and the
    // full limit is also passed in seconds.
    long secondsRemaining = (limitMs - usedMs) / 1000L;
    cycles.put(cycleType, new RuleViolation(cycleType, 
      Long.valueOf(secondsRemaining > 0L ? secondsRemaining : 0L), 
      Long.valueOf(limitMs / 1000L), violationType));
    
    return cycles;
  }
  
  /**
   * One counted interval under code 2 or 3, as its start and length in ms; the part before the
   * window start is trimmed off.
   */
  public class CycleEntry
  {
    public long startMs;
    
    public long durationMs;
    

    public CycleEntry(long startMs, long durationMs)
    {
      this.startMs = startMs;
      this.durationMs = durationMs;
    }
  }
}
