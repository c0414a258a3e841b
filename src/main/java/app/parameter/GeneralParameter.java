/*
 * Declares the 12-byte general information parameter as four number fields of 4, 2, 4 and 2 bytes,
 * and formats it as four labelled lines.
 */
package app.parameter;

import app.protocol.Parameter;
import eld.NumberField;

/**
 * Id 0x0002, general information: identification number (4 bytes), revision (2), serial number
 * (4) and checksum (2).
 */
public class GeneralParameter extends Parameter {

	public GeneralParameter() {
		super((short) 0x0002);
		elements.add(new NumberField(4));
		elements.add(new NumberField(2));
		elements.add(new NumberField(4));
		elements.add(new NumberField(2));
	}

	@Override
	public String format(boolean useTranslation) {
		// The 2-byte revision prints as its high byte, a dot, then its low byte: a value of 0x0203
		// gives "2.3".
		long revision = ((NumberField) elements.get(1)).value;
		return "ID: " + elements.get(0).format(useTranslation)
				+ "\nRevision: " + (revision >> 8) + "." + (revision & 0xFF)
				+ "\nSerial: " + elements.get(2).format(useTranslation)
				+ "\nChecksum: " + elements.get(3).format(useTranslation);
	}
}
