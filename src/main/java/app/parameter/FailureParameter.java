package app.parameter;

import app.eld.RevisionNumber;
import app.eld.TimestampField;
import app.protocol.Parameter;

import java.util.Date;

/**
 * Id 0x003B, failures indicator: a 16-bit mask of active failures, then the start and end time of
 * the latest one.
 */
public class FailureParameter extends Parameter {

	public FailureParameter() {
		super((short) 0x003B);
		RevisionNumber flags = new RevisionNumber();
		flags.kind = 3;
		elements.add(flags);
		elements.add(new TimestampField(0));
		elements.add(new TimestampField(0));
	}

	public boolean hasFlag(short flag) {
		return (((RevisionNumber) elements.get(0)).value & flag) == flag;
	}

	public Date getStartTime() {
		return ((TimestampField) elements.get(1)).timestamp;
	}

	public Date getEndTime() {
		return ((TimestampField) elements.get(2)).timestamp;
	}

	@Override
	public String format(boolean useTranslation) {
		return String.format("%04X", ((RevisionNumber) elements.get(0)).value & 0xFFFF) + "\n"
				+ elements.get(1).format(useTranslation) + "\n" + elements.get(2).format(useTranslation);
	}
}
