package bluetooth;

import app.bluetooth.BluetoothUsbManager;
import protocol.packet.Packet;

/**
 * Lets a listener answer the DATA packet that a record came from: it keeps the manager and the
 * packet.
 */
public class DriveCallback {

	public final BluetoothUsbManager manager;
	public final Packet packet;

	public DriveCallback(BluetoothUsbManager manager, Packet packet) {
		this.manager = manager;
		this.packet = packet;
	}
}
