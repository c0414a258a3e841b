/*
 * Bundles master data results: for each of nine entity kinds it holds a separate
 * SyncMasterDataItemResultTO, so each kind carries its own date and entity list. Any of the nine
 * stays null if its setter is never called, and its getter then returns that null.
 */
package com.pellenex.arc.fleetarceld.model.to.syncMasterData;

import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.Country;
import com.pellenex.arc.fleetarceld.model.entity.Device;
import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;
import com.pellenex.arc.fleetarceld.model.entity.Timezone;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.io.Serializable;

public class SyncMasterDataResultTO implements Serializable {
	/**
	 * A fixed serialVersionUID means the runtime does not compute one from the class structure, so
	 * adding or removing fields does not by itself change the serialized version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Serializing this object also writes each nested result and its entity list, so it fails with
	 * NotSerializableException if any list or entity reached that way is not Serializable.
	 */
	private SyncMasterDataItemResultTO<AccountUser> accountUsers;
	private SyncMasterDataItemResultTO<Account> accounts;
	private SyncMasterDataItemResultTO<Country> countries;
	private SyncMasterDataItemResultTO<Device> devices;
	private SyncMasterDataItemResultTO<DvirVehicleComponent> dvirVehicleComponents;
	private SyncMasterDataItemResultTO<Jurisdiction> jurisdictions;
	private SyncMasterDataItemResultTO<Timezone> timezones;
	private SyncMasterDataItemResultTO<User> users;
	private SyncMasterDataItemResultTO<Vehicle> vehicles;

	/**
	 * Getters return the stored object itself, so changes made through it affect this instance.
	 */
	public SyncMasterDataItemResultTO<AccountUser> getAccountUsers() {
		return accountUsers;
	}

	public SyncMasterDataItemResultTO<Account> getAccounts() {
		return accounts;
	}

	public SyncMasterDataItemResultTO<Country> getCountries() {
		return countries;
	}

	public SyncMasterDataItemResultTO<Device> getDevices() {
		return devices;
	}

	public SyncMasterDataItemResultTO<DvirVehicleComponent> getDvirVehicleComponents() {
		return dvirVehicleComponents;
	}

	public SyncMasterDataItemResultTO<Jurisdiction> getJurisdictions() {
		return jurisdictions;
	}

	public SyncMasterDataItemResultTO<Timezone> getTimezones() {
		return timezones;
	}

	public SyncMasterDataItemResultTO<User> getUsers() {
		return users;
	}

	public SyncMasterDataItemResultTO<Vehicle> getVehicles() {
		return vehicles;
	}

	/**
	 * Each setter replaces only its own kind; the other eight results are left as they were.
	 */
	public void setAccountUsers(SyncMasterDataItemResultTO<AccountUser> accountUsers) {
		this.accountUsers = accountUsers;
	}

	public void setAccounts(SyncMasterDataItemResultTO<Account> accounts) {
		this.accounts = accounts;
	}

	public void setCountries(SyncMasterDataItemResultTO<Country> countries) {
		this.countries = countries;
	}

	public void setDevices(SyncMasterDataItemResultTO<Device> devices) {
		this.devices = devices;
	}

	public void setDvirVehicleComponents(SyncMasterDataItemResultTO<DvirVehicleComponent> dvirVehicleComponents) {
		this.dvirVehicleComponents = dvirVehicleComponents;
	}

	public void setJurisdictions(SyncMasterDataItemResultTO<Jurisdiction> jurisdictions) {
		this.jurisdictions = jurisdictions;
	}

	public void setTimezones(SyncMasterDataItemResultTO<Timezone> timezones) {
		this.timezones = timezones;
	}

	public void setUsers(SyncMasterDataItemResultTO<User> users) {
		this.users = users;
	}

	public void setVehicles(SyncMasterDataItemResultTO<Vehicle> vehicles) {
		this.vehicles = vehicles;
	}

}
