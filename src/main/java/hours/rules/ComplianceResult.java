package hours.rules;

import java.io.Serializable;
import java.util.Map;

/**
 * The worst case per rule and per exemption at the evaluation date. The gauges read the 8 h break,
 * 11 h driving, 14 h window and cycle rules.
 */
public class ComplianceResult implements Serializable
{
  public Map<RuleType, RuleViolation> ruleViolations;
  public Map<ExemptionType, ExemptionSummary> exemptions;

  public ComplianceResult(Map<RuleType, RuleViolation> ruleViolations, Map<ExemptionType, ExemptionSummary> exemptions)
  {
    this.ruleViolations = ruleViolations;
    this.exemptions = exemptions;
  }

  public RuleViolation getBreakRequired()
  {
    return ruleViolations.get(RuleType.US_DRIVE_8H);
  }

  public RuleViolation getDriving()
  {
    return ruleViolations.get(RuleType.US_DRIVE_11H);
  }

  public RuleViolation getWorkShift()
  {
    return ruleViolations.get(RuleType.US_ON_DUTY_14H);
  }

  public RuleViolation getCycleRule()
  {
    return ruleViolations.get(RuleType.US_CYCLE);
  }

  public RuleViolation getBreakRule()
  {
    return getBreakRequired();
  }

  public RuleViolation getDrivingRule()
  {
    return getDriving();
  }

  public RuleViolation getWorkShiftRule()
  {
    return getWorkShift();
  }
}
