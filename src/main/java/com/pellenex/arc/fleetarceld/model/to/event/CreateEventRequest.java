/*
 * Gathers every value needed to create an event. The values are either set field by field through
 * the setters after the no-argument constructor, or copied in one step from an existing event
 * entity. The copying constructor takes over all base fields except recordStatus. It takes
 * manualVin only when the caller reports the edit-manual-VIN privilege, so a request built without
 * that privilege leaves the flag null. Instances also serve as the item to create inside
 * EditEventRequest.
 */
package com.pellenex.arc.fleetarceld.model.to.event;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data to create an event.
 */
public class CreateEventRequest
{	
	// Base eventRequest
	private Integer recordStatus;
	private Long accountId;
	private Date dateOccurrence;
	private Long deviceId;
	private String driversLocationDescription;
	/**
	 * Event type and code are plain Integers with no range check, copied as they are from the
	 * entity.
	 */
	private Integer eventCode;
	private Integer eventType;
	/**
	 * Latitude and longitude are held as strings and taken over unchanged; nothing here parses
	 * them or checks their range.
	 */
	private String latitude;
	private String longitude;
	private Integer deviceKey;
	private String powerUnitNumber;
	private Integer recordOrigin;
	private Integer specialCondition;
	/**
	 * Kept as text next to the numeric timezoneId; the class does not check that the two agree.
	 */
	private String timeZoneOffsetFromUTC;
	private Long timezoneId;
	private Long userId;
	private Long vehicleId;
	private String commentAnnotation;
	private Date dateCertified;
	/**
	 * Independent of userId; nothing here checks that the co-driver differs from the user.
	 */
	private Long coDriverId;
	private String shippingDocument;
	private String trailerNumber;
	private String geoLocation;
	/**
	 * These are boxed Booleans, so each indicator can be null as well as true or false.
	 */
	private Boolean dataDiagnosticEventIndicatorStatus;
	private Boolean malfunctionIndicatorStatus;
	private Long distanceSinceLastValidCoordinates;
	/**
	 * BigDecimal keeps fractional hours exact; engineHours and totalEngineHours are set
	 * separately, and neither is computed from the other here.
	 */
	private BigDecimal engineHours;
	private BigDecimal totalEngineHours;
	private Long totalOdometer;
	private Long vehicleOdometer;
	
	// Requires Privilege
	private Boolean manualVin;
	
	/**
	 * Leaves every field null, manualVin included, so callers fill the request through the
	 * setters.
	 */
	public CreateEventRequest() {
		super();
	}
	
	/**
	 * Calls the getters of eldEventBase at once, so a null entity throws NullPointerException
	 * before any field is set. recordStatus is not copied and stays null, so callers that need it
	 * call setRecordStatus afterwards.
	 */
	public CreateEventRequest(EldEventBase eldEventBase, boolean userHasEditManualVinPrivilege) {
		super();
		
		// Each assignment stands alone, so a new field needs both its declaration and a matching
		// line here, or the copy leaves it null.
		this.accountId = eldEventBase.getAccountId();
		this.dateOccurrence = eldEventBase.getDateOccurrence();
		this.deviceId = eldEventBase.getDeviceId();
		this.driversLocationDescription = eldEventBase.getDriversLocationDescription();
		this.eventCode = eldEventBase.getEventCode();
		this.eventType = eldEventBase.getEventType();
		this.latitude = eldEventBase.getLatitude();
		this.longitude = eldEventBase.getLongitude();
		this.deviceKey = eldEventBase.getDeviceKey();
		this.powerUnitNumber = eldEventBase.getPowerUnitNumber();
		this.recordOrigin = eldEventBase.getRecordOrigin();
		this.specialCondition = eldEventBase.getSpecialCondition();
		this.timeZoneOffsetFromUTC = eldEventBase.getTimeZoneOffsetFromUTC();
		this.timezoneId = eldEventBase.getTimezoneId();
		this.userId = eldEventBase.getUserId();
		this.vehicleId = eldEventBase.getVehicleId();
		this.commentAnnotation = eldEventBase.getCommentAnnotation();
		this.dateCertified = eldEventBase.getDateCertified();
		this.coDriverId = eldEventBase.getCoDriverId();
		this.shippingDocument = eldEventBase.getShippingDocument();
		this.trailerNumber = eldEventBase.getTrailerNumber();
		this.geoLocation = eldEventBase.getGeoLocation();
		this.dataDiagnosticEventIndicatorStatus = eldEventBase.getDataDiagnosticEventIndicatorStatus();
		this.malfunctionIndicatorStatus = eldEventBase.getMalfunctionIndicatorStatus();
		this.distanceSinceLastValidCoordinates = eldEventBase.getDistanceSinceLastValidCoordinates();
		this.engineHours = eldEventBase.getEngineHours();
		this.totalEngineHours = eldEventBase.getTotalEngineHours();
		this.totalOdometer = eldEventBase.getTotalOdometer();
		this.vehicleOdometer = eldEventBase.getVehicleOdometer();
		
		// Without the privilege manualVin stays null rather than false. For example, an entity
		// whose getManualVin returns true gives true with the privilege and null without it.
		if (userHasEditManualVinPrivilege)
		{
			this.manualVin = eldEventBase.getManualVin();
		}
	}
	
	public Long getAccountId() {
		return this.accountId;
	}
	
	public Long getCoDriverId() {
		return coDriverId;
	}

	public String getCommentAnnotation() {
		return commentAnnotation;
	}
	
	public Boolean getDataDiagnosticEventIndicatorStatus() {
		return dataDiagnosticEventIndicatorStatus;
	}

