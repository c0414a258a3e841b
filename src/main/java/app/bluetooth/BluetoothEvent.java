package app.bluetooth;

/**
 * Tells listeners that the device reported new data (an event record or polled values).
 */
public class BluetoothEvent {
}
