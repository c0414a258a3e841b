/*
 * Records a rule's violation type and the time it is dated to.
 */
package hours.rules;

import java.io.Serializable;
import java.util.Date;

public class Violation implements Serializable
{
	public Date date;
	public ViolationType type;

  public Violation(ViolationType type, Date date)
  {
    this.type = type;
    this.date = date;
  }
}
