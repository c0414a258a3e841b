package app.parameter;

import app.eld.HourMeter;
import app.eld.RevisionNumber;
import app.eld.SingleByteField;
import app.eld.SpeedReading;
import app.eld.TotalDistance;
import app.protocol.Parameter;

/**
 * One reading whose kind and id follow variant: 0 backup battery level (0x0022, %), 1 calculated
 * total engine hours (0x003C, 0.05 h), 2 current speed (0x000C), 3 power source level (0x0021, mV),
 * 4 time since last valid coordinates (0x0034, s), 5 trip engine hours (0x0037, 0.05 h).
 */
public class FlagParameter extends Parameter {

	public final int variant;

	public FlagParameter(int variant) {
		super(idOf(variant));
		this.variant = variant;
		switch (variant) {
			case 0:
				SingleByteField level = new SingleByteField();
				level.style = 1;
				elements.add(level);
				break;
			case 1:
			case 5:
				elements.add(new HourMeter());
				break;
			case 2:
				elements.add(new SpeedReading());
				break;
			case 3:
				RevisionNumber millivolts = new RevisionNumber();
				millivolts.kind = 3;
				elements.add(millivolts);
				break;
			default:
				elements.add(new TotalDistance());
		}
	}

	private static short idOf(int variant) {
		switch (variant) {
			case 0:
				return 0x0022;
			case 1:
				return 0x003C;
			case 2:
				return 0x000C;
			case 3:
				return 0x0021;
			case 4:
				return 0x0034;
			default:
				return 0x0037;
		}
	}

	@Override
	public String format(boolean useTranslation) {
		switch (variant) {
			case 0:
				return elements.get(0).format(useTranslation) + " %";
			case 3:
				return elements.get(0).format(useTranslation) + " mV";
			case 4:
				return elements.get(0).format(useTranslation) + " s";
			default:
				return elements.get(0).format(useTranslation);
		}
	}
}
