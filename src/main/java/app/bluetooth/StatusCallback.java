package app.bluetooth;

/**
 * Result of a command sent to the device: status 1 means the device accepted it; any other value,
 * 0 included for no answer, means it did not.
 */
public interface StatusCallback {

	void onStatus(int status);
}
