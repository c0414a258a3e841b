package app.parameter;

import app.eld.ListRecord;
import app.eld.SingleByteField;
import app.eld.TotalDistance;
import app.protocol.Parameter;

/**
 * Variant 0 (id 0x0017): a count byte and that many 10-byte SIM ICCIDs. Variant 1 (id 0x0035):
 * stationary time, the seconds the vehicle has not been in motion.
 */
public class GeoParameter extends Parameter {

	public final int variant;

	public GeoParameter(int variant) {
		super(variant == 0 ? (short) 0x0017 : (short) 0x0035);
		this.variant = variant;
		if (variant == 0) {
			elements.add(new SingleByteField());
			ListRecord iccids = new ListRecord(2);
			iccids.elementSize = 10;
			elements.add(iccids);
		} else {
			elements.add(new TotalDistance());
		}
	}

	@Override
	public String format(boolean useTranslation) {
		if (variant == 0) {
			return elements.get(1).format(useTranslation);
		}
		return elements.get(0).format(useTranslation) + " s";
	}
}
