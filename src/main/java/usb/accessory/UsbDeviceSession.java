/*
 * Bundles an opened USB device and its connection with separate read and write locks, bulk
 * endpoints that are still unset, and a 16 KB buffer for each direction. Nothing in this code uses
 * the locks, buffers or endpoints; it only holds them for callers.
 */
package usb.accessory;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

public class UsbDeviceSession {
    public final String TAG;

    public final UsbDevice device;
    public final UsbDeviceConnection connection;

    public final Object readLock = new Object();
    public final Object writeLock = new Object();
    public UsbEndpoint bulkInEndpoint;
    public UsbEndpoint bulkOutEndpoint;
    public byte[] readBuffer;
    public byte[] writeBuffer;

    public UsbDeviceSession(UsbDevice device, UsbDeviceConnection connection) {
        this.device = device;
        this.connection = connection;
        this.readBuffer = new byte[16384];
        this.writeBuffer = new byte[16384];
        this.TAG = UsbDeviceSession.class.getSimpleName();
    }
}
