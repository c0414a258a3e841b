/*
 * Byte channel that ConnectionManager opens, reads and writes with millisecond timeouts, then
 * closes.
 */
package app.device;

import java.io.IOException;

public interface Transport {

	void open() throws IOException;

	int write(byte[] buffer, int millis) throws IOException;

	int read(byte[] buffer, int millis) throws IOException;

	void close() throws IOException;

	boolean isConnected();

}
