package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;

import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import app.device.ConnectionManager;
import app.device.DeviceHub;
import app.eld.DriverStatusField;
import app.eld.GpsCoordinate;
import app.eld.HourMeter;
import app.eld.OdometerField;
import app.eld.RawBytesField;
import app.eld.SingleByteField;
import app.eld.SpeedReading;
import app.eld.TimestampField;
import app.eld.TotalDistance;
import app.message.AbstractMessageHandler;
import app.message.PtpTransport;
import app.parameter.GeneralParameter;
import app.protocol.Parameter;
import bluetooth.DeviceConnection;
import bluetooth.DriveListener;
import bluetooth.DriveRecord;
import eld.NumberField;
import protocol.packet.EntryListPacket;
import protocol.packet.EntryPacket;
import protocol.packet.Packet;
import protocol.packet.ShortListPacket;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of the ELD device: pairing, finding the chosen device and connecting to it
 * through DeviceHub, the device readings that the hardware strategy reads, and the driver
 * commands. As a Handler on the main looper it receives the packets PtpTransport decodes; its
 * listeners are called on that looper too.
 */
public class BluetoothUsbManager extends AbstractMessageHandler implements DeviceHub.Listener, DriveListener {

	/**
	 * Callbacks of the device link. Each has an empty default, so a listener overrides only what
	 * it follows.
	 */
	public interface Listener {
		default void onBluetoothDisabled() {}
		default void onDeviceFound(BluetoothDevice device) {}
		default void onScanCompleted() {}
		default void onPairing(BluetoothDevice device) {}
		default void onBonded(BluetoothDevice device) {}
		default void onPairFailed(BluetoothDevice device) {}
		default void onConnected(DeviceConnection connection) {}
		default void onConnectFailed(int flags) {}
		default void onDisconnected() {}
		default void onBluetoothEvent(BluetoothEvent event) {}
	}

	/**
	 * The device's general information (parameter 2), which the handler also answers with when
	 * the device asks for it.
	 */
	public static class DriverInfo {
		public int totalDistance;
		public int revisionNumber;
		public int serialNumber;
		public int checksum;
	}

	public static BluetoothUsbManager instance;
	public static BluetoothAdapter bluetoothAdapter;

	/**
	 * Read right after connecting: identification number, general information, software version.
	 */
	public static final short[] IDENTITY_IDS = {0x0001, 0x0002, 0x1020};
	/**
	 * Polled while connected: GPS, odometer, distance since last valid coordinates, time not in
	 * motion, trip odometer, trip engine hours, total engine hours, ELD status.
	 */
	public static final short[] POLLED_IDS = {4, 11, 51, 53, 54, 55, 60, 0x2015};
	public static final int POLL_INTERVAL = 10000;

	public final Context context;
	public final List<Listener> listeners = new CopyOnWriteArrayList<>();
	public final List<DriveListener> speedListeners = new CopyOnWriteArrayList<>();
	public final DriverInfo driverInfo = new DriverInfo();
	public List<BluetoothDevice> pairedDevices = new ArrayList<>();

	/**
	 * The device to connect to once discovery finds it.
	 */
	public BluetoothDevice connectedDevice;
	public boolean discoveredTarget;
	/**
	 * 0 idle, 1 connecting, 2 connected, 3 readings received, 4 link lost (readings are stale).
	 */
	public int pollState;

	public boolean eldEnabled;
	public Double latitude;
	public Double longitude;
	/**
	 * GPS speed, km/h.
	 */
	public Float speedFloat;
	/**
	 * Odometer, metres.
	 */
	public Long distanceLong;
	/**
	 * Trip odometer, metres.
	 */
	public Long vehicleOdometer;
	/**
	 * Trip engine hours.
	 */
	public Float fuelFloat;
	/**
	 * Total engine hours.
	 */
	public Float distanceFloat;
	/**
	 * Metres since the last valid coordinates.
	 */
	public Integer distanceSinceLastValidCoordinates;
	/**
	 * Seconds the vehicle has not been in motion.
	 */
	public Integer timeNotInMotion;

