/*
 * Pairs an ELD transaction identifier with an EldTransactionStatus, optionally adding a comment
 * and a driver's location description.
 */
package com.pellenex.arc.fleetarceld.model.to.event;

import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;

public class AcceptTransactionRequest
{
	private Long eldTransactionId;
	private EldTransactionStatus status;
	
	/**
	 * These two fields are set only by the four-argument constructor, since no setters exist for
	 * them, so the two-argument constructor leaves both null.
	 */
	private String commentAnnotation;
	private String driversLocationDescription;
	
	public AcceptTransactionRequest(Long eldTransactionId, EldTransactionStatus status) {
		super();

		this.eldTransactionId = eldTransactionId;
		this.status = status;
	}
	
	/**
	 * Takes the same identifier and status as the shorter constructor, plus the two free-text
	 * fields.
	 */
	public AcceptTransactionRequest(Long eldTransactionId, EldTransactionStatus status, 
			String commentAnnotation, String driversLocationDescription) {
		super();
		
		this.eldTransactionId = eldTransactionId;
		this.status = status;
		this.commentAnnotation = commentAnnotation;
		this.driversLocationDescription = driversLocationDescription;
	}

	public Long getEldTransactionId() {
		return eldTransactionId;
	}

	public EldTransactionStatus getStatus() {
		return status;
	}

	public void setEldTransactionId(Long eldTransactionId) {
		this.eldTransactionId = eldTransactionId;
	}

	public void setStatus(EldTransactionStatus status) {
		this.status = status;
	}
}
