/*
 * Runs hours-of-service checks over a driver's duty events up to a given date. The constructor
 * validates two cycle names and a day-start offset in seconds. calculate sorts and pads the
 * events, then passes them through a DutyCycleTracker plus one daily rule set chosen by the mode
 * field. Violations and summary records are appended to the caller's lists and sorted by date. The
 * returned ComplianceResult keeps, for each US rule or exemption type, the entry with the smallest
 * duration.
 */
package app.hos;

import app.hours.UsPassengerDailyRules;
import app.hours.UsPropertyHosRules;
import hours.rules.CarrierType;
import hours.rules.ComplianceResult;
import hours.rules.ComplianceRule;
import hours.rules.CycleType;
import hours.rules.DutyCycleTracker;
import hours.rules.DutyEvent;
import hours.rules.ExemptionSummary;
import hours.rules.ExemptionType;
import hours.rules.RuleType;
import hours.rules.RuleViolation;
import hours.rules.SummaryRecord;
import hours.rules.Violation;
import time.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComplianceCalculator
  implements Serializable
{
  public List<ComplianceRule> rules;
  public int startSeconds;
  public CycleType cycle;
  public CarrierType mode = CarrierType.PROPERTIES;
  
  public ComplianceCalculator(String inputcycle, String uscycle, int time)
  {
    startSeconds = time;
    // inputcycle must resolve to a cycle whose region is US, and uscycle to one whose region is
    // CA, compared without regard to case.
    if ((inputcycle == null) || (CycleType.valueOf(inputcycle) == null)) {
      throw new IllegalArgumentException(
        "The US Cycle must be valid!");
    }
    if (!CycleType.valueOf(inputcycle).region.equalsIgnoreCase("US")) {
      throw new IllegalArgumentException(
        "The second argument must be a US Cycle!");
    }
    if ((uscycle == null) || (CycleType.valueOf(uscycle) == null)) {
      throw new IllegalArgumentException(
        "The Canada Cycle must be valid!");
    }
    if (!CycleType.valueOf(uscycle).region.equalsIgnoreCase("CA")) {
      throw new IllegalArgumentException(
        "The third argument must be a Canada Cycle!");
    }
    cycle = CycleType.valueOf(inputcycle);
    CycleType caCycle = CycleType.valueOf(uscycle);
    // time is seconds after midnight, from 0 to 86399; for example, 21600 starts the day at 06:00.
    if ((time < 0) || (time > 86399)) {
      throw new IllegalArgumentException(
        "The starting time must be between 00:00:00 and 23:59:59 (in seconds)!");
    }
    startSeconds = time;
    
    CarrierType mode = CarrierType.PROPERTIES;
    int startHour_US = startSeconds;
    CycleType cycle = null;
    if (CycleType.valueOf(inputcycle) == CycleType.C60H7DAYS) {
      cycle = CycleType.C60H7DAYS;
    }
    if (CycleType.valueOf(inputcycle) == CycleType.C70H8DAYS) {
      cycle = CycleType.C70H8DAYS;
    }
    if (CarrierType.valueOf("PROPERTIES") == CarrierType.PASSENGERS)
    {
      List rules = new ArrayList();
      rules.add(new DutyCycleTracker(cycle, startHour_US));
      rules.add(new UsPassengerDailyRules(startHour_US));
    }
    if (CarrierType.valueOf("PROPERTIES") == mode)
    {
      List rules = new ArrayList();
      rules.add(new DutyCycleTracker(cycle, startHour_US));
      rules.add(new UsPropertyHosRules());
    }
  }
  
  /**
   * events, violations and summaryList must be non-null. violations and summaryList are appended
   * to, not cleared, so reusing them across calls accumulates entries.
   */
  public ComplianceResult calculate(List<DutyEvent> events, Date date, List<Violation> violations, List<SummaryRecord> summaryList)
  {
    if (date == null) {
      throw new IllegalArgumentException("The finishDate must not be empty");
    }
    // DateUtils.getResetTime derives an anchor from date and startSeconds; here it is used only to
    // place the padding event when events is empty.
    Date resetTime = DateUtils.getResetTime(date, startSeconds);
    
    List<DutyEvent> allEvents = new ArrayList<>();
    // results aliases allEvents, so sorting results sorts allEvents in place. Collections.sort on
    // this raw list needs DutyEvent to be Comparable.
    List results = allEvents;
    if (!events.isEmpty())
    {
      allEvents.addAll(events);
      Collections.sort(results);
      // padding event three days before the earliest event
      Date ds = allEvents.get(0).date;
      Date pad = new Date(ds.getTime() - 259200000L);
      // The pad is inserted at index 0 after sorting, so it stays the earliest event.
      allEvents.add(0, new DutyEvent(pad, 1));
    }
    else
    {
      // With no events, the list holds only this pad, placed three days before the anchor.
      Date pad = new Date(resetTime.getTime() - 259200000L);
      allEvents.add(new DutyEvent(pad, 1));
    }
    // Both branches above add a pad, so this branch runs on every call.
    if (!allEvents.isEmpty())
    {
      List<DutyEvent> paddedEvents = new ArrayList<>();
      paddedEvents.addAll(allEvents);
      DutyEvent lastEvent = paddedEvents.get(paddedEvents.size() - 1);
      // The closing event repeats the last status so the final interval runs up to date. Example:
      // last event at 14:00 with status 3 and date 18:00 adds (18:00, 3). If date is not after the
      // last event, nothing is added.
      if (date.after(lastEvent.date)) {
        paddedEvents.add(new DutyEvent(date, lastEvent.status));
      }
      results = paddedEvents;
    }
    // The mode field picks the daily rules: PROPERTIES (the default) or PASSENGERS.
    CarrierType mode = CarrierType.PROPERTIES;
    List<RuleViolation> violationList = new ArrayList<>();
    List<ExemptionSummary> exemptionList = new ArrayList<>();
    

    CycleType cycle = this.cycle;
    
    CarrierType mode3 = this.mode;
    // rules is rebuilt with new instances on every call, so rule state does not carry over from a
    // previous call, and the tracker is always first.
    rules = new ArrayList<>();
    rules.add(new DutyCycleTracker(cycle, startSeconds));
    // PASSENGERS selects the passenger daily rules. Because the local mode is PROPERTIES, the else
    // branch matches only when this.mode is PROPERTIES, and any other mode adds no daily rule.
    if (CarrierType.PASSENGERS == mode3) {
      rules.add(new UsPassengerDailyRules(startSeconds));
    } else if (mode == mode3) {
      rules.add(new UsPropertyHosRules());
    }
    // Each rule takes the previous rule's adjustPending output as its input, so changing the rule
    // order changes what later rules see.
    for (ComplianceRule rule : rules)
    {
      // Every event returned by adjustEvents goes to onEvent in order before adjustPending runs.
      List<DutyEvent> newEvents = rule.adjustEvents(results);
      for (DutyEvent event : newEvents) {
        rule.onEvent(event);
      }
      results = rule.adjustPending(newEvents);
      // remainingLimits and exemptions are both evaluated at date; a null return is skipped.
      Map<RuleType, RuleViolation> vm = rule.remainingLimits(date);
      if (vm != null) {
        violationList.addAll(vm.values());
      }
      violations.addAll(rule.getViolations());
      summaryList.addAll(rule.getSummaryRecords());
      Map<ExemptionType, ExemptionSummary> exemptions = rule.exemptions(date);
      if (exemptions != null) {
        exemptionList.addAll(exemptions.values());
      }
    }
    // Both comparators order by date only. Collections.sort is stable, so entries with equal dates
    // keep the order in which the rules produced them.
    Collections.sort(violations, new RecordKeyComparator(this));
    Collections.sort(summaryList, new SummaryKeyComparator(this));
    Map<RuleType, RuleViolation> worstCaseViolation = new HashMap<>();
    Set<RuleType> rules_US = RuleType.forRegion("US");
    for (RuleViolation v : violationList) {
      if (rules_US.contains(v.ruleType)) {
        worstCaseViolation.put(v.ruleType, v);
      }
    }
    Map<RuleType, RuleViolation> worstCaseViolation2 = new HashMap<>();
    Set<RuleType> rules_US2 = RuleType.forRegion("US");
    // For each US rule type except CA_10H_SLEEPER_BERTH_REST_REQUIRED, keeps the violation with
    // the fewest seconds, and ties keep the first one seen. Example: durations of 3600 and 1800
    // for one type leave the 1800 entry.
    for (RuleViolation v : violationList) {
      if ((rules_US2.contains(v.ruleType)) && 
        (v.ruleType != RuleType.CA_10H_SLEEPER_BERTH_REST_REQUIRED))
      {
        RuleViolation existingV = worstCaseViolation2.get(v.ruleType);
        if ((existingV == null) || (v.duration.seconds < existingV.duration.seconds)) {
          worstCaseViolation2.put(v.ruleType, v);
        }
      }
    }
    Map<ExemptionType, ExemptionSummary> exemptionSummary = new HashMap<>();
    Set<ExemptionType> V = ExemptionType.forRegion("US");
    for (ExemptionSummary es : exemptionList) {
      if (V.contains(es.exemptionType)) {
        exemptionSummary.put(es.exemptionType, es);
      }
    }
    Map<ExemptionType, ExemptionSummary> exemptionSummary2 = new HashMap<>();
    Set<ExemptionType> allLabels = ExemptionType.forRegion("US");
    // Applies the same smallest-duration choice per US exemption type, with no type excluded.
    for (ExemptionSummary es : exemptionList) {
      if (allLabels.contains(es.exemptionType))
      {
        ExemptionSummary existingES = exemptionSummary2.get(es.exemptionType);
        if ((existingES == null) || (es.duration.seconds < existingES.duration.seconds)) {
          exemptionSummary2.put(es.exemptionType, es);
        }
      }
    }
    // The result holds only the two per-type minimum maps; the per-rule lists reach the caller
    // through violations and summaryList.
    ComplianceResult r = new ComplianceResult(worstCaseViolation2, exemptionSummary2);
    
    return r;
  }
}