	// Malfunctions ("P", "E", "T", "L", "R", "S") and data diagnostics ("1" to "5"); null until
	// the device reports them.
	public Boolean flagBooleanA;
	public Boolean flagBooleanD;
	public Boolean flagBooleanC;
	public Boolean flagBooleanE;
	public Boolean engineOn;
	public Boolean flagBoolean4;
	public Boolean statusBoolean3;
	public Boolean statusBoolean4;
	public Boolean flagBoolean2;
	public Boolean flagBoolean1;
	public Boolean flagBoolean3;

	public final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onBluetoothBroadcast(intent);
		}
	};

	public final Runnable poll = new Runnable() {
		@Override
		public void run() {
			pollValues();
		}
	};

	public BluetoothUsbManager(Context context) {
		this.context = context;
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// first, so the readings are current when the other listeners get a record
		speedListeners.add(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	public static BluetoothUsbManager getInstance() {
		return instance;
	}

	public BluetoothAdapter getBluetoothAdapter() {
		return bluetoothAdapter;
	}

	public void setConnectedDevice(BluetoothDevice device) {
		connectedDevice = device;
		discoveredTarget = false;
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	public boolean isConnected() {
		return DeviceHub.instance != null && DeviceHub.instance.connected;
	}

	public void loadBondedDevices() {
		Set<BluetoothDevice> bonded = bluetoothAdapter.getBondedDevices();
		pairedDevices = bonded == null ? new ArrayList<BluetoothDevice>() : new ArrayList<>(bonded);
	}

	public List<BluetoothDevice> getPairedDevices() {
		return pairedDevices;
	}

	/**
	 * The outcome arrives as onPairing, onBonded or onPairFailed.
	 */
	public void createBond(BluetoothDevice device) {
		if (!device.createBond()) {
			notifyListeners(Event.PAIR_FAILED, device);
		}
	}

	public void connect(BluetoothDevice device) {
		DeviceHub hub = DeviceHub.instance;
		hub.connectionManager.bluetoothDevice = device;
		hub.connect(ConnectionManager.ConnectionType.BLUETOOTH);
	}

	public void onBluetoothBroadcast(Intent intent) {
		String action = intent.getAction();
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			notifyListeners(Event.DEVICE_FOUND, device);
			// the target set before discovery was started is in range: connect to it
			if (connectedDevice != null && !discoveredTarget && device != null
					&& connectedDevice.getAddress().equals(device.getAddress())) {
				discoveredTarget = true;
				bluetoothAdapter.cancelDiscovery();
				connect(device);
			}
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			notifyListeners(Event.SCAN_COMPLETED, null);
			if (connectedDevice != null && !discoveredTarget) {
				notifyListeners(Event.CONNECT_FAILED, 0);
			}
		} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
			int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
			int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
			if (state == BluetoothDevice.BOND_BONDING) {
				notifyListeners(Event.PAIRING, device);
			} else if (state == BluetoothDevice.BOND_BONDED) {
				notifyListeners(Event.BONDED, device);
			} else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
				notifyListeners(Event.PAIR_FAILED, device);
			}
		} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
				notifyListeners(Event.BLUETOOTH_DISABLED, null);
			}
		}
	}

	@Override
	public void onConnecting(ConnectionManager.ConnectionType type) {
		synchronized (this) {
			pollState = 1;
		}
	}

	/**
	 * Reads the device's identity, reports it to the listeners and starts polling the readings.
	 */
	@Override
	public void onConnected(ConnectionManager.ConnectionType type) {
		synchronized (this) {
			pollState = 2;
		}
		requestValues(toList(IDENTITY_IDS), new TransferListCallback() {
			@Override
			public void onValuesReceived(List<Parameter> parameters) {
				DeviceConnection connection = new DeviceConnection();
				for (Parameter parameter : parameters) {
					if (parameter.getLength() <= 0) {
						continue;
					}
					if (parameter.id == 0x0001) {
						connection.deviceKey = ((TotalDistance) parameter.elements.get(0)).value;
					} else if (parameter.id == 0x0002) {
						GeneralParameter general = (GeneralParameter) parameter;
						synchronized (BluetoothUsbManager.this) {
							driverInfo.totalDistance = (int) ((NumberField) general.elements.get(0)).value;
							driverInfo.revisionNumber = (int) ((NumberField) general.elements.get(1)).value;
							driverInfo.serialNumber = (int) ((NumberField) general.elements.get(2)).value;
							driverInfo.checksum = (int) ((NumberField) general.elements.get(3)).value;
							connection.hardwareVersion = (driverInfo.revisionNumber >> 8) + "." + (driverInfo.revisionNumber & 0xFF);
						}
					} else if (parameter.id == 0x1020) {
						connection.softwareVersion = parameter.elements.get(0).format(true);
					}
				}
				notifyListeners(Event.CONNECTED, connection);
				post(poll);
			}
		});
	}

	@Override
	public void onDisconnected(ConnectionManager.ConnectionType type) {
		synchronized (this) {
			pollState = 4;
		}
		removeCallbacks(poll);
		notifyListeners(Event.DISCONNECTED, null);
	}

	@Override
	public void onConnectFailed(ConnectionManager.ConnectionType type) {
		synchronized (this) {
			pollState = 4;
		}
		notifyListeners(Event.CONNECT_FAILED, 0);
	}

	public void pollValues() {
		synchronized (this) {
			if (pollState != 2 && pollState != 3) {
				return;
			}
		}
		requestValues(toList(POLLED_IDS), new TransferListCallback() {
			@Override
			public void onValuesReceived(List<Parameter> parameters) {
				if (!parameters.isEmpty()) {
					readValues(parameters);
					synchronized (BluetoothUsbManager.this) {
						if (pollState == 2) {
							pollState = 3;
						}
					}
					notifyListeners(Event.BLUETOOTH_EVENT, new BluetoothEvent());
				}
				postDelayed(poll, POLL_INTERVAL);
			}
		});
	}

	/**
	 * The readings in DATA packets are taken before the records reach the listeners.
	 */
	@Override
	public void handleMessage(Message msg) {
		boolean data = msg.what == 1 && msg.obj instanceof EntryListPacket;
		if (data) {
			readValues(((EntryListPacket) msg.obj).entries);
		}
		super.handleMessage(msg);
		if (data) {
			notifyListeners(Event.BLUETOOTH_EVENT, new BluetoothEvent());
		}
	}

	/**
	 * Keeps the malfunction and data diagnostic states that the device's event records log and
	 * clear (event type 7: codes 1 and 3 log, 2 and 4 clear).
	 */
	@Override
	public synchronized void onDriveRecord(DriveRecord record) {
		if (record.statusCode != 7 || record.statusCategory == null) {
			return;
		}
		Boolean active = record.statusSubcode == 1 || record.statusSubcode == 3;
		switch (record.statusCategory) {
			case "P":
				flagBooleanA = active;
				break;
			case "E":
				flagBooleanD = active;
				break;
			case "T":
				flagBooleanC = active;
				break;
			case "L":
				flagBooleanE = active;
				break;
			case "R":
				engineOn = active;
				break;
			case "S":
				flagBoolean4 = active;
				break;
			case "1":
				statusBoolean3 = active;
				break;
			case "2":
				statusBoolean4 = active;
				break;
			case "3":
				flagBoolean2 = active;
				break;
			case "4":
				flagBoolean1 = active;
				break;
			case "5":
				flagBoolean3 = active;
				break;
		}
	}

	public synchronized void readValues(List<Parameter> parameters) {
		for (Parameter parameter : parameters) {
			if (parameter.getLength() <= 0) {
				continue;
			}
			switch (parameter.id) {
				case 4:
					latitude = ((GpsCoordinate) parameter.elements.get(1)).toDegrees();
					longitude = ((GpsCoordinate) parameter.elements.get(2)).toDegrees();
					speedFloat = ((SpeedReading) parameter.elements.get(3)).speedKmh();
					break;
				case 11:
					distanceLong = ((OdometerField) parameter.elements.get(0)).getScaledValue();
					break;
				case 51:
					distanceSinceLastValidCoordinates = ((TotalDistance) parameter.elements.get(0)).value;
					break;
				case 53:
					timeNotInMotion = ((TotalDistance) parameter.elements.get(0)).value;
					break;
				case 54:
					vehicleOdometer = ((TotalDistance) parameter.elements.get(0)).value & 0xFFFFFFFFL;
					break;
				case 55:
					fuelFloat = ((HourMeter) parameter.elements.get(0)).value * 0.05f;
					break;
				case 60:
					distanceFloat = ((HourMeter) parameter.elements.get(0)).value * 0.05f;
					break;
				case 0x2015:
					eldEnabled = ((SingleByteField) parameter.elements.get(0)).value == 1;
					break;
			}
		}
	}

	public synchronized Integer getSpeed() {
		return distanceSinceLastValidCoordinates;
	}

	public synchronized Integer getRpm() {
		return timeNotInMotion;
	}

	public synchronized Double getLongitude() {
		return longitude;
	}

	public synchronized Boolean getEngineOn() {
		return engineOn;
	}

	/**
	 * Malfunction indicator: any malfunction active.
	 */
	public synchronized Boolean getStatusBoolean1() {
		return anyOf(flagBooleanA, flagBooleanD, flagBooleanC, flagBooleanE, engineOn, flagBoolean4);
	}

	/**
	 * Data diagnostic indicator: any data diagnostic active.
	 */
	public synchronized Boolean getStatusBoolean2() {
		return anyOf(statusBoolean3, statusBoolean4, flagBoolean2, flagBoolean1, flagBoolean3);
	}

	public synchronized Boolean getFlagBooleanA() {
		return flagBooleanA;
	}

	public synchronized Boolean getFlagBooleanC() {
		return flagBooleanC;
	}

	public synchronized Boolean getFlagBooleanD() {
		return flagBooleanD;
	}

	public synchronized Boolean getFlagBooleanE() {
		return flagBooleanE;
	}

	public synchronized Boolean getFlagBoolean3() {
		return flagBoolean3;
	}

	public synchronized Boolean getFlagBoolean4() {
		return flagBoolean4;
	}

	/**
	 * null while the device has reported none of the flags.
	 */
	public static Boolean anyOf(Boolean... flags) {
		Boolean result = null;
		for (Boolean flag : flags) {
			if (flag != null) {
				result = (result != null && result) || flag;
			}
		}
		return result;
	}

	/**
	 * Asks the device for the values of ids; the callback gets the entries of its answer.
	 */
	public void requestValues(List<Short> ids, final TransferListCallback callback) {
		ShortListPacket packet = new ShortListPacket();
		for (Short id : ids) {
			packet.addValue(id);
		}
		PtpTransport.instance.sendCommand(packet, new PtpTransport.ResultCallback() {
			@Override
			public void onResponse(Packet packet) {
				callback.onValuesReceived(packet instanceof EntryPacket ? ((EntryPacket) packet).entries : new ArrayList<Parameter>());
			}

			@Override
			public void onTimeout() {
				callback.onValuesReceived(new ArrayList<Parameter>());
			}
		});
	}

	// Driver commands: a DATA packet with the event flags the device uses for the same event, the
	// driver's status in entry 44 and any texts in their own entries. The device answers each with
	// a status packet.

	/**
	 * dutyStatus and specialCondition are EldEventCode abbreviations; "NONE" clears them.
	 */
	public void changeDriverDutyStatus(int userId, byte type, String dutyStatus, String specialCondition, String location, String remark, StatusCallback callback) {
		EntryListPacket packet = driverPacket(0x7025, userId, type, dutyStatus, specialCondition);
		if (location != null) {
			packet.entries.add(text((short) 49, location));
		}
		if (remark != null) {
			packet.entries.add(text((short) 48, remark));
		}
		send(packet, callback);
	}

	/**
	 * Logs the driver in on the device as type (2/4 driver, 3/5 co-driver, the higher one exempt).
	 */
	public void changeDriverType(int userId, int type, String dutyStatus, String specialCondition, StatusCallback callback) {
		send(driverPacket(0x7021, userId, (byte) type, dutyStatus, specialCondition), callback);
	}

	/**
	 * Logs the driver in the driver's seat out of the device.
	 */
	public void setDriverOn(int driverId, StatusCallback callback) {
		send(driverPacket(0x7022, driverId, (byte) 1, "NONE", "NONE"), callback);
	}

	/**
	 * Logs the co-driver out of the device.
	 */
	public void setDriverOff(int driverId, StatusCallback callback) {
		send(driverPacket(0x7022, driverId, (byte) 2, "NONE", "NONE"), callback);
	}

	/**
	 * Power unit number (entry 45), trailer numbers (46) and shipping document (47).
	 */
	public void sendDriverInfo(String powerUnitNumber, String trailerNumbers, String shippingDocument, StatusCallback callback) {
		EntryListPacket packet = newDataPacket(0);
		packet.entries.add(text((short) 45, powerUnitNumber));
		packet.entries.add(text((short) 46, trailerNumbers));
		packet.entries.add(text((short) 47, shippingDocument));
		send(packet, callback);
	}

	/**
	 * Sets the device's odometer (entry 0x3002), in 5 m steps.
	 */
	public void requestDevice(int odometer, StatusCallback callback) {
		EntryListPacket packet = newDataPacket(0);
		Parameter setOdometer = Parameter.create((short) 0x3002);
		((TotalDistance) setOdometer.elements.get(0)).value = odometer;
		packet.entries.add(setOdometer);
		send(packet, callback);
	}

	public EntryListPacket driverPacket(int flags, int driverId, byte type, String dutyStatus, String specialCondition) {
		EntryListPacket packet = newDataPacket(flags);
		Parameter status = Parameter.create((short) 44);
		DriverStatusField field = (DriverStatusField) status.elements.get(0);
		field.driverType = type;
		field.driverId = driverId;
		field.dutyStatus = (byte) codeOf(EldEventType.DUTY_STATUS, dutyStatus);
		// the device counts special conditions from 1 (default), 0 is none
		int special = codeOf(EldEventType.SPECIAL_CONDITION, specialCondition);
		field.specialStatus = (byte) (special < 0 ? 0 : special + 1);
		packet.entries.add(status);
		return packet;
	}

	public static int codeOf(EldEventType type, String abbreviation) {
		for (EldEventCode code : EldEventCode.values()) {
			if (code.getType() == type && code.getAbbreviation().equals(abbreviation)) {
				return code.getCode();
			}
		}
		return type == EldEventType.DUTY_STATUS ? 0 : -1;
	}

	public static EntryListPacket newDataPacket(int flags) {
		EntryListPacket packet = new EntryListPacket();
		packet.sessionId = new TimestampField();
		packet.flags = (short) flags;
		return packet;
	}

	public static Parameter text(short id, String text) {
		Parameter parameter = Parameter.create(id);
		byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
		((RawBytesField) parameter.elements.get(0)).fromBytes(bytes);
		parameter.setLength((short) bytes.length);
		return parameter;
	}

	public void send(EntryListPacket packet, StatusCallback callback) {
		PtpTransport.instance.sendCommand(packet, callback == null ? null : new DataTransferCallback(this, callback));
	}

	public static List<Short> toList(short[] ids) {
		List<Short> list = new ArrayList<>();
		for (short id : ids) {
			list.add(id);
		}
		return list;
	}

	public enum Event {
		BLUETOOTH_DISABLED, DEVICE_FOUND, SCAN_COMPLETED, PAIRING, BONDED, PAIR_FAILED, CONNECTED, CONNECT_FAILED, DISCONNECTED, BLUETOOTH_EVENT
	}

	/**
	 * Calls the listeners on the main looper, whichever thread reported the event.
	 */
	public void notifyListeners(final Event event, final Object argument) {
		post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : listeners) {
					switch (event) {
						case BLUETOOTH_DISABLED:
							listener.onBluetoothDisabled();
							break;
						case DEVICE_FOUND:
							listener.onDeviceFound((BluetoothDevice) argument);
							break;
						case SCAN_COMPLETED:
							listener.onScanCompleted();
							break;
						case PAIRING:
							listener.onPairing((BluetoothDevice) argument);
							break;
						case BONDED:
							listener.onBonded((BluetoothDevice) argument);
							break;
						case PAIR_FAILED:
							listener.onPairFailed((BluetoothDevice) argument);
							break;
						case CONNECTED:
							listener.onConnected((DeviceConnection) argument);
							break;
						case CONNECT_FAILED:
							listener.onConnectFailed((Integer) argument);
							break;
						case DISCONNECTED:
							listener.onDisconnected();
							break;
						case BLUETOOTH_EVENT:
							listener.onBluetoothEvent((BluetoothEvent) argument);
							break;
					}
				}
			}
		});
	}
}
