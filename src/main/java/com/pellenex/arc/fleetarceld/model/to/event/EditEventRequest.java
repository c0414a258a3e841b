/*
 * Describes one event edit: a new event to create, the identifier of the event to inactivate, the
 * user making the edit and the date of the edit.
 */
package com.pellenex.arc.fleetarceld.model.to.event;

import java.util.Date;

public class EditEventRequest
{
	private CreateEventRequest itemToCreate;
	private Long itemToInactivate;
	private Long userId;
	private Date dateEdition;
	
	public EditEventRequest() {
		super();
	}
	
	/**
	 * Sets only the user; the item to create, the item to inactivate and the edit date stay null
	 * until their setters run.
	 */
	public EditEventRequest(Long userId) {
		super();
		this.userId = userId;
	}
	
	public Date getDateEdition() {
		return this.dateEdition;
	}

	public CreateEventRequest getItemToCreate() {
		return this.itemToCreate;
	}
	
	public Long getItemToInactivate() {
		return this.itemToInactivate;
	}
	
	public Long getUserId() {
		return this.userId;
	}
	
	public void setDateEdition(Date dateEdition) {
		this.dateEdition = dateEdition;
	}

	public void setItemToCreate(CreateEventRequest itemToCreate) {
		this.itemToCreate = itemToCreate;
	}

	public void setItemToInactivate(Long itemToInactivate) {
		this.itemToInactivate = itemToInactivate;
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
