/*
 * Holds four untyped fields whose contents depend on the constructor, and each method casts them
 * to the type it expects. Built from a UsbManager and UsbDevice, it opens the device, claims two
 * interfaces, and moves bytes over bulk endpoints held in a UsbDeviceSession stored in channel.
 * Built from a mode number, the same fields can hold pools, maps and sets instead. With those,
 * takeList and recycleList reuse lists from a Pool, and addNode and visit treat usbDevice as an
 * adjacency map for a depth-first dependency ordering.
 */
package solver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.core.SolverVariable;

import app.device.Transport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import usb.accessory.UsbDeviceSession;

public class UsbSerialPort implements Transport {

    /**
     * Each field is cast at its point of use, so calling a method on an instance whose constructor
     * stored a different type throws ClassCastException.
     */
    public Object usbManager;
    public Object usbDevice;
    public Object connection;
    public Object channel;


    /**
     * Only the manager and device are kept here; connection and channel stay null until open
     * succeeds.
     */
    public UsbSerialPort(UsbManager manager, UsbDevice device) {
        usbManager = null;
        usbDevice = null;
        connection = null;
        channel = null;

        usbManager = manager;
        this.usbDevice = device;
    }

    @Override
    public boolean isConnected() {
        // Becomes false again after close, since close nulls connection.
        return connection != null;
    }

    @Override
    public void open() throws IOException {
        // Closing first drops any earlier connection, so calling open twice builds a new session.
        close();
        if (usbManager == null || usbDevice == null) {
            throw new IOException("Can't find usb device");
        }
        if (connection == null) {
            connection = ((UsbManager) usbManager).openDevice((UsbDevice) usbDevice);
        }
        if (connection == null) {
            throw new IOException("Can't open USB connection. ");
        }
        channel = new UsbDeviceSession((UsbDevice) usbDevice, (UsbDeviceConnection) connection);
        UsbDeviceSession session = (UsbDeviceSession) channel;
        UsbInterface controlInterface = session.device.getInterface(0);
        // Passing true forces the claim, detaching a kernel driver bound to the interface. On
        // failure the connection is closed before throwing.
        if (!session.connection.claimInterface(controlInterface, true)) {
            close();
            throw new IOException("Could not claim control interface.");
        }
        controlInterface.getEndpoint(0);
        UsbInterface dataInterface = session.device.getInterface(1);
        if (!session.connection.claimInterface(dataInterface, true)) {
            close();
            throw new IOException("Could not claim data interface.");
        }
        // On interface 1, endpoint 1 is taken as bulk in and endpoint 0 as bulk out.
        session.bulkInEndpoint = dataInterface.getEndpoint(1);
        session.bulkOutEndpoint = dataInterface.getEndpoint(0);
    }

    @Override
    public int write(byte[] dataBuffer, int timeoutMillis) throws IOException {
        int offset = 0;
        while (offset < dataBuffer.length) {
            int writeAmt;
            int amtWritten;
            synchronized (((UsbDeviceSession) channel).writeLock) {
                // Sends in chunks no larger than the session's writeBuffer. For example, 100 bytes
                // with a 64-byte buffer sends 64 bytes straight from dataBuffer at offset 0. The
                // remaining 36 bytes are then copied into writeBuffer and sent.
                writeAmt = Math.min(dataBuffer.length - offset, ((UsbDeviceSession) channel).writeBuffer.length);
                byte[] writeBuffer;
                if (offset == 0) {
                    writeBuffer = dataBuffer;
                } else {
                    System.arraycopy(dataBuffer, offset, ((UsbDeviceSession) channel).writeBuffer, 0, writeAmt);
                    writeBuffer = ((UsbDeviceSession) channel).writeBuffer;
                }
                amtWritten = ((UsbDeviceSession) channel).connection
                        .bulkTransfer(
                                ((UsbDeviceSession) channel).bulkOutEndpoint,
                                writeBuffer,
                                writeAmt,
                                timeoutMillis
                        );
            }
            // A zero or negative transfer count, such as from a timeout, stops the loop with an
            // exception instead of retrying.
            if (amtWritten <= 0) {
                throw new IOException(
                        "Error writing "
                                + writeAmt
                                + " bytes at offset "
                                + offset
                                + " length="
                                + dataBuffer.length
                );
            }
            Log.d(
                    ((UsbDeviceSession) channel).TAG,
                    "Wrote amt=" + amtWritten + " attempted=" + writeAmt);
            // Advances by the amount actually written, so a short transfer resends the rest on the
            // next pass.
            offset += amtWritten;
        }
        return offset;
    }


