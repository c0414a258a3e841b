/*
 * Serializable mutable holder of driver, co-driver, carrier, rule and ELD details plus a File
 * directory, set and read field by field with no logic of its own. Ids are Strings here except
 * userId, so callers convert numeric ids before storing them.
 */
package com.pellenex.arc.fleetarceld.model.to.selrarix;

import java.io.File;
import java.io.Serializable;

public class InspectionModeInfo implements Serializable {

	private String carrier;

	/**
	 * coDriverId is a String here, unlike the Long co-driver ids in PreferencesTO and
	 * SessionDataTO.
	 */
	private String coDriverId;

	private String coDriverName;

	private String countryName;

	private String cycleRule;

	/**
	 * java.io.File is Serializable, so this field keeps the object serializable; the directory is
	 * held as given and is never created or checked here.
	 */
	private File directory;

	/**
	 * This field is read by getDriver and written by setDriver, whose parameter is named
	 * driverName.
	 */
	private String driver;

	private String driverId;

	private String driverLicenseNumber;

	private String driverLicenseState;

	private String eldId;

	private String eldProvider;

	/**
	 * exempt and unidentifiedRecords are primitives that stay false until set; exempt is read
	 * through getExempt, while unidentifiedRecords uses isUnidentifiedRecords.
	 */
	private boolean exempt;

	private String shippingDocument;

	/**
	 * startingTime and timezone are plain Strings, and no format is checked here.
	 */
	private String startingTime;

	private String timezone;

	private String trailerNumber;

	private boolean unidentifiedRecords;

	/**
	 * usdot is a nullable Integer here, while InspectionModeItemHeader stores it as a String.
	 */
	private Integer usdot;

	/**
	 * userId is the only Long field in this class.
	 */
	private Long userId;

	public String getCarrier() {
		return carrier;
	}

	public String getCoDriverId() {
		return coDriverId;
	}

	public String getCoDriverName() {
		return coDriverName;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCycleRule() {
		return cycleRule;
	}

	public File getDirectory() {
		return directory;
	}

	public String getDriver() {
		return driver;
	}

	public String getDriverId() {
		return driverId;
	}

	public String getDriverLicenseNumber() {
		return driverLicenseNumber;
	}

	public String getDriverLicenseState() {
		return driverLicenseState;
	}

	public String getEldId() {
		return eldId;
	}

	public String getEldProvider() {
		return eldProvider;
	}

	public boolean getExempt() {
		return exempt;
	}

	public String getShippingDocument() {
		return shippingDocument;
	}

	public String getStartingTime() {
		return startingTime;
	}

	public String getTimezone() {
		return timezone;
	}

	public String getTrailerNumber() {
		return trailerNumber;
	}

	public Integer getUsdot() {
		return usdot;
	}

	public Long getUserId() {
		return userId;
	}

	public boolean isUnidentifiedRecords() {
		return unidentifiedRecords;
	}

	public void setCarrier(final String carrier) {
		this.carrier = carrier;
	}

	public void setCoDriverId(final String coDriverId) {
		this.coDriverId = coDriverId;
	}

	public void setCoDriverName(final String coDriverName) {
		this.coDriverName = coDriverName;
	}

	public void setCountryName(final String countryName) {
		this.countryName = countryName;
	}

	public void setCycleRule(final String cycleRule) {
		this.cycleRule = cycleRule;
	}

	public void setDirectory(final File directory) {
		this.directory = directory;
	}

	public void setDriver(final String driverName) {
		this.driver = driverName;
	}

	public void setDriverId(final String driverId) {
		this.driverId = driverId;
	}

	public void setDriverLicenseNumber(final String driverLicenseNumber) {
		this.driverLicenseNumber = driverLicenseNumber;
	}

	public void setDriverLicenseState(final String driverLicenseState) {
		this.driverLicenseState = driverLicenseState;
	}

	public void setEldId(final String eldId) {
		this.eldId = eldId;
	}

	public void setEldProvider(final String eldProvider) {
		this.eldProvider = eldProvider;
	}

	/**
	 * Setters store their final parameters without checks, and every reference field accepts null.
	 */
	public void setExempt(final boolean exempt) {
		this.exempt = exempt;
	}

	public void setShippingDocument(final String shippingDocument) {
		this.shippingDocument = shippingDocument;
	}

	public void setStartingTime(String startingTime) {
		this.startingTime = startingTime;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setTrailerNumber(final String trailerNumber) {
		this.trailerNumber = trailerNumber;
	}

	public void setUnidentifiedRecords(final boolean unidentifiedRecords) {
		this.unidentifiedRecords = unidentifiedRecords;
	}

	public void setUsdot(final Integer usdot) {
		this.usdot = usdot;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