	public Date getDateCertified() {
		return dateCertified;
	}
	
	public Date getDateOccurrence() {
		return dateOccurrence;
	}
	
	public Long getDeviceId() {
		return this.deviceId;
	}
	
	public Integer getDeviceKey()
	{
		return this.deviceKey;
	}

	public Long getDistanceSinceLastValidCoordinates() {
		return distanceSinceLastValidCoordinates;
	}

	public String getDriversLocationDescription() {
		return driversLocationDescription;
	}

	public BigDecimal getEngineHours() {
		return engineHours;
	}

	public Integer getEventCode() {
		return eventCode;
	}
	
	public Integer getEventType() {
		return eventType;
	}

	public String getGeoLocation() {
		return geoLocation;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public Boolean getMalfunctionIndicatorStatus() {
		return malfunctionIndicatorStatus;
	}

	/**
	 * Null when the copying constructor ran without the privilege, whatever the entity held, or
	 * when the setter was never called.
	 */
	public Boolean getManualVin() {
		return manualVin;
	}
	
	public String getPowerUnitNumber() {
		return powerUnitNumber;
	}

	public Integer getRecordOrigin() {
		return recordOrigin;
	}
	
	/**
	 * Only setRecordStatus assigns this value; neither constructor does.
	 */
	public Integer getRecordStatus() {
		return recordStatus;
	}

	public String getShippingDocument() {
		return shippingDocument;
	}
	
	public Integer getSpecialCondition() {
		return specialCondition;
	}

	public String getTimeZoneOffsetFromUTC() {
		return timeZoneOffsetFromUTC;
	}
	
	public Long getTimezoneId() {
		return timezoneId;
	}

	public BigDecimal getTotalEngineHours() {
		return totalEngineHours;
	}
	
	public Long getTotalOdometer() {
		return totalOdometer;
	}
	
	public String getTrailerNumber() {
		return trailerNumber;
	}

	public Long getUserId() {
		return this.userId;
	}
	
	public Long getVehicleId() {
		return this.vehicleId;
	}
	
	public Long getVehicleOdometer() {
		return vehicleOdometer;
	}
	
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	
	public void setCoDriverId(Long coDriverId) {
		this.coDriverId = coDriverId;
	}
	
	public void setCommentAnnotation(String commentAnnotation) {
		this.commentAnnotation = commentAnnotation;
	}
	
	public void setDataDiagnosticEventIndicatorStatus(
			Boolean dataDiagnosticEventIndicatorStatus) {
		this.dataDiagnosticEventIndicatorStatus = dataDiagnosticEventIndicatorStatus;
	}

	public void setDateCertified(Date dateCertified) {
		this.dateCertified = dateCertified;
	}
	
	public void setDateOccurrence(Date dateOccurrence) {
		this.dateOccurrence = dateOccurrence;
	}
	
	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceKey(Integer deviceKey) {
		this.deviceKey = deviceKey;
	}

	public void setDistanceSinceLastValidCoordinates(
			Long distanceSinceLastValidCoordinates) {
		this.distanceSinceLastValidCoordinates = distanceSinceLastValidCoordinates;
	}

	public void setDriversLocationDescription(String driversLocationDescription) {
		this.driversLocationDescription = driversLocationDescription;
	}

	public void setEngineHours(BigDecimal engineHours) {
		this.engineHours = engineHours;
	}

	public void setEventCode(Integer eventCode) {
		this.eventCode = eventCode;
	}
	
	public void setEventType(Integer eventType) {
		this.eventType = eventType;
	}

	public void setGeoLocation(String geoLocation) {
		this.geoLocation = geoLocation;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMalfunctionIndicatorStatus(
			Boolean malfunctionIndicatorStatus) {
		this.malfunctionIndicatorStatus = malfunctionIndicatorStatus;
	}

	/**
	 * Assigns directly with no privilege check; the privilege rule exists only in the copying
	 * constructor, so the decision rests with whoever calls this setter.
	 */
	public void setManualVin(Boolean manualVin) {
		this.manualVin = manualVin;
	}

	public void setPowerUnitNumber(String powerUnitNumber) {
		this.powerUnitNumber = powerUnitNumber;
	}

	public void setRecordOrigin(Integer recordOrigin) {
		this.recordOrigin = recordOrigin;
	}
	
	public void setRecordStatus(Integer recordStatus) {
		this.recordStatus = recordStatus;
	}
	
	public void setShippingDocument(String shippingDocument) {
		this.shippingDocument = shippingDocument;
	}

	public void setSpecialCondition(Integer specialCondition) {
		this.specialCondition = specialCondition;
	}

	public void setTimeZoneOffsetFromUTC(String timeZoneOffsetFromUTC) {
		this.timeZoneOffsetFromUTC = timeZoneOffsetFromUTC;
	}

	public void setTimezoneId(Long timezoneId) {
		this.timezoneId = timezoneId;
	}

	public void setTotalEngineHours(BigDecimal totalEngineHours) {
		this.totalEngineHours = totalEngineHours;
	}
	
	public void setTotalOdometer(Long totalOdometer) {
		this.totalOdometer = totalOdometer;
	}
	
	public void setTrailerNumber(String trailerNumber) {
		this.trailerNumber = trailerNumber;
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}
	
	/**
	 * Like every setter here, it stores the value without validation, so nulls and negative
	 * readings pass through.
	 */
	public void setVehicleOdometer(Long vehicleOdometer) {
		this.vehicleOdometer = vehicleOdometer;
	}
}
