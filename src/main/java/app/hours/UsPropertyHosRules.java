/*
 * Evaluates property-carrying hours-of-service limits over a time-ordered stream of DutyEvent
 * records, with all durations in milliseconds. onEvent shifts the current event to previous, adds
 * the interval to counters picked by the previous status, detects 30-minute breaks, 10-hour resets
 * and sleeper-berth split pairs, then recounts driving since lastRestartDate and records 14-, 8-
 * and 11-hour violations. adjustEvents and adjustPending share deferredStatus to relabel and later
 * restore the last pending event's status. exemptions projects 70 hours ahead through onEvent, and
 * remainingLimits turns the counters into seconds left per rule.
 */
package app.hours;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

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

/**
 * US property-carrying hours-of-service rules:
 * - a 14-hour on-duty window after 10 consecutive hours off duty,
 * - 11 hours of driving within that window,
 * - 8 hours after driving starts without a 30-minute break,
 * with sleeper berth splits (7 hours in the sleeper berth plus at least 2 hours off)
 * counting toward the 10-hour reset.
 */

public class UsPropertyHosRules extends ComplianceRule {
  
  
  /**
   * Start of the interval being counted; null until the second event arrives.
   */
  public Date previousDate;
  public Date currentDate;
  
  public int currentStatus;
  public int previousStatus;
  
  /**
   * Status held back by adjustEvents; zero means nothing is deferred.
   */
  public int deferredStatus;
  public Map<RuleType, RuleViolation> remainingByType = new HashMap();
  
  /**
   * Set by a driving interval; while true, rest and on-duty time count toward the 30-minute break
   * and eightHourDrivingMs grows.
   */
  public boolean isDriving = false;
  
  /**
   * Start of the current 14-hour window; the 11-hour recount ignores driving before it.
   */
  public Date lastRestartDate;
  
  /**
   * Overwritten after each event with the milliseconds elapsed since lastRestartDate.
   */
  public long cumulativeDriving = 0;
  public long consecutiveRestMs = 0;
  public boolean tenHourResetDue = false;
  
  /**
   * Sleeper-only time since any other status, used to find a 7-hour split piece.
   */
  public long drivingSinceBreak = 0;
  public boolean firstSplitTaken = false;
  public long splitSleeperTotal = 0;
  
  public long extraDrivingTotal = 0;
  public Date firstDutyDate;
  public boolean secondSplitTaken = false;
  public Date secondDutyDate;
  
  
  public long dutySinceBreakMs = 0;

  public long driveSinceMs = 0;
  public long elevenHourMs = 0;

  /**
   * Start time mapped to length, in milliseconds, of each driving interval since the last reset.
   */
  public SortedMap<Long, Long> drivingHistory = new TreeMap();
  
  @Override
  public List<DutyEvent> adjustPending(List<DutyEvent> pending) {
      // Puts the status held back by adjustEvents onto the last pending event and currentStatus,
      // then clears it.
      if (this.deferredStatus != 0) {
          this.currentStatus = pending.get(pending.size()-1).status = this.deferredStatus;
          this.deferredStatus = 0;
      }

      return pending;
  }
  
