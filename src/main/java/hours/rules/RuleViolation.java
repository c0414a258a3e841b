package hours.rules;

import java.io.Serializable;
import java.util.Date;

/**
 * Time left under one rule at the evaluation date, with the limit when the rule gives it (used
 * is then limit minus the time left), and the violation type the rule raises.
 */
public class RuleViolation implements Serializable
{
  public RuleType ruleType;
  public TimeSpan duration;
  public Long limit;
  public Long used;
  public Violation violation;
  public Date date;

  public RuleViolation(RuleType ruleType, Long secondsLeft, ViolationType type)
  {
    this(ruleType, secondsLeft, null, type);
  }

  public RuleViolation(RuleType ruleType, Long secondsLeft, Long limit, ViolationType type)
  {
    this.ruleType = ruleType;
    this.duration = new TimeSpan(secondsLeft);
    this.limit = limit;
    this.used = limit == null ? null : limit - secondsLeft;
    this.violation = new Violation(type, null);
  }

  /**
   * The time left as hours and minutes, e.g. "07:30".
   */
  public String getTitle()
  {
    return duration.formatHoursMinutes();
  }
}
