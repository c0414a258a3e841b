package app.bluetooth;

/**
 * Result of the request that resets the device's time-not-in-motion counter. Once the device
 * accepts it, the manager's copy of the counter restarts from zero too.
 */
public class ResetTimeCallback extends DataTransferCallback {

	public ResetTimeCallback(BluetoothUsbManager manager, StatusCallback callback) {
		super(manager, callback);
	}

	@Override
	public void deliver(int status) {
		if (status == 1) {
			synchronized (manager) {
				manager.timeNotInMotion = 0;
			}
		}
		super.deliver(status);
	}
}
