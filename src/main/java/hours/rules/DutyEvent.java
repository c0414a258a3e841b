package hours.rules;

import java.io.Serializable;
import java.util.Date;

/**
 * A duty-status change: status (1 off duty, 2 sleeper berth, 3 driving, 4 on duty not driving)
 * holds from date until the next event. Events sort by date.
 */
public class DutyEvent implements Comparable<DutyEvent>, Serializable
{
  public Date date;
  public int status;
  public int dutyStatus;

  public DutyEvent(Date date, int status)
  {
    this.date = date;
    this.status = dutyStatus = status;
  }

  @Override
  public int compareTo(DutyEvent other)
  {
    return date.compareTo(other.date);
  }
}
