package bluetooth;

/**
 * Identity of the device that a connection reached, as read from it right after connecting.
 */
public class DeviceConnection {

	public Integer deviceKey;
	public String hardwareVersion;
	public String softwareVersion;
}
