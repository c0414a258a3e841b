package bluetooth;

/**
 * Receives each record that AbstractMessageHandler decodes from the device's DATA packets.
 */
public interface DriveListener {

	void onDriveRecord(DriveRecord record);
}
