/*
 * Holds optional criteria for selecting ELD transactions; every field starts as null and each
 * setter stores its value unchecked. A single type and a typeIn array can both be set, and nothing
 * here reconciles them.
 */
package com.pellenex.arc.fleetarceld.model.to.filter;

import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;

import java.util.Calendar;

public class EldTransactionFilter {
	private Calendar day;

	private Long receiverUserId;

	/**
	 * status is a raw Integer rather than an enum like type, so any number is accepted.
	 */
	private Integer status;

	private String timezone;

	private EldTransactionType type;

	private EldTransactionType[] typeIn;

	private Long userId;

	public Calendar getDay() {
		return day;
	}

	public Long getReceiverUserId() {
		return receiverUserId;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTimezone() {
		return timezone;
	}

	public EldTransactionType getType() {
		return type;
	}

	public EldTransactionType[] getTypeIn() {
		return typeIn;
	}

	public Long getUserId() {
		return userId;
	}

	public void setDay(Calendar day) {
		this.day = day;
	}

	public void setReceiverUserId(Long receiverUserId) {
		this.receiverUserId = receiverUserId;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setType(EldTransactionType type) {
		this.type = type;
	}

	/**
	 * The array is kept by reference, so later changes to its elements show in the filter.
	 */
	public void setTypeIn(EldTransactionType[] typeIn) {
		this.typeIn = typeIn;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}


}
