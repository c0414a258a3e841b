/*
 * Serializable holder that carries a violation type for an alert.
 */
package hours.rules;

import java.io.Serializable;
import java.util.Date;

public class ViolationAlert implements Serializable {
	public ViolationType type;
	
	public ViolationAlert(Date date, ViolationType type) {
		this.type = type;
	}
}
