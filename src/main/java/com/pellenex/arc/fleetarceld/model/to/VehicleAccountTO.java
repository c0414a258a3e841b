/*
 * Account and vehicle data exposed as an IAccount, where getId and getName delegate to the account
 * id and name. getVehicle builds a fresh Vehicle from the stored vehicle id and power unit number
 * on each call, so edits to that Vehicle do not flow back here.
 */
package com.pellenex.arc.fleetarceld.model.to;

import com.pellenex.arc.fleetarceld.model.entity.Vehicle;

public class VehicleAccountTO implements IAccount {

	private Long accountId;

	private String accountName;

	/**
	 * The primitive booleans default to false, unlike the nullable ids and name.
	 */
	private boolean active;

	private boolean activeSubscription;

	private String powerUnitNumber;

	private Long vehicleId;

	public Long getAccountId() {
		return accountId;
	}

	public String getAccountName() {
		return accountName;
	}

	@Override
	public Long getId() {
		return getAccountId();
	}

	@Override
	public String getName() {
		return getAccountName();
	}

	public String getPowerUnitNumber() {
		return powerUnitNumber;
	}

	/**
	 * Returns a new Vehicle on every call, with only its id and power unit number filled from this
	 * object.
	 */
	public Vehicle getVehicle() {
		final Vehicle vehicle = new Vehicle();
		vehicle.setId(getVehicleId());
		vehicle.setPowerUnitNumber(getPowerUnitNumber());
		return vehicle;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isActiveSubscription() {
		return activeSubscription;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setActiveSubscription(boolean activeSubscription) {
		this.activeSubscription = activeSubscription;
	}

	public void setPowerUnitNumber(String powerUnitNumber) {
		this.powerUnitNumber = powerUnitNumber;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

}
