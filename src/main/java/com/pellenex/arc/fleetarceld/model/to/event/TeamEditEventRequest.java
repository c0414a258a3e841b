/*
 * Carries a comment for one event, identified by its id, together with the date of the edit.
 */
package com.pellenex.arc.fleetarceld.model.to.event;

import java.util.Date;

public class TeamEditEventRequest
{
	private String commentAnnotation;
	private Long eldEventId;
	private Date dateEdition;
	
	public TeamEditEventRequest() {
		super();
	}

	/**
	 * Sets only the edit date; the event identifier and comment stay null until they are set.
	 */
	public TeamEditEventRequest(Date dateEdition) {
		super();
		this.dateEdition = dateEdition;
	}

	public String getCommentAnnotation() {
		return commentAnnotation;
	}

	public Date getDateEdition() {
		return dateEdition;
	}

	public Long getEldEventId() {
		return eldEventId;
	}

	public void setCommentAnnotation(String commentAnnotation) {
		this.commentAnnotation = commentAnnotation;
	}

	public void setDateEdition(Date dateEdition) {
		this.dateEdition = dateEdition;
	}

	public void setEldEventId(Long eldEventId) {
		this.eldEventId = eldEventId;
	}
}
