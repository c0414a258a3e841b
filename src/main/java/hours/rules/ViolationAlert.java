package hours.rules;

import java.io.Serializable;

/**
 * Carries only a violation type; serializable like Violation.
 */
public class ViolationAlert implements Serializable {
	public ViolationType type;
	
	public ViolationAlert(ViolationType type, Integer hours) {
		this.type = type;
	}
}
