/*
 * Converts between a byte array and an unsigned big-endian integer of a fixed byte count,
 * formatted as plain decimal.
 */
package eld;

import app.eld.BaseField;

/**
 * Unsigned big-endian number of length bytes.
 */
public class NumberField extends BaseField {

	public long value;

	public NumberField(int length) {
		this.length = length;
	}

	@Override
	public void fromBytes(byte[] data) {
		value = 0;
		for (byte b : data) {
			// Each byte shifts in below the earlier ones, and the 0xFF mask keeps bytes above 127
			// positive: 0x01,0x02 gives 258.
			value = (value << 8) | (b & 0xFF);
		}
	}

	@Override
	public byte[] toBytes() {
		byte[] out = new byte[length];
		for (int i = 0; i < length; i++) {
			out[i] = (byte) (value >> (8 * (length - 1 - i)));
		}
		return out;
	}

	@Override
	public String format(boolean metric) {
		return Long.toString(value);
	}
}
