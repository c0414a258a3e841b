package app.bluetooth;

import app.message.PtpTransport;
import protocol.packet.Packet;
import protocol.packet.StatusPacket;

/**
 * Turns the device's answer to a command into a status for a StatusCallback, delivered on the
 * manager's (main) thread: the value of a status packet, or 0 when the device gave no answer.
 */
public class DataTransferCallback implements PtpTransport.ResultCallback {

	public final BluetoothUsbManager manager;
	public final StatusCallback callback;

	public DataTransferCallback(BluetoothUsbManager manager, StatusCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResponse(Packet packet) {
		deliver(packet instanceof StatusPacket ? ((StatusPacket) packet).value : 0);
	}

	@Override
	public void onTimeout() {
		deliver(0);
	}

	public void deliver(final int status) {
		manager.post(new Runnable() {
			@Override
			public void run() {
				callback.onStatus(status);
			}
		});
	}
}
