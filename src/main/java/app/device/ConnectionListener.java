package app.device;

/**
 * Receiver of ConnectionManager's connect, read and disconnect events. ConnectionManager casts it
 * to DeviceHub for every callback.
 */
public interface ConnectionListener {
}
