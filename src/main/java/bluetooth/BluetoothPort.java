package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import app.device.Transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Transport over a Bluetooth RFCOMM socket to the device's serial port service.
 */
public class BluetoothPort implements Transport {

	/**
	 * Service class UUID of the Bluetooth Serial Port Profile.
	 */
	public static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	public final BluetoothDevice device;
	public BluetoothSocket socket;
	public InputStream input;
	public OutputStream output;

	public BluetoothPort(BluetoothDevice device) {
		this.device = device;
	}

	/**
	 * Discovery slows an RFCOMM connection down, so it is stopped before connecting.
	 */
	@Override
	public void open() throws IOException {
		if (device == null) {
			throw new IOException("No Bluetooth device");
		}
		socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null) {
			adapter.cancelDiscovery();
		}
		socket.connect();
		input = socket.getInputStream();
		output = socket.getOutputStream();
	}

	@Override
	public int write(byte[] buffer, int millis) throws IOException {
		// local copy: close() may run on another thread
		OutputStream out = output;
		if (out == null) {
			throw new IOException("Not connected");
		}
		out.write(buffer);
		out.flush();
		return buffer.length;
	}

	/**
	 * Waits up to millis for bytes and returns 0 when none came.
	 */
	@Override
	public int read(byte[] buffer, int millis) throws IOException {
		InputStream in = input;
		if (in == null) {
			throw new IOException("Not connected");
		}
		long end = System.currentTimeMillis() + millis;
		while (in.available() == 0) {
			if (System.currentTimeMillis() >= end) {
				return 0;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return 0;
			}
		}
		return in.read(buffer, 0, Math.min(buffer.length, in.available()));
	}

	@Override
	public void close() throws IOException {
		if (socket != null) {
			socket.close();
		}
		input = null;
		output = null;
	}

	@Override
	public boolean isConnected() {
		return socket != null && socket.isConnected();
	}
}
