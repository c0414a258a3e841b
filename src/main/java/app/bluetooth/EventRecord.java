package app.bluetooth;

import app.eld.GpsCoordinate;
import bluetooth.DriveRecord;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * An ELD event from the device, in the terms of the ELD_EVENT_TEMP row that EventSink makes of it.
 * eventType holds the EldEventType code plus one (see DataTransferParamTransferMethod);
 * specialCondition is the device's value, one above the stored code, 0 for none.
 */
public class EventRecord {

	public long ownerId;
	public long userId;
	public long coDriverId;
	public Date dateOccurrence;
	public int eventType;
	public int eventCode;
	public int recordOrigin;
	public int specialCondition;
	public long sequenceId;
	public String powerUnitNumber;
	public String vin;
	public String commentAnnotation;
	public String driversLocationDescription;
	public String malfunctionDiagnosticCode;
	public Boolean malfunctionIndicatorStatus;
	public Boolean dataDiagnosticEventIndicatorStatus;
	/**
	 * Location mode ("V", "M", "E" or "X"); any other than "V" is stored instead of coordinates.
	 */
	public String latitudeText;
	public GpsCoordinate latitudeCoordinate;
	public GpsCoordinate longitudeCoordinate;
	public long distanceSinceLastValidCoordinates = -1;
	public Long vehicleOdometer;
	public Long totalOdometer;
	public int engineMinutes;
	public float totalEngineHours;

	/**
	 * Owner is the driver the record is about: driver 1 if set, else driver 2. Readings the record
	 * lacks (odometers, engine hours) come from the manager's latest polled values.
	 */
	public static EventRecord of(DriveRecord record) {
		EventRecord event = new EventRecord();
		event.ownerId = record.driver1Id != 0 ? record.driver1Id : record.driver2Id;
		event.userId = record.driver1Id;
		event.coDriverId = record.driver2Id;
		event.dateOccurrence = record.sessionId;
		event.eventType = record.statusCode + 1;
		event.eventCode = record.statusSubcode;
		event.recordOrigin = record.ruleSet;
		event.specialCondition = record.specialStatus;
		event.sequenceId = record.tripDistance & 0xFFFFFFFFL;
		event.powerUnitNumber = record.codeA;
		event.commentAnnotation = record.codeB;
		event.vin = record.codeC;
		event.driversLocationDescription = record.dataValue;
		event.malfunctionDiagnosticCode = record.statusCategory;
		event.latitudeText = record.mode;
		event.latitudeCoordinate = record.latitude;
		event.longitudeCoordinate = record.longitude;
		event.distanceSinceLastValidCoordinates = record.distance;
		BluetoothUsbManager manager = record.callback.manager;
		synchronized (manager) {
			event.totalOdometer = record.odometer != null ? record.odometer : manager.distanceLong;
			event.vehicleOdometer = record.odometerKm != null ? Long.valueOf(record.odometerKm) : manager.vehicleOdometer;
			// engine hours come in 0.05 h steps, i.e. 3 minutes
			if (record.totalDistance != null) {
				event.engineMinutes = record.totalDistance * 3;
			} else if (manager.fuelFloat != null) {
				event.engineMinutes = Math.round(manager.fuelFloat * 60);
			}
			if (record.speed != null) {
				event.totalEngineHours = record.speed;
			} else if (manager.distanceFloat != null) {
				event.totalEngineHours = manager.distanceFloat;
			}
			event.malfunctionIndicatorStatus = manager.getStatusBoolean1();
			event.dataDiagnosticEventIndicatorStatus = manager.getStatusBoolean2();
		}
		return event;
	}

	public static double round(float value, int places) {
		return new BigDecimal(Float.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Drops the references the record holds once it has been stored or rejected.
	 */
	public void recycle() {
		dateOccurrence = null;
		latitudeCoordinate = null;
		longitudeCoordinate = null;
		powerUnitNumber = null;
		vin = null;
		commentAnnotation = null;
		driversLocationDescription = null;
		malfunctionDiagnosticCode = null;
		latitudeText = null;
	}
}