    @Override
    public int read(byte[] dest, int timeoutMillis) {
        synchronized (((UsbDeviceSession) channel).readLock) {
            // Reads at most the smaller of dest and readBuffer, so one call never fills more than
            // readBuffer's length.
            int numBytesRead
                    = ((UsbDeviceSession) channel).connection
                    .bulkTransfer(
                            ((UsbDeviceSession) channel).bulkInEndpoint,
                            ((UsbDeviceSession) channel).readBuffer,
                            Math.min(dest.length, ((UsbDeviceSession) channel).readBuffer.length),
                            timeoutMillis
                    );
            // A failed or timed-out transfer is reported as zero bytes rather than thrown.
            if (numBytesRead < 0) {
                numBytesRead = 0;
            } else {
                System.arraycopy(((UsbDeviceSession) channel).readBuffer, 0, dest, 0, numBytesRead);
            }
            return numBytesRead;
        }
    }

    @Override
    public void close() {
        if (connection != null) {
            ((UsbDeviceSession) channel).connection.close();
            ((UsbDeviceConnection) connection).close();
            connection = null;
        }
    }

    public double cubicBezier(float alpha, float t1, float v1, float v2, float t2) {
        double t = 1.0 - alpha;
        // Bernstein-weighted sum with t1 and t2 as endpoints. At alpha 0.5 the weights are 0.125,
        // 0.375, 0.375 and 0.125 for t1, v1, v2 and t2.
        return (v2 * 3.0 * t * alpha * alpha) + ((v1 * 3.0 * t * t * alpha) + (t1 * t * t * t)) + (t2 * alpha * alpha * alpha);
    }

    public ArrayList takeList() {
        // A null from the pool means it is empty, so a fresh list is made.
        ArrayList list = (ArrayList) ((Pool) usbManager).acquire();
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public void recycleList(ArrayList list) {
        // Cleared before release so the next takeList caller gets an empty list.
        list.clear();
        ((Pool) usbManager).release(list);
    }

    public void visit(Object node, ArrayList ordered, HashSet nodes) {
        // Nodes already ordered are skipped, so shared dependencies appear once.
        if (ordered.contains(node)) {
            return;
        }
        // Reaching a node that is still on the current path means a cycle.
        if (nodes.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        nodes.add(node);
        final ArrayList edges
                = (ArrayList) ((SimpleArrayMap) usbDevice)
                .getOrDefault(node, null);
        if (edges != null) {
            for (int i = 0, count = edges.size(); i < count; i++) {
                visit(edges.get(i), ordered, nodes);
            }
        }
        // Leaves the path before being appended, so dependencies land first. For edges A to B,
        // visiting A yields [B, A].
        nodes.remove(node);
        ordered.add(node);
    }

    public void addNode(Object node) {
        final boolean exists = ((SimpleArrayMap) usbDevice).indexOfKey(node) >= 0;
        // Only absent nodes get a null edge list, so existing edges are kept.
        if (!exists) {
            ((SimpleArrayMap) usbDevice)
                    .put(node, null);
        }
    }

    /**
     * Sets the fields up for the given mode; mode 3 leaves every field unset.
     */
    public UsbSerialPort(int mode) {
        if (mode == 1) {
            usbManager = new Pool<>(10, 1);
            usbDevice = new SimpleArrayMap<>();
            connection = new ArrayList<>();
            channel = new HashSet<>();
        } else if (mode == 2) {
            usbManager = new ArrayMap<>();
            usbDevice = new SparseArray<>();
            connection = new LongSparseArray<>();
            channel = new ArrayMap<>();
        } else if (mode == 4) {
            usbManager = null;
            usbDevice = null;
            connection = null;
            channel = null;
        } else if (mode != 3) {
            usbManager = new Pool<>(256, 0);
            usbDevice = new Pool<>(256, 0);
            connection = new Pool<>(256, 0);
            channel = new SolverVariable[32];
        }
    }
}
