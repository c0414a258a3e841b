/*
 * Holds optional criteria for selecting ELD events and does nothing else: each field is a nullable
 * reference type that starts as null, and each setter stores its argument unchanged, with no
 * defaults, validation or cross-field checks. The class gives no meaning to a null field, to
 * having both eventType and eventTypeIn set, or to how day, beginDay, maxDay and timezone combine,
 * so those choices rest with the code that reads the filter. Setters keep the caller's objects by
 * reference, so later changes to a passed Calendar, Date, List or Collection show through the
 * getters.
 */
package com.pellenex.arc.fleetarceld.model.to.filter;

import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class EldEventFilter {
	/**
	 * beginDay, day and maxDay are independent Calendars, and nothing here checks that beginDay
	 * comes before maxDay or that day lies between them.
	 */
	private Calendar beginDay;
	private Date dateOccurrence;
	private Calendar day;
	private Integer deviceKey;
	private Integer eventCode;
	private EldEventSource eventSource;
	private EldEventType eventType;
	private List<EldEventType> eventTypeIn;
	/**
	 * Any Integer is accepted, including null, zero and negative values.
	 */
	private Integer limit;
	private Calendar maxDay;
	/**
	 * Free-form text, stored without any check of its content.
	 */
	private String orderBy;
	private EldEventRecordStatus status;
	private String timezone;
	private Long userId;
	private Long vehicleId;
	private Collection<Long> vehicleIds;

	public Calendar getBeginDay() {
		return beginDay;
	}

	public Date getDateOccurrence() {
		return dateOccurrence;
	}

	public Calendar getDay() {
		return day;
	}

	public Integer getDeviceKey() {
		return deviceKey;
	}

	public Integer getEventCode() {
		return eventCode;
	}

	public EldEventSource getEventSource() {
		return eventSource;
	}

	public EldEventType getEventType() {
		return eventType;
	}

	public List<EldEventType> getEventTypeIn() {
		return eventTypeIn;
	}

	public Integer getLimit() {
		return limit;
	}

	public Calendar getMaxDay() {
		return maxDay;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public EldEventRecordStatus getStatus() {
		return status;
	}

	public String getTimezone() {
		return timezone;
	}

	public Long getUserId() {
		return userId;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public Collection<Long> getVehicleIds() {
		return vehicleIds;
	}

	public void setBeginDay(Calendar beginDay) {
		this.beginDay = beginDay;
	}

	public void setDateOccurrence(Date dateOccurrence) {
		this.dateOccurrence = dateOccurrence;
	}

	public void setDay(Calendar day) {
		this.day = day;
	}

	public void setDeviceKey(Integer deviceKey) {
		this.deviceKey = deviceKey;
	}

	public void setEventCode(Integer eventCode) {
		this.eventCode = eventCode;
	}

	public void setEventSource(EldEventSource eventSource) {
		this.eventSource = eventSource;
	}

	public void setEventType(EldEventType eventType) {
		this.eventType = eventType;
	}

	public void setEventTypeIn(List<EldEventType> eventTypeIn) {
		this.eventTypeIn = eventTypeIn;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setMaxDay(Calendar maxDay) {
		this.maxDay = maxDay;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setStatus(EldEventRecordStatus status) {
		this.status = status;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public void setVehicleIds(Collection<Long> vehicleIds) {
		this.vehicleIds = vehicleIds;
	}
}
