package app.bluetooth.listener;

import android.bluetooth.BluetoothAdapter;

import app.bluetooth.BluetoothEvent;
import app.bluetooth.BluetoothUsbManager;

/**
 * Base of listeners that only follow whether the device answers: new device data is a response,
 * a lost or failed connection is a failure, and the adapter's state comes as its
 * BluetoothAdapter.STATE_* code.
 */
public abstract class BaseBluetoothActivity implements BluetoothUsbManager.Listener {

	public void onResponse(BluetoothEvent event) {
	}

	public void onFailure() {
	}

	public void onError(int code) {
	}

	public void onErrorCode(int errorCode) {
	}

	@Override
	public void onBluetoothEvent(BluetoothEvent event) {
		onResponse(event);
	}

	@Override
	public void onDisconnected() {
		onFailure();
	}

	@Override
	public void onConnectFailed(int flags) {
		onError(flags);
		onFailure();
	}

	@Override
	public void onBluetoothDisabled() {
		onErrorCode(BluetoothAdapter.STATE_OFF);
	}
}
