package bluetooth;

import app.eld.GpsCoordinate;
import app.parameter.FailureParameter;

import java.util.Date;

/**
 * One ELD event as the device reported it in a DATA packet. AbstractMessageHandler fills it from
 * the packet's entries; the names follow that handler. statusCode is the ELD event type and
 * statusSubcode the event code.
 */
public class DriveRecord {

	/**
	 * The last failure indicator received (entry 59). It starts with no flag set.
	 */
	public static FailureParameter lastFailure = new FailureParameter();

	/**
	 * Location source: "V" valid, "M" manual, "E" malfunction, "X" unknown.
	 */
	public String mode;
	/**
	 * Time the device stamped on the packet.
	 */
	public Date sessionId;
	public long timestamp;
	public GpsCoordinate latitude;
	public GpsCoordinate longitude;
	public long driver1Id;
	public long driver2Id;
	/**
	 * Power unit number (entry 45).
	 */
	public String codeA;
	/**
	 * Comment annotation (entry 48).
	 */
	public String codeB;
	/**
	 * Vehicle identification number (entry 4123).
	 */
	public String codeC;
	/**
	 * Driver's location description (entry 49).
	 */
	public String dataValue;
	/**
	 * Calculated total engine hours (entry 60).
	 */
	public Float speed;
	/**
	 * Odometer in metres (entry 11).
	 */
	public Long odometer;
	/**
	 * Trip engine hours in 0.05 h units (entry 55).
	 */
	public Integer totalDistance;
	public Date failureStart;
	public Date failureEnd;
	/**
	 * ELD event sequence id (entry 50).
	 */
	public int tripDistance;
	/**
	 * Record origin (entry 50).
	 */
	public byte ruleSet;
	/**
	 * Metres since the last valid coordinates (entry 51); -1 when not reported.
	 */
	public int distance = -1;
	/**
	 * Trip odometer in metres (entry 54).
	 */
	public Integer odometerKm;
	public byte specialStatus;
	public int statusCode;
	public int statusSubcode;
	/**
	 * Malfunction or diagnostic code for status code 7.
	 */
	public String statusCategory;
	public DriveCallback callback;
}
