/*
 * Turns bytes from ConnectionManager into frames, routes them and relays link events. handleRead
 * collects bytes from '$' through CR or LF and decodes each frame with FrameCodec. The switch
 * built in the constructor passes some payloads to the PtpTransport and others to each
 * ResponseHandler. Listeners hear of connection changes, and sendCommand encodes a PTP frame that
 * sendBytes hands to a new SenderThread. connectionManager must be set before connect,
 * handleDisconnect or sending.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import packet.Packet;

import protocol.FrameCodec;
import protocol.FrameException;

import app.message.PacketBatch;
import app.message.PacketListener;
import app.message.PtpTransport;
import app.message.ResponseHandler;

import telemetry.MessageWriter;

import java.util.ArrayList;
import java.util.List;

public class DeviceHub extends BroadcastReceiver implements ConnectionListener {

	public Context context;
	public PtpTransport transport;
	public boolean connected;
	public static DeviceHub instance;
	public final PacketBatch parser;
	public ConnectionManager connectionManager;
	public int connectTimeout;
	public int maxRetries;
	public static interface Listener {

		public abstract void onConnecting(ConnectionManager.ConnectionType type);
		public abstract void onDisconnected(ConnectionManager.ConnectionType type);
		public abstract void onConnected(ConnectionManager.ConnectionType type);
		public abstract void onConnectFailed(ConnectionManager.ConnectionType type);

	}

	public final List<Listener> listeners = new ArrayList<>();

	public DeviceHub() {
		connected = false;
		context = null;
		PacketListener packetListener = new PacketListener() {

			@Override
			public void onPacket(FrameCodec.Frame packet) {
				// commands are matched by their position in FrameCodec.Command
				switch (packet.command.ordinal()) {

					// Ordinals 2 and 15 share one branch; a failure while the PtpTransport parses
					// the payload is printed and dropped.
					case 2:

					case 15: {
						try {
							transport.parseAndDispatch(packet.payload);
						}   catch (Exception e) {
							e.printStackTrace();
						}
					}   break;

					// Ordinal 13 posts the payload as message code 1 to every handler; other
					// ordinals are ignored.
					case 13: {
						for (ResponseHandler handler : handlers){
							Message message = handler.obtainMessage(1, packet.payload);
							message.sendToTarget();
						}
					}   break;
				}

			}

		};
		parser = new PacketBatch(packetListener);
		maxRetries = -1;
		connectTimeout = 5000;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("ACTION_ACL_CONNECTED")) {
			// An ACTION_ACL_CONNECTED broadcast replaces handlers with an empty list, so earlier
			// handlers stop receiving responses.
			handlers = new ArrayList<>();
		}
	}

	public void handleConnectFailed(ConnectionManager.ConnectionType type, int code) {
		connected = false;
		for(Listener listener: listeners){
			listener.onConnectFailed(type);
		}
	}

	public void handleDisconnect(ConnectionManager.ConnectionType type) {
		connected = false;
		connectionManager.getEnabled();
		for(Listener listener: listeners){
			listener.onDisconnected(type);
		}
	}

	/**
	 * Example: x $ A B CR LF skips x and decodes the four bytes $ A B CR as one frame; the LF then
	 * meets an empty buffer and only resets it. The buffer lives across calls, so a frame may span
	 * several reads.
	 */
	public void handleRead(Packet packet) {
		PacketBatch batch = parser;
		byte[] data = (byte[]) packet.data;
		synchronized (batch) {
			for (int i = 0; i < data.length; i++) {
				byte value = data[i];
				if (value == 36) {
					// '$' starts a new frame
					batch.buffer.reset();
				} else if (value == 13 || value == 10) {
					// CR or LF ends the frame
					if (batch.buffer.size() != 0) {
						batch.buffer.write(value);
						try {
							FrameCodec.Frame frame = FrameCodec.decode(batch.buffer.toByteArray());
							for (PacketListener listener : batch.listeners) {
								listener.onPacket(frame);
							}
						} catch (FrameException e) {
							// Only decode errors whose message contains "Empty data" reach
							// listeners, as a TEST frame carrying that text; other errors drop the
							// frame.
							if (e.getMessage().contains("Empty data")) {
								for (PacketListener listener : batch.listeners) {
									listener.onPacket(new FrameCodec.Frame(FrameCodec.Command.TEST, e.getMessage().getBytes()));
								}
							}
						}
					}
					batch.buffer.reset();
					continue;
				} else if (batch.buffer.size() >= 1024) {
					// drop frames that grow too long
					batch.buffer.reset();
					continue;
				} else if (batch.buffer.size() == 0) {
					// ignore bytes outside of a frame
					continue;
				}
				batch.buffer.write(value);
			}
		}
	}

	/**
	 * Only BLUETOOTH with a device set, or USB_ACCESSORY, proceeds; any other type returns without
	 * notifying anyone.
	 */
	public void connect(ConnectionManager.ConnectionType type) {
		if ((type == ConnectionManager.ConnectionType.BLUETOOTH &&
				connectionManager.bluetoothDevice != null) ||
				type == ConnectionManager.ConnectionType.USB_ACCESSORY) {
			for(Listener listener: listeners){
				listener.onConnecting(type);
			}
			// Enabling first lets a failed open schedule retries, and the limits are copied before
			// connect starts the thread that reads them.
			connectionManager.setEnabled(true);
			connectionManager.maxRetries = maxRetries;
			connectionManager.connectTimeout = connectTimeout;
			connectionManager.connect(type);
		}
	}

	public void sendCommand(MessageWriter message) {
		byte[] bytes = new byte[0];
		try {
			bytes = FrameCodec.encode(new FrameCodec.Frame(FrameCodec.Command.PTP, message.toBytes(false)));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		sendBytes(bytes);
	}

	public void sendBytes(byte[] bytes) {
		ConnectionManager connectionManager = this.connectionManager;
		Packet packet = new Packet(bytes, bytes.length);
		Thread sender = connectionManager.senderThread;
		// A call waits in a loop until the previous SenderThread has terminated or is interrupted,
		// so sends go out one after another.
		if (sender != null && !sender.getState().equals(Thread.State.TERMINATED)) {
			// wait until the previous send has finished
			while (!connectionManager.senderThread.getState().equals(Thread.State.TERMINATED)
					&& !connectionManager.senderThread.isInterrupted()) {}
		}
		(connectionManager.senderThread = connectionManager.new SenderThread(packet)).start();
	}

	public List<ResponseHandler> handlers = new ArrayList<>();

}
