package app.counter;

import app.eld.RevisionNumber;
import app.protocol.Parameter;

/**
 * Range info of one parameter group: its first and last id. Variant 3 is the general group
 * (0x0000), 2 CAN (0x1000), 0 configuration (0x2000), 1 fences (0x6000).
 */
public class CounterParameter extends Parameter {

	public CounterParameter(int variant) {
		super(variant == 3 ? (short) 0x0000 : variant == 2 ? (short) 0x1000 : variant == 0 ? (short) 0x2000 : (short) 0x6000);
		elements.add(new RevisionNumber());
		elements.add(new RevisionNumber());
	}

	@Override
	public String format(boolean useTranslation) {
		return String.format("%04X - %04X", ((RevisionNumber) elements.get(0)).value & 0xFFFF,
				((RevisionNumber) elements.get(1)).value & 0xFFFF);
	}
}
