package packet;

import java.util.Arrays;

/**
 * A chunk of bytes going to or coming from a Transport. It keeps its own copy of the first length
 * bytes, so data.length is the number of bytes that were actually read.
 */
public class Packet {

	public final byte[] data;

	public Packet(byte[] buffer, int length) {
		data = Arrays.copyOf(buffer, length);
	}
}
