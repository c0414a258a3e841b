package hours.rules;

import java.io.Serializable;
import java.util.Date;

/**
 * A restart (a RestartType or a RestartRule) and the date it took effect.
 */
public class SummaryRecord implements Serializable
{
  public Enum<?> type;
  public Date date;

  public SummaryRecord(Enum<?> type, Date date)
  {
    this.type = type;
    this.date = date;
  }
}
