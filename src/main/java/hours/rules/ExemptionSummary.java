package hours.rules;

import java.io.Serializable;

/**
 * Time left until a rest completes the given restart.
 */
public class ExemptionSummary implements Serializable
{
  public ExemptionType exemptionType;
  public TimeSpan duration;
  public Enum<?> restart;

  public ExemptionSummary(ExemptionType exemptionType, Number secondsLeft, Enum<?> restart)
  {
    this.exemptionType = exemptionType;
    this.duration = new TimeSpan(secondsLeft.longValue());
    this.restart = restart;
  }
}
