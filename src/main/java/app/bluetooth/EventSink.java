package app.bluetooth;

import bluetooth.DriveListener;
import bluetooth.DriveRecord;

/**
 * Stores ELD events that the device reported. As a DriveListener it takes each decoded record in
 * the form of an EventRecord.
 */
public interface EventSink extends DriveListener {

	void insert(EventRecord event);

	void onStatusChanged(int status);

	@Override
	default void onDriveRecord(DriveRecord record) {
		insert(EventRecord.of(record));
	}
}
