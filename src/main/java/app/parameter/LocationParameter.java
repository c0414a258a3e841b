package app.parameter;

import app.eld.ListRecord;
import app.eld.SingleByteField;
import app.protocol.Parameter;

/**
 * Id 0x002B, general status of drivers: a count byte, then that many 10-byte driver status
 * blocks.
 */
public class LocationParameter extends Parameter {

	public LocationParameter() {
		super((short) 0x002B);
		elements.add(new SingleByteField());
		elements.add(new ListRecord(4));
	}

	@Override
	public String format(boolean useTranslation) {
		return elements.get(1).format(useTranslation);
	}
}
