package app.parameter;

import app.eld.ListRecord;
import app.eld.SingleByteField;
import app.protocol.Parameter;

/**
 * Id 0x0029, drivers information: a count byte, then that many driver id blocks.
 */
public class DeviceParameter extends Parameter {

	public DeviceParameter() {
		super((short) 0x0029);
		elements.add(new SingleByteField());
		elements.add(new ListRecord(3));
	}

	@Override
	public String format(boolean useTranslation) {
		return elements.get(1).format(useTranslation);
	}
}