  @Override
  public Map<ExemptionType, ExemptionSummary> exemptions(Date d) {
    ExemptionType t = ExemptionType.US_BREAK_REQUIRED_30M;
    RestartType rt = RestartType.OFF_30_MINUTES_RESTART;
    Map<ExemptionType, ExemptionSummary> res = new HashMap();
    
    if (this.previousDate == null) {
      return res;
    }
    
    // Projection runs only when the last interval was status 1 or 2, or status 4 after driving
    // began.
    if (1 == this.previousStatus || 2 == this.previousStatus || (isDriving && 4 == this.previousStatus)) {
      
      Calendar c = Calendar.getInstance();
      c.setTime(d);
      c.add(Calendar.HOUR, 7 * 10);
      Date d1 = c.getTime();
      
      // The projected event keeps the previous status for 70 hours and goes through onEvent, so it
      // moves the live counters and dates as a real event would.
      DutyEvent nextEvent = new DutyEvent(d1, this.previousStatus);
      this.projectedSummaries = new ArrayList();
      this.onEvent(nextEvent);
      
      Set recordT = new HashSet();
      
      for (SummaryRecord r : this.projectedSummaries) {
        
        if(recordT.contains(r.type)) {
          continue;
        }
        
        recordT.add(r.type);
        
        // Seconds from d to the first summary of each type, floored at zero.
        long seconds = ((long)(r.date.getTime() - d.getTime())) / 1000;
        if (seconds < 0) {
          seconds = 0;
        }
        
        if (r.type == rt) {
          res.put(t, new ExemptionSummary(t, Long.valueOf(seconds), r.type));
        }
        
        if (r.type == RestartType.DRIVING_WINDOW_BASIC_RESTART) {
          res.put(ExemptionType.US_BREAK_REQUIRED_BASIC_WINDOW,
                  new ExemptionSummary(ExemptionType.US_BREAK_REQUIRED_BASIC_WINDOW,
                          Long.valueOf(seconds), r.type));
        }
      }
    }
    
    // After an on-duty interval the 30-minute break is reported as a fixed 1800 seconds.
    if (this.previousDate != null && 3 == this.previousStatus) {
      res.put(t, new ExemptionSummary(t, Integer.valueOf(30 * 60), rt));
    }
    
    return res;
    
  }
  
  
  @Override
  public List<DutyEvent> adjustEvents(List<DutyEvent> pending) {
    // The last two pending events are needed for the comparison.
    if (pending.size() < 2)  {
      return pending;
    }

    DutyEvent first = pending.get(pending.size()-1);
    DutyEvent second = pending.get(pending.size()-2);

    // first is the newest event. When it repeats status 1 or 2 at a later time, it is relabelled 4
    // and the real status is kept in deferredStatus.
    if (first.status == second.status && first.date.after(second.date)) {
      int status = first.status;
      if (status == 1 || status == 2) {
        this.deferredStatus = status;
        first.status = 4;
      }
    }
    return pending;
  }
  
  
  @Override
  public void onEvent(DutyEvent nextEvent) {
    
    RestartType type = RestartType.OFF_30_MINUTES_RESTART;
    RestartType mainType = RestartType.DRIVING_WINDOW_CONTROL_POINT_RESTART;
    
    // The interval counted runs from previousDate to currentDate in the previous status.
    this.previousDate = this.currentDate;
    this.previousStatus = this.currentStatus;
    
    this.currentDate = nextEvent.date;
    this.currentStatus = nextEvent.status;
    
    // The first event opens a window and has no interval to count.
    if (this.previousDate == null) {
      lastRestartDate = this.currentDate;
      return;
    }
    
    long previousTime = previousDate.getTime();
    long duration = currentDate.getTime() - previousTime;
    
    switch (DataTransferParamTransferMethod.ordinal(previousStatus)) {
      case 0 : // off duty
        // consecutiveRestMs counts consecutive off-duty or sleeper time.
        // Driving and on-duty reset it. drivingSinceBreak is reset by off-duty time, so only
        // sleeper time builds toward the 7-hour split piece.
        consecutiveRestMs += duration;
        drivingSinceBreak = 0;
        driveSinceMs += duration;
        dutySinceBreakMs += duration;
        // Rest counts toward the 30-minute break only after driving has started.
        breakAccumulatedMs += (isDriving ? duration : 0);
        if (cumulativeDriving == 0) {
          break;
        }
        cumulativeDriving = cumulativeDriving + duration;
        break;
      case 1 : // sleeper berth
        consecutiveRestMs += duration;
        drivingSinceBreak += duration;
        driveSinceMs += duration;
        dutySinceBreakMs += duration;
        breakAccumulatedMs += (isDriving ? duration : 0);
        if (cumulativeDriving == 0) {
          break;
        }
        cumulativeDriving = cumulativeDriving + duration;
        break;
      case 2 : // driving
        isDriving = true;
        consecutiveRestMs = 0;
        drivingSinceBreak = 0;

        // Each driving interval is logged so the 11-hour total can be recounted against
        // lastRestartDate.
        elevenHourMs = elevenHourMs + duration;
        cumulativeDriving = cumulativeDriving + duration;

        drivingHistory.put(previousTime, duration);
        dutySinceBreakMs = 0;
        driveSinceMs = 0;
        breakAccumulatedMs = 0;
        break;
      case 3 : // on duty, not driving
        consecutiveRestMs = 0;
        drivingSinceBreak = 0;
        // On-duty time adds to dutySinceBreakMs and to the break count only once driving has
        // begun.
        dutySinceBreakMs = (dutySinceBreakMs + (isDriving ? duration : 0));
        breakAccumulatedMs += (isDriving ? duration : 0);

        cumulativeDriving = cumulativeDriving + duration;

        driveSinceMs = 0;
        break;
    }
    // After driving starts, every later interval, rest included, counts toward the 8-hour limit
    // until a break clears it.
    if (isDriving) {
      eightHourDrivingMs += duration;
    }

    // Example: 20 min off then 15 min sleeper after driving gives 35 min, at least break30Ms, so
    // the 8-hour count restarts. The summary is recorded when the new event is on duty (3);
    // otherwise addSummaryRestart is called and the break total is kept.
    if (breakAccumulatedMs >= break30Ms) {
      eightHourDrivingMs = 0;
      if (nextEvent.status == 3) {
        breakAccumulatedMs = 0;
        isDriving = false;
        summaries.add(new SummaryRecord(type, nextEvent.date));
      } else {
        addSummaryRestart(currentDate, dutySinceBreakMs / 1000, break30Ms / 1000, type);
      }
    }

    // Checked in order: a full 10-hour rest, then a 7-hour sleeper piece, then a rest of at least
    // 2 hours that ended in a status whose ordinal is above 1.
    if (consecutiveRestMs >= tenHourResetMax) {
      tenHourResetDue = true;
    } else if (drivingSinceBreak >= splitSleeperPrimaryMinimum) {
      splitSleeperTotal += drivingSinceBreak;
      if (firstSplitTaken) {
        secondSplitTaken = true;
        secondDutyDate = currentDate;
      } else {
        firstSplitTaken = true;
        firstDutyDate = currentDate;
      }
      drivingSinceBreak = 0;
    } else if (consecutiveRestMs >= splitSleeperSecondaryMinimum && DataTransferParamTransferMethod.ordinal(currentStatus) > 1 ) {
      // Example: 3 h off ending in driving adds 3 h here; paired with a 7 h sleeper piece the
      // total reaches 10 h.
      extraDrivingTotal += consecutiveRestMs;
      secondSplitTaken = true;
      secondDutyDate = currentDate;
      drivingSinceBreak = 0;
    }

    // All counters clear and the window restarts at currentDate. The flag and summary clear only
    // when the new status ordinal is above 1, so later rest events repeat the reset and move
    // lastRestartDate to the end of the rest.
    if (tenHourResetDue) {
      RestartType rt = RestartType.DRIVING_WINDOW_BASIC_RESTART;
      addSummaryRestart(currentDate, driveSinceMs / 1000, tenHourResetMax / 1000, rt);
      cumulativeDriving = 0;
      consecutiveRestMs = 0;
      drivingSinceBreak = 0;
      firstSplitTaken = false;
      splitSleeperTotal = 0;
      extraDrivingTotal = 0;
      firstDutyDate = null;
      secondSplitTaken = false;
      secondDutyDate = null;
      isDriving = false;
      eightHourDrivingMs = 0;
      breakAccumulatedMs = 0;

      elevenHourMs = 0;
      drivingHistory.clear();
      lastRestartDate = currentDate;

      if (DataTransferParamTransferMethod.ordinal(nextEvent.status) > 1) {
        SummaryRecord s = new SummaryRecord(rt, currentDate);
        summaries.add(s);
        tenHourResetDue = false;
      }
    } else if (firstSplitTaken && secondSplitTaken && (splitSleeperTotal + extraDrivingTotal) >= tenHourResetMax) {

      // A split pair totalling at least 10 hours restarts the window at the new event. Which piece
      // came later decides whether secondDutyDate is also cleared. The pieces and summary are
      // cleared only once the status ordinal is above 1.
      if (firstDutyDate.getTime() > secondDutyDate.getTime()) {

        lastRestartDate = nextEvent.date;

        if (DataTransferParamTransferMethod.ordinal(nextEvent.status) > 1) {
          splitSleeperTotal = 0;
          extraDrivingTotal = 0;

          secondSplitTaken = false;
          secondDutyDate = null;
          firstSplitTaken = false;
          firstDutyDate = null;

          SummaryRecord s = new SummaryRecord(mainType, nextEvent.date);
          summaries.add(s);

        }
      } else {
        lastRestartDate = nextEvent.date;
        if (DataTransferParamTransferMethod.ordinal(nextEvent.status) > 1) {
          splitSleeperTotal = 0;
          extraDrivingTotal = 0;

          secondSplitTaken = false;
          drivingSinceBreak = 0;

          firstSplitTaken = false;
          firstDutyDate = null;

          SummaryRecord s = new SummaryRecord(mainType, nextEvent.date);
          summaries.add(s);

        }
      }
      eightHourDrivingMs = 0;
    }

    Date d2 = lastRestartDate;

    Iterator<Map.Entry<Long, Long>> iter = drivingHistory.entrySet().iterator();

    long recountedEleven = 0;
    // Example: an entry starting 1 h before lastRestartDate and lasting 3 h adds 2 h; entries that
    // ended before it are removed.
    while (iter.hasNext()) {
      Map.Entry<Long, Long> e = iter.next();
      long drivingEventTime = e.getKey();

      if (drivingEventTime + e.getValue() < d2.getTime()) {
        iter.remove();
      } else if (e.getKey() < d2.getTime()) {
        recountedEleven += (e.getValue() - (d2.getTime()-e.getKey()));
      } else {
        recountedEleven += e.getValue();
      }

    }

    elevenHourMs = recountedEleven;

    cumulativeDriving = currentDate.getTime() - lastRestartDate.getTime();

    // the 14-hour window excludes the qualifying sleeper berth time
    long windowMs = cumulativeDriving;
    // Qualifying sleeper time is subtracted when it fits: 15 h elapsed with a 7 h piece leaves 8
    // h.
    if (windowMs >= splitSleeperTotal) {
      windowMs = windowMs - splitSleeperTotal;
    }


    // Violations are recorded only after an interval whose raw status is 3.
    if (previousStatus != 3) {
      return;
    }

    if (windowMs > 14 * 60 * 60 * 1000) {
      Date d = new Date();

      // If the limit was already passed at previousDate, the stamp goes there; otherwise 15 h in
      // the window after a 2 h interval puts it 1 h before currentDate.
      if ((windowMs - duration) > 14 * 60 * 60 * 1000) {
        d.setTime(previousDate.getTime());

      } else {
        d.setTime(currentDate.getTime()-(windowMs - (14 * 60 * 60 * 1000)));

      }

      violations.add(new Violation(ViolationType.DRIVING_FOURTEEN_WINDOW_RULE_VIOLATION, d));
    }

    // The 8- and 11-hour checks place their stamps the same way.
    if (eightHourDrivingMs > 8 * 60 * 60 * 1000) {
      Date d = new Date();
      if ((eightHourDrivingMs-duration) >  8 * 60 * 60 * 1000) {
        d.setTime(previousDate.getTime());
      } else {
        d.setTime(currentDate.getTime() - (eightHourDrivingMs - (8 * 60 * 60 * 1000)));
      }

      violations.add(new Violation(ViolationType.DRIVING_EIGHT_NO_BREAK_RULE_VIOLATION, d));
    }

    if (elevenHourMs > 11 * 60 * 60 * 1000) {
      Date d = new Date();
      if ((elevenHourMs - duration) > 11 * 60 * 60 * 1000) {
        d.setTime(previousDate.getTime());
      } else {
        d.setTime(currentDate.getTime() - (elevenHourMs - (11 * 60 * 60 * 1000)));
      }
      violations.add(new Violation(ViolationType.DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION, d));
    }
  
  }
  
