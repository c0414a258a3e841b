/*
 * Wraps a connected USB accessory as a Transport that exchanges bytes through plain Java streams.
 * open() gets a file descriptor from UsbManager and wraps it in one input stream and one output
 * stream. read and write only work between open() and close(); outside that window they return 0.
 * isConnected reports whether both streams currently exist.
 */
package usb.accessory;

import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import app.device.Transport;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UsbAccessoryStream implements Transport {

    public final UsbAccessory accessory;
    public final UsbManager usbManager;

    /**
     * These three fields are null until open() succeeds and are set back to null by close().
     */
    public ParcelFileDescriptor descriptor;
    public InputStream inputStream;
    public OutputStream outputStream;

    public UsbAccessoryStream(UsbManager usbManager, UsbAccessory accessory) {
        this.usbManager = usbManager;
        this.accessory = accessory;
    }

    @Override
    public void open() throws IOException {
        if (usbManager == null || accessory == null) {
            throw new IOException("Can't find usb accessory");
        }

        // Try to open the accessory up to 10 times
        int count = 10;
        // Retries openAccessory up to 10 times with no pause between tries. If a descriptor is
        // still held from an earlier open(), the loop is skipped and that descriptor is reused.
        while (descriptor == null && count > 0) {
            descriptor = usbManager.openAccessory(accessory);
            count--;
        }

        if (descriptor == null) {
            throw new IOException("Can't open usb accessory. File Descriptor is null");
        }

        FileDescriptor fileDescriptor = descriptor.getFileDescriptor();

        // Both streams wrap the same file descriptor: reads and writes share the single channel
        // that the accessory exposes.
        inputStream = new FileInputStream(fileDescriptor);
        outputStream = new FileOutputStream(fileDescriptor);
    }

    @Override
    public int write(byte[] buffer, int timeout) throws IOException {
        if (outputStream != null) {
            outputStream.write(buffer);
            return buffer.length;
        }

        return 0;
    }

    @Override
    public int read(byte[] buffer, int timeout) throws IOException {
        // The timeout is ignored. The result is the count of bytes read, -1 at end of stream as
        // InputStream defines, or 0 when the transport is not open.
        return inputStream == null
                ? 0
                : inputStream.read(buffer);
    }

    @Override
    public void close() throws IOException {

        // Each resource is set to null after it is closed, so a second close() does nothing and
        // isConnected() turns false.
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }

        if (outputStream != null) {
            outputStream.close();
            outputStream = null;
        }

        if (descriptor != null) {
            descriptor.close();
            descriptor = null;
        }
    }

    @Override
    public boolean isConnected() {
        return inputStream != null && outputStream != null;
    }

}
