package app.base;

import app.bluetooth.BluetoothEvent;
import app.bluetooth.BluetoothUsbManager;

/**
 * Base of listeners that bring the device up to date after the link drops: onStopCheck when the
 * connection is lost, onSyncResult each time the device reports data.
 */
public abstract class BaseBluetoothActivity implements BluetoothUsbManager.Listener {

	public void onStopCheck() {
	}

	public void onSyncResult(BluetoothEvent event) {
	}

	@Override
	public void onDisconnected() {
		onStopCheck();
	}

	@Override
	public void onBluetoothEvent(BluetoothEvent event) {
		onSyncResult(event);
	}
}
