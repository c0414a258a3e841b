package app.parameter;

import app.eld.TotalDistance;
import app.protocol.Parameter;

/**
 * Id 0x0001, device identification number: one unsigned 32-bit value.
 */
public class RangeInfoParameter extends Parameter {

	public RangeInfoParameter() {
		super((short) 0x0001);
		elements.add(new TotalDistance());
	}

	@Override
	public String format(boolean useTranslation) {
		return elements.get(0).format(useTranslation);
	}
}
