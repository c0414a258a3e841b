/*
 * Holds account, vehicle, main-driver and co-driver settings in one mutable object, read and
 * written only through matching getters and setters with no validation, defaults or derived
 * values. Every field is a wrapper or String type, so each reads null until its setter runs, and a
 * reader cannot tell an unset field from one set to null.
 */
package com.pellenex.arc.fleetarceld.model.to;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and instances start
 * empty and are filled field by field.
 */
public class PreferencesTO {

	private Long accountId;

	private String accountName;

	/**
	 * Co-driver and main-driver flags are separate pairs of fields, and setting one pair never
	 * changes the other.
	 */
	private Boolean coDriverAllowPersonalUse;

	private Boolean coDriverAllowYardMoves;

	private Long coDriverId;

	/**
	 * coDriverLogged and logged are independent fields that nothing here keeps in step.
	 */
	private Boolean coDriverLogged;

	private String coDriverLogin;

	private String coDriverName;

	private Long countryId;

	/**
	 * deviceKey and mobileInfoId are Integer while the other ids are Long, so copying a value
	 * between them needs an explicit conversion.
	 */
	private Integer deviceKey;

	private Long driverId;

	private String eldProvider;

	private Boolean logged;

	/**
	 * This flag is kept apart from mainDriverId, so true here does not mean mainDriverId is set.
	 */
	private Boolean mainDriver;

	private Boolean mainDriverAllowPersonalUse;

	private Boolean mainDriverAllowYardMoves;

	private Long mainDriverId;

	/**
	 * Login and name are stored as given, and no check ties them to mainDriverId.
	 */
	private String mainDriverLogin;

	private String mainDriverName;

	private Integer mobileInfoId;

	private String portal;

	/**
	 * This value is stored without a range check, so zero, negative or null values reach whoever
	 * reads it.
	 */
	private Integer qtyDaysSync;

	private String registrationId;

	private Long vehicleId;

	private String vehiclePowerUnitNumber;

	public Long getAccountId() {
		return accountId;
	}

	public String getAccountName() {
		return accountName;
	}

	/**
	 * This and the other Boolean getters return the wrapper, and unboxing it to boolean, as in an
	 * if test, throws NullPointerException while the field is unset.
	 */
	public Boolean getCoDriverAllowPersonalUse() {
		return coDriverAllowPersonalUse;
	}

	public Boolean getCoDriverAllowYardMoves() {
		return coDriverAllowYardMoves;
	}

	public Long getCoDriverId() {
		return coDriverId;
	}

	public Boolean getCoDriverLogged() {
		return coDriverLogged;
	}

	public String getCoDriverLogin() {
		return coDriverLogin;
	}

	public String getCoDriverName() {
		return coDriverName;
	}

	public Long getCountryId() {
		return countryId;
	}

	public Integer getDeviceKey() {
		return deviceKey;
	}

	public Long getDriverId() {
		return driverId;
	}

	public String getEldProvider() {
		return eldProvider;
	}

	public Boolean getLogged() {
		return logged;
	}

	public Boolean getMainDriver() {
		return mainDriver;
	}

	public Boolean getMainDriverAllowPersonalUse() {
		return mainDriverAllowPersonalUse;
	}

	public Boolean getMainDriverAllowYardMoves() {
		return mainDriverAllowYardMoves;
	}

	public Long getMainDriverId() {
		return mainDriverId;
	}

	public String getMainDriverLogin() {
		return mainDriverLogin;
	}

	public String getMainDriverName() {
		return mainDriverName;
	}

	public Integer getMobileInfoId() {
		return mobileInfoId;
	}

	public String getPortal() {
		return portal;
	}

	public Integer getQtyDaysSync() {
		return qtyDaysSync;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public String getVehiclePowerUnitNumber() {
		return vehiclePowerUnitNumber;
	}

	/**
	 * Setters store the argument as is, null included, and replace any earlier value.
	 */
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setCoDriverAllowPersonalUse(Boolean coDriverAllowPersonalUse) {
		this.coDriverAllowPersonalUse = coDriverAllowPersonalUse;
	}

	public void setCoDriverAllowYardMoves(Boolean coDriverAllowYardMoves) {
		this.coDriverAllowYardMoves = coDriverAllowYardMoves;
	}

	public void setCoDriverId(Long coDriverId) {
		this.coDriverId = coDriverId;
	}

	public void setCoDriverLogged(Boolean coDriverLogged) {
		this.coDriverLogged = coDriverLogged;
	}

	public void setCoDriverLogin(String coDriverLogin) {
		this.coDriverLogin = coDriverLogin;
	}

	public void setCoDriverName(String coDriverName) {
		this.coDriverName = coDriverName;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public void setDeviceKey(Integer deviceKey) {
		this.deviceKey = deviceKey;
	}

	public void setDriverId(Long driverId) {
		this.driverId = driverId;
	}

	public void setEldProvider(String eldProvider) {
		this.eldProvider = eldProvider;
	}

	public void setLogged(Boolean logged) {
		this.logged = logged;
	}

	public void setMainDriver(Boolean mainDriver) {
		this.mainDriver = mainDriver;
	}

	public void setMainDriverAllowPersonalUse(Boolean mainDriverAllowPersonalUse) {
		this.mainDriverAllowPersonalUse = mainDriverAllowPersonalUse;
	}

	public void setMainDriverAllowYardMoves(Boolean mainDriverAllowYardMoves) {
		this.mainDriverAllowYardMoves = mainDriverAllowYardMoves;
	}

	public void setMainDriverId(Long mainDriverId) {
		this.mainDriverId = mainDriverId;
	}

	public void setMainDriverLogin(String mainDriverLogin) {
		this.mainDriverLogin = mainDriverLogin;
	}

	public void setMainDriverName(String mainDriverName) {
		this.mainDriverName = mainDriverName;
	}

	public void setMobileInfoId(Integer mobileInfoId) {
		this.mobileInfoId = mobileInfoId;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

	public void setQtyDaysSync(Integer qtyDaysSync) {
		this.qtyDaysSync = qtyDaysSync;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public void setVehiclePowerUnitNumber(String vehiclePowerUnitNumber) {
		this.vehiclePowerUnitNumber = vehiclePowerUnitNumber;
	}

}
