package com.pellenex.arc.fleetarceld.model.to.event;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;

import java.util.Calendar;
import java.util.List;

/**
 * Groups the inputs for one call: a day and its timezone, the user, the event list and an optional
 * edited event.
 */
public class GenerateHosTO {
	
	/**
	 * Defaults to false unless set.
	 */
	private boolean considerAnyStatus;
	private Calendar day;
	private EldEventBase eventEdit;
	private List<EldEventBase> events;
	private String timezone;
	private Long userId;
	
	/**
	 * @return the day
	 */
	public Calendar getDay() {
		return day;
	}
	
	/**
	 * @return the eventEdit
	 */
	public EldEventBase getEventEdit() {
		return eventEdit;
	}
	
	/**
	 * @return the events
	 */
	public List<EldEventBase> getEvents() {
		return events;
	}
	/**
	 * @return the timezone
	 */
	public String getTimezone() {
		return timezone;
	}
	
	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}
	
	
	/**
	 * @return the considerAnyStatus
	 */
	public boolean isConsiderAnyStatus() {
		return considerAnyStatus;
	}
	
	/**
	 * @param considerAnyStatus the considerAnyStatus to set
	 */
	public void setConsiderAnyStatus(boolean considerAnyStatus) {
		this.considerAnyStatus = considerAnyStatus;
	}
	
	/**
	 * @param day the day to set
	 */
	public void setDay(Calendar day) {
		this.day = day;
	}
	
	/**
	 * @param eventEdit the eventEdit to set
	 */
	public void setEventEdit(EldEventBase eventEdit) {
		this.eventEdit = eventEdit;
	}
	
	/**
	 * @param events the events to set
	 */
	public void setEvents(List<EldEventBase> events) {
		// Stores the list as given, so later changes to it show through getEvents().
		this.events = events;
	}
	/**
	 * @param timezone the timezone to set
	 */
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * Fills the single GenerateHosTO created with the builder. build() returns that same instance
	 * every time, so building twice yields one shared object. Any builder call after build() also
	 * changes the object already returned.
	 */
	public static class Builder 
	{
		private GenerateHosTO result = new GenerateHosTO();
		
		public GenerateHosTO build() 
		{
			return result;
		}
		
		public Builder considerAnyStatus(boolean considerAnyStatus) 
		{
			result.setConsiderAnyStatus(considerAnyStatus);
			return this;
		}
		
		public Builder day(Calendar day) 
		{
			result.setDay(day);
			return this;
		}
		
		public Builder eventEdit(EldEventBase eventEdit) 
		{
			result.setEventEdit(eventEdit);
			return this;
		}
		
		public Builder events(List<EldEventBase> events) 
		{
			result.setEvents(events);
			return this;
		}
		
		public Builder timezone(String timezone) 
		{
			result.setTimezone(timezone);
			return this;
		}
		
		public Builder userId(Long userId) 
		{
			result.setUserId(userId);
			return this;
		}
		
	}
	
}
