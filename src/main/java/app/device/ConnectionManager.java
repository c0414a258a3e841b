/*
 * Keeps one device link at a time and drives it from background threads. connect builds a
 * Transport for the requested type and opens it on a ConnectThread. On success the hub's listeners
 * hear onConnected, and a ReceiverThread polls the link, passing each nonzero read to
 * DeviceHub.handleRead. While enabled, a failed open or a read error starts a ReconnectThread that
 * waits connectTimeout milliseconds and calls connect again. All these threads share connection,
 * state and retryCount.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.util.Log;

import packet.Packet;

import bluetooth.BluetoothPort;
import dummy.DummyPort;
import usb.accessory.UsbAccessoryStream;
import solver.UsbSerialPort;

import java.io.IOException;

public class ConnectionManager {

	/**
	 * Cast to DeviceHub at every use, so a listener of any other type fails with
	 * ClassCastException.
	 */
	public ConnectionListener listener;
	public Context context;
	public ReceiverThread receiverThread;
	public int connectTimeout;
	/**
	 * -1 retries without limit; otherwise a failed open stops rescheduling once retryCount has
	 * reached it.
	 */
	public int maxRetries;
	public int retryCount;
	public boolean enabled;
	public UsbManager usbManager;
	public SenderThread senderThread;
	public ConnectionType state = ConnectionType.NONE;
	public Transport connection;
	public BluetoothDevice bluetoothDevice;
	public ReconnectThread reconnectThread;

	public ConnectionManager(Context context, ConnectionListener listener) {
		reconnectThread = null;
		connection = null;
		receiverThread = null;
		bluetoothDevice = null;
		this.listener = null;
		usbManager = null;
		state = ConnectionType.NONE;

		this.context = context;
		this.listener = listener;
		connectTimeout = 5000;
		maxRetries = -1;
		usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		retryCount = 0;
		senderThread = null;
	}

	public synchronized boolean getEnabled() {
		return enabled;
	}

	/**
	 * Disabling interrupts a pending ReconnectThread, whose sleep then ends without connecting,
	 * and reports a disconnect for the current state; if no ReconnectThread was ever created,
	 * nothing is reported.
	 */
	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled &&
				reconnectThread != null) {
			reconnectThread.interrupt();
			((DeviceHub) listener).handleDisconnect(state);
		}
	}

	/**
	 * Only BLUETOOTH, USB_HOST, USB_ACCESSORY and DUMMY build a new Transport; for the other two
	 * types connection keeps its previous value, while state still becomes type.
	 */
	public synchronized void connect(ConnectionType type) {
		switch(type) {
		case BLUETOOTH:
			connection = new BluetoothPort(bluetoothDevice);
			break;
		case USB_HOST:
			connection = new UsbSerialPort(usbManager, null);
			break;
		case USB_ACCESSORY:
			connection = new UsbAccessoryStream((UsbManager) context.getSystemService(Context.USB_SERVICE), null);
			break;
		case DUMMY:
			connection = new DummyPort();
			break;
		}
		state = type;
		if (connection != null) {
			// Opening runs on its own thread, so connect returns and releases the lock without
			// waiting for it.
			Thread connectThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						connection.open();
						DeviceHub hub = (DeviceHub) listener;
						hub.connected = true;
						for (DeviceHub.Listener hubListener : hub.listeners) {
							hubListener.onConnected(state);
						}
						receiverThread = new ReceiverThread();
						receiverThread.start();
						retryCount = 0;
					} catch (IOException connectException) {
						// The half-opened port is closed first; an error from close is ignored so
						// the retry decision still runs.
						try {
							Transport port = connection;
							if (port != null) {
								port.close();
							}
						}
						catch (IOException closeException) {}
						// failure code 3: retries used up, 1: connecting was disabled
						if (getEnabled()) {
							// Example: with maxRetries 3, failures at retryCount 0, 1 and 2
							// reschedule. ReconnectThread raises the count to 3 before the fourth
							// attempt, and a fourth failure reports code 3.
							if (retryCount < maxRetries ||
									maxRetries == -1) {
								scheduleReconnect();
								return;
							}
							((DeviceHub) listener).handleConnectFailed(state, 3);
						} else {
							((DeviceHub) listener).handleConnectFailed(state, 1);
						}
					}
					catch (NullPointerException e) {
						Log.d("i6.a", e.getLocalizedMessage());
					}
				}
			});
			connectThread.setName("ConnectThread");
			connectThread.start();
		}
	}

	/**
	 * ReceiverThread also calls this after a read error. The receiver is told to stop, and when
	 * enabled a reconnect is scheduled.
	 */
	public synchronized void disconnect() {
		if (connection != null) {
			try {
				connection.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			((DeviceHub) listener).handleDisconnect(state);
			// Scheduled before state becomes NONE below, so the ReconnectThread captures the type
			// that just dropped.
			if (getEnabled()) {
				scheduleReconnect();
			}
			if (receiverThread != null) {
				// Set under the receiver's own lock, the same lock its loop checks, so the thread
				// ends on its next pass.
				synchronized (receiverThread) {
					receiverThread.stopRequested = true;
				}
				receiverThread = null;
			}
			connection = null;
			state = ConnectionType.NONE;
		}
	}

	/**
	 * A call while a ReconnectThread is still alive does nothing, so only one reconnect waits at a
	 * time.
	 */
	public final synchronized void scheduleReconnect() {
		if (reconnectThread != null) {
			if (reconnectThread.isAlive()) {
				return;
			}
			reconnectThread = new ReconnectThread(state);
		} else {
			reconnectThread = new ReconnectThread(state);
		}
		reconnectThread.start();
	}

	public class ReceiverThread extends Thread {

		public boolean stopRequested;

		public ReceiverThread() {
			super("ReceiverThread");
			stopRequested = false;
		}

		public void run() {
			while (true) {
				synchronized (this) {
					if(stopRequested) return;
				}
				// A fresh 512-byte buffer each pass, so a Packet already handed on is never
				// overwritten by the next read.
				byte[] buffer = new byte[512];
				try {
					Transport port = connection;
					if (port != null) {
						int bytesRead;
						if (state == ConnectionType.USB_ACCESSORY) {
							bytesRead = ((UsbAccessoryStream) port).read(buffer, 100);
						}	else {
							bytesRead = port.read(buffer, 100);
						}
						if (bytesRead != 0) {
							((DeviceHub) listener).handleRead(new Packet(buffer, bytesRead));
						}
						sleep(5L);
					}
				}
				catch(IOException e) {
					disconnect();
					return;
				}
				catch (InterruptedException e) {
				}
			}
		}
	}

	public class SenderThread extends Thread {

		public final Packet packet;

		public SenderThread(Packet packet) {
			super("SenderThread");
			this.packet = packet;
		}

		/**
		 * The write timeout is 100 ms for USB, 200 ms otherwise. The watchdog sleeps 500 or
		 * 1000 ms unless the write finishes first and interrupts it.
		 */
		public void run() {
			final int[] delayTime = new int[1];
			final Thread watchDog = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						switch(state) {
							case USB_ACCESSORY:
								delayTime[0] = 500;
								break;
							case USB_HOST:
								delayTime[0] = 500;
								break;
							case DUMMY:
								delayTime[0] = 1000;
								break;
							case BLUETOOTH:
								delayTime[0] = 1000;
								break;
							case BLUETOOTH_SERVER:
								delayTime[0] = 1000;
								break;
							default:
								delayTime[0] = 1000;
						}
						sleep(delayTime[0]);
					} catch (InterruptedException ex) {
						return;
					}
					Thread.interrupted();
				}
			});
			try {
				if (connection != null &&
						packet != null) {
					int timeout = (state == ConnectionType.USB_ACCESSORY ||
							state == ConnectionType.USB_HOST) ? 100 : 200;
					watchDog.start();
					// Write errors and a null field are swallowed, so a failed send is reported to
					// no one.
					connection.write((byte[]) packet.data, timeout);
					watchDog.interrupt();
				}
			} catch (IOException | NullPointerException e) {}
		}
	}

	public class ReconnectThread
			extends Thread {

		public final ConnectionType state;

		public ReconnectThread(ConnectionType type) {
			super("ReconnectThread");
			state = type;
		}

		public void run() {
			try {
				sleep(connectTimeout);
				if (maxRetries != -1) {
					retryCount = retryCount + 1;
				}
				connect(state);
			} catch (InterruptedException | NullPointerException e) {}
		}
	}

	public static enum ConnectionType {
		BLUETOOTH,
		USB_HOST,
		USB_ACCESSORY,
		DUMMY,
		BLUETOOTH_SERVER,
		NONE;

		private ConnectionType() {
		}
	}

	public static final int DEFAULT_CODE = 0;
}
