package app.parameter;

import app.eld.DriverIdField;
import app.eld.TimestampField;
import app.protocol.Parameter;

/**
 * Id 0x002A, current user information: the driver id block and the time it was set.
 */
public class TimeParameter extends Parameter {

	public TimeParameter() {
		super((short) 0x002A);
		elements.add(new DriverIdField());
		elements.add(new TimestampField());
	}

	/**
	 * The current user's driver id.
	 */
	public int getValue() {
		return ((DriverIdField) elements.get(0)).driverId;
	}

	@Override
	public String format(boolean useTranslation) {
		return elements.get(0).format(useTranslation) + "\n" + elements.get(1).format(useTranslation);
	}
}
