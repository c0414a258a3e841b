/*
 * Header entry of an inspection-mode list, type 1, carrying carrier, driver, co-driver, vehicle,
 * ELD and day-level values as preformatted Strings. It has no logic: the constructor leaves every
 * field unset, and callers fill it through setters before it is read.
 */
package com.pellenex.arc.fleetarceld.model.to.selrarix;

public class InspectionModeItemHeader implements InspectionModeItem {

	private String carrier;

	/**
	 * coDriverId and driverId are Strings, as in InspectionModeInfo, unlike the Long ids of
	 * PreferencesTO.
	 */
	private String coDriverId;

	private String coDriverName;

	private String cycleRule;

	/**
	 * dataDiagnostic and eldMalfunction, like unidentifiedRecords and exemptDriverStatus, are text
	 * rather than booleans, so whoever fills them decides the wording shown.
	 */
	private String dataDiagnostic;

	/**
	 * date is a String, not a Date, and no parsing or format check happens here.
	 */
	private String date;

	private String driver;

	private String driverId;

	private String driverLicenseNumber;

	private String driverLicenseState;

	private String eldId;

	private String eldMalfunction;

	private String eldProvider;

	private String exemptDriverStatus;

	private String shippingId;

	private String startingTime;

	private String timezone;

	/**
	 * today is the only primitive field and stays false until setToday(true).
	 */
	private boolean today;

	/**
	 * Totals are kept as Strings, so no arithmetic is done on them here.
	 */
	private String totalEngineHours;

	private String totalVehicleMiles;

	/**
	 * This field is named trailerNumbers here but trailerNumber in InspectionModeInfo, so copying
	 * between the two classes maps the names by hand.
	 */
	private String trailerNumbers;

	private String truckTractorId;

	private String truckTractorVin;

	private String unidentifiedRecords;

	/**
	 * usdot is a String here but an Integer in InspectionModeInfo, so a copy needs a conversion
	 * and must handle a null Integer.
	 */
	private String usdot;

	/**
	 * vehicleId is the only non-String reference field, a nullable Long.
	 */
	private Long vehicleId;

	/**
	 * super() only calls Object's constructor, which Java would do anyway, so all Strings and
	 * vehicleId start null and today starts false.
	 */
	public InspectionModeItemHeader() {
		super();
	}

	public String getCarrier() {
		return carrier;
	}

	public String getCoDriverId() {
		return coDriverId;
	}

	public String getCoDriverName() {
		return coDriverName;
	}

	public String getCycleRule() {
		return cycleRule;
	}

	public String getDataDiagnostic() {
		return dataDiagnostic;
	}

	public String getDate() {
		return date;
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

	public String getEldMalfunction() {
		return eldMalfunction;
	}

	public String getEldProvider() {
		return eldProvider;
	}

	public String getExemptDriverStatus() {
		return exemptDriverStatus;
	}

	public String getShippingId() {
		return shippingId;
	}

	public String getStartingTime() {
		return startingTime;
	}

	public String getTimezone() {
		return timezone;
	}

	public String getTotalEngineHours() {
		return totalEngineHours;
	}

	public String getTotalVehicleMiles() {
		return totalVehicleMiles;
	}

	public String getTrailerNumbers() {
		return trailerNumbers;
	}

	public String getTruckTractorId() {
		return truckTractorId;
	}

	public String getTruckTractorVin() {
		return truckTractorVin;
	}

	@Override
	public int getType() {
		// Type code 1 sets this entry apart from the hos (2), event (3) and complete (6) entries.
		return 1;
	}

	public String getUnidentifiedRecords() {
		return unidentifiedRecords;
	}

	public String getUsdot() {
		return usdot;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public boolean isToday() {
		return today;
	}

	/**
	 * Setters store values as given, null included, with no trimming or checks.
	 */
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setCoDriverId(String coDriverId) {
		this.coDriverId = coDriverId;
	}

	public void setCoDriverName(String coDriverName) {
		this.coDriverName = coDriverName;
	}

	public void setCycleRule(String cycleRule) {
		this.cycleRule = cycleRule;
	}

	public void setDataDiagnostic(String dataDiagnostic) {
		this.dataDiagnostic = dataDiagnostic;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public void setDriverLicenseNumber(String driverLicenseNumber) {
		this.driverLicenseNumber = driverLicenseNumber;
	}

	public void setDriverLicenseState(String driverLicenseState) {
		this.driverLicenseState = driverLicenseState;
	}

	public void setEldId(String eldId) {
		this.eldId = eldId;
	}

	public void setEldMalfunction(String eldMalfunction) {
		this.eldMalfunction = eldMalfunction;
	}

	public void setEldProvider(String eldProvider) {
		this.eldProvider = eldProvider;
	}

	public void setExemptDriverStatus(String exemptDriverStatus) {
		this.exemptDriverStatus = exemptDriverStatus;
	}

	public void setShippingId(String shippingId) {
		this.shippingId = shippingId;
	}

	public void setStartingTime(String startingTime) {
		this.startingTime = startingTime;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setToday(boolean today) {
		this.today = today;
	}

	public void setTotalEngineHours(String totalEngineHours) {
		this.totalEngineHours = totalEngineHours;
	}

	public void setTotalVehicleMiles(String totalVehicleMiles) {
		this.totalVehicleMiles = totalVehicleMiles;
	}

	public void setTrailerNumbers(String trailerNumbers) {
		this.trailerNumbers = trailerNumbers;
	}

	public void setTruckTractorId(String truckTractorId) {
		this.truckTractorId = truckTractorId;
	}

	public void setTruckTractorVin(String truckTractorVin) {
		this.truckTractorVin = truckTractorVin;
	}

	public void setUnidentifiedRecords(String unidentifiedRecords) {
		this.unidentifiedRecords = unidentifiedRecords;
	}

	public void setUsdot(String usdot) {
		this.usdot = usdot;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

}