  @Override
  public Map<RuleType, RuleViolation> remainingLimits(Date nextEventDate) {
    
    Long seconds;
    RuleViolation v;

      RuleType driving11H = RuleType.US_DRIVE_11H;
      ViolationType drivingEightNoB = ViolationType.DRIVING_EIGHT_NO_BREAK_RULE_VIOLATION;
      RuleType driving8h = RuleType.US_DRIVE_8H;
      RuleType drivingFourteenH = RuleType.US_ON_DUTY_14H;
      ViolationType DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION = ViolationType.DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION;


        // Uses the same window as onEvent: sleeper time is subtracted from cumulativeDriving, or,
        // when the sleeper time is larger, cumulativeDriving is subtracted whole.
        long millis =    fourteenWindowMax - ((cumulativeDriving < splitSleeperTotal)?cumulativeDriving:(cumulativeDriving-splitSleeperTotal));

      if (millis > 0) {
            seconds = Long.valueOf(millis / 1000);
            // The 50400, 28800 and 39600 passed along are 14, 8 and 11 hours in seconds; each
            // remaining value is floored at zero.
            v = new RuleViolation(drivingFourteenH, seconds, 50400L, ViolationType.DRIVING_FOURTEEN_WINDOW_RULE_VIOLATION);
          this.remainingByType.put(drivingFourteenH, v);
      } else {
          this.remainingByType.put(drivingFourteenH, new RuleViolation(drivingFourteenH, Long.valueOf(0L), 50400L, ViolationType.DRIVING_FOURTEEN_WINDOW_RULE_VIOLATION));
      }

        millis = eightHourDrivingMax - eightHourDrivingMs;
        if (millis > 0) {
            seconds = Long.valueOf(millis / 1000);
            v = new RuleViolation(driving8h, seconds, 28800L, drivingEightNoB);
            this.remainingByType.put(driving8h, v);
        } else {
            this.remainingByType.put(driving8h, new RuleViolation(driving8h, Long.valueOf(0L), 28800L, drivingEightNoB));
        }

        millis    = elevenHourMax - elevenHourMs;

      if (millis > 0) {
          seconds = Long.valueOf(millis / 1000);
          v = new RuleViolation(driving11H, seconds, 39600L, DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION);
        this.remainingByType.put(driving11H, v);
    } else {
        this.remainingByType.put(driving11H, new RuleViolation(driving11H, Long.valueOf(0L), 39600L, DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION));
    }

    // The same map instance is refilled and returned on every call.
    return this.remainingByType;
  }
  
  /**
   * Milliseconds of any status since driving began, cleared by a 30-minute break or reset.
   */
  public long eightHourDrivingMs = 0;
  public long breakAccumulatedMs = 0;

  /**
   * Limits below are in milliseconds.
   */
  private static final long tenHourResetMax = 10 * 60 * 60 * 1000;
  private static final long splitSleeperPrimaryMinimum = 7 * 60 * 60 * 1000;
  private static final long splitSleeperSecondaryMinimum = 2 * 60 * 60 * 1000;

  private static final long elevenHourMax = 11 * 60 * 60 * 1000;
  private static final long eightHourDrivingMax = 8 * 60 * 60 * 1000;
  private static final long fourteenWindowMax = 14 * 60 * 60 * 1000;
  private static final long break30Ms = 30 * 60 * 1000;
  
  
}
