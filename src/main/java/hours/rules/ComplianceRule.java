package hours.rules;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rules.RestartType;

/**
 * One hours-of-service rule. The calculator hands it the events through adjustEvents, then onEvent
 * for each event, then adjustPending, and reads the remaining limits, violations, restart records
 * and exemptions at the given date.
 */
public abstract class ComplianceRule
{
  public DutyEvent previousEvent;
  public DutyEvent lastEvent;
  public int resetHour;
  public int cycle;
  public List<Violation> violations = new ArrayList<>();
  public List<SummaryRecord> summaries = new ArrayList<>();
  public List<SummaryRecord> projectedSummaries = new ArrayList<>();

  public List<DutyEvent> adjustEvents(List<DutyEvent> pending)
  {
    return pending;
  }

  public abstract void onEvent(DutyEvent event);

  public List<DutyEvent> adjustPending(List<DutyEvent> pending)
  {
    return pending;
  }

  public abstract Map<RuleType, RuleViolation> remainingLimits(Date date);

  public abstract Map<ExemptionType, ExemptionSummary> exemptions(Date date);

  public List<Violation> getViolations()
  {
    return violations;
  }

  public List<SummaryRecord> getSummaryRecords()
  {
    return summaries;
  }

  /**
   * Records the restart in projectedSummaries, dated when the rest reached the required length: a
   * rest of restSeconds ending at date, against requiredSeconds.
   */
  public void addSummaryRestart(Date date, long restSeconds, long requiredSeconds, RestartType type)
  {
    projectedSummaries.add(new SummaryRecord(type, new Date(date.getTime() - (restSeconds - requiredSeconds) * 1000L)));
  }
}
