package app.emergency;

import app.eld.RevisionNumber;
import app.protocol.Parameter;

/**
 * Id 0x7000, range info of the event group: its first and last id.
 */
public class EmergencyParameter extends Parameter {

	public EmergencyParameter() {
		super((short) 0x7000);
		elements.add(new RevisionNumber());
		elements.add(new RevisionNumber());
	}

	@Override
	public String format(boolean useTranslation) {
		return String.format("%04X - %04X", ((RevisionNumber) elements.get(0)).value & 0xFFFF,
				((RevisionNumber) elements.get(1)).value & 0xFFFF);
	}
}
