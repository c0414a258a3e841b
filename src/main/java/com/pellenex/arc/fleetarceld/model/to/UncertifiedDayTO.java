/*
 * Holds a date and an event code that the constructor derives from an optional previous event, and
 * the setters can overwrite both later.
 */
package com.pellenex.arc.fleetarceld.model.to;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;

import java.util.Date;

public class UncertifiedDayTO {

	private Date date;
	private int eventCode;

	public UncertifiedDayTO(final EldEventBase event, final Date date) {
		// A null event yields code 1. Otherwise code 4 gives 5, and 9 or anything above it gives
		// 9.
		if (event == null) {
			this.eventCode = 1;
		} else {
			// next event code, capped at 9
			this.eventCode = event.getEventCode() < 9 ? event
					.getEventCode() + 1 : 9;
		}

		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	public int getEventCode() {
		return eventCode;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}
}
