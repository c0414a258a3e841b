package dummy;

import app.device.Transport;

import java.io.IOException;

/**
 * Transport of ConnectionManager.ConnectionType.DUMMY: a port with no device behind it. Writes are
 * accepted while it is open and reads wait out their timeout with nothing received.
 */
public class DummyPort implements Transport {

	public boolean open;

	@Override
	public void open() {
		open = true;
	}

	@Override
	public int write(byte[] buffer, int millis) throws IOException {
		if (!open) {
			throw new IOException("Port closed");
		}
		return buffer.length;
	}

	@Override
	public int read(byte[] buffer, int millis) throws IOException {
		if (!open) {
			throw new IOException("Port closed");
		}
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return 0;
	}

	@Override
	public void close() {
		open = false;
	}

	@Override
	public boolean isConnected() {
		return open;
	}
}
