/*
 * Holds what is needed to accept an unidentified event for a user: the user and event identifiers,
 * plus optional free text for a comment and a location description. All four values come in
 * through the single constructor and can be replaced later through the setters.
 */
package com.pellenex.arc.fleetarceld.model.to.event;

public class AcceptUnidentifiedEventRequest
{
	private Long userId;
	private Long eventId;
	private String commentAnnotation;
	private String driversLocationDescription;
	
	/**
	 * No value is checked here, so any of the four may be null.
	 */
	public AcceptUnidentifiedEventRequest(Long userId, Long eventId,
			String commentAnnotation, String driversLocationDescription) {
		super();
		this.userId = userId;
		this.eventId = eventId;
		this.commentAnnotation = commentAnnotation;
		this.driversLocationDescription = driversLocationDescription;
	}

	public String getCommentAnnotation() {
		return commentAnnotation;
	}

	public String getDriversLocationDescription() {
		return driversLocationDescription;
	}

	public Long getEventId() {
		return eventId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setCommentAnnotation(String commentAnnotation) {
		this.commentAnnotation = commentAnnotation;
	}

	public void setDriversLocationDescription(String driversLocationDescription) {
		this.driversLocationDescription = driversLocationDescription;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
