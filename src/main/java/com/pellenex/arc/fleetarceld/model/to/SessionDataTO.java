/*
 * Mutable holder for four ids and a power unit number, filled through setters after the empty
 * constructor. No field has a default, so each reads null until set.
 */
package com.pellenex.arc.fleetarceld.model.to;

public class SessionDataTO {
	private Long accountId;
	private Long coDriverId;
	private String powerUnitNumber;
	private Long userId;
	private Long vehicleId;

	/**
	 * Leaves every field null, and callers set only what they need.
	 */
	public SessionDataTO() {
	}

	public Long getAccountId() {
		return accountId;
	}

	public Long getCoDriverId() {
		return coDriverId;
	}

	public String getPowerUnitNumber() {
		return powerUnitNumber;
	}

	public Long getUserId() {
		return userId;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setCoDriverId(Long coDriverId) {
		this.coDriverId = coDriverId;
	}

	public void setPowerUnitNumber(String powerUnitNumber) {
		this.powerUnitNumber = powerUnitNumber;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}
}
