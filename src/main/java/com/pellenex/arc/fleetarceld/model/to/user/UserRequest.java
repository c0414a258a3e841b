/*
 * Holds the user profile fields shared by the request types built on it, and as an abstract class
 * it is created only through a subclass. A caller either starts empty and fills fields through
 * setters, or passes a User to copy seven of the ten fields at once.
 */
package com.pellenex.arc.fleetarceld.model.to.user;

import com.pellenex.arc.fleetarceld.model.entity.User;

import java.io.Serializable;

public abstract class UserRequest implements Serializable {

	private String inviteKey;
	private String photo;
	private String signature;
	private String firstName;
	private String lastName;
	private String licenseNumber;
	private Long licenseIssuingStateId;
	private Long phoneCountryId;
	private String phoneNumber;
	private String password;

	public UserRequest() {
	}

	/**
	 * Copies first and last name, license number, issuing state id, phone country id, phone number
	 * and password from the User; inviteKey, photo and signature are not taken from it and stay
	 * null. A null user throws NullPointerException at the first getter call.
	 */
	public UserRequest(User user) {
		this.firstName = user.getFirstName();
		this.lastName = user.getLastName();
		this.licenseNumber = user.getLicenseNumber();
		this.licenseIssuingStateId = user.getLicenseIssuingStateId();
		this.phoneCountryId = user.getPhoneCountryId();
		this.phoneNumber = user.getPhoneNumber();
		// The password is copied as the User returns it, without any change.
		this.password = user.getPassword();
	}

	public String getFirstName() {
		return firstName;
	}

	public String getInviteKey() {
		return inviteKey;
	}

	public String getLastName() {
		return lastName;
	}

	public Long getLicenseIssuingStateId() {
		return licenseIssuingStateId;
	}

	public String getLicenseNumber() {
		return licenseNumber;
	}

	public String getPassword() {
		return password;
	}

	public Long getPhoneCountryId() {
		return phoneCountryId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSignature() {
		return signature;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setInviteKey(String inviteKey) {
		this.inviteKey = inviteKey;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLicenseIssuingStateId(Long licenseIssuingStateId) {
		this.licenseIssuingStateId = licenseIssuingStateId;
	}

	public void setLicenseNumber(String licenseNumber) {
		this.licenseNumber = licenseNumber;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneCountryId(Long phoneCountryId) {
		this.phoneCountryId = phoneCountryId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
