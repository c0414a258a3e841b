/*
 * Declares parameter 0x0042 as one single-byte status field and formats it as that field's own
 * text.
 */
package app.parameter;

import app.eld.SingleByteField;
import app.protocol.Parameter;

/**
 * Id 0x0042, ELD feature status: one status byte.
 */
public class StatusParameter extends Parameter {

	public StatusParameter() {
		super((short) 0x0042);
		SingleByteField status = new SingleByteField();
		status.style = 1;
		elements.add(status);
	}

	@Override
	public String format(boolean useTranslation) {
		// No unit is added, unlike the percent sign FlagParameter adds to its style 1 byte.
		return elements.get(0).format(useTranslation);
	}
}
