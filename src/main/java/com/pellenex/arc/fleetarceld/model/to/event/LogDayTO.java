/*
 * Holds an event's occurrence date, event code and sequence identifier in a fixed binary form for
 * Java serialization, and sorts newest first.
 */
package com.pellenex.arc.fleetarceld.model.to.event;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class LogDayTO implements Externalizable, Comparable<LogDayTO>
{
	public Date dateOccurrence;
	public Integer eventCode;
	private Long sequenceId;

	public LogDayTO() {
		super();
	}

	public LogDayTO(EldEventBase eldEventBase) {
		super();
		
		this.dateOccurrence = eldEventBase.getDateOccurrence();
		this.eventCode = eldEventBase.getEventCode();
		this.sequenceId = eldEventBase.getSequenceId();
	}

	@Override
	public int compareTo(LogDayTO o)
	{
		// Comparing the other object against this one reverses the order, so 10:00 sorts before
		// 09:00; a null date on either side throws NullPointerException.
		int result = o.getDateOccurrence().compareTo(getDateOccurrence());
		

		// Equal dates fall back to sequenceId, also descending, but only when both are non-null;
		// otherwise the two count as equal.
		if (result == 0 && o.getSequenceId() != null && getSequenceId() != null)
		{
			result = o.getSequenceId().compareTo(getSequenceId());
		}
		
		return result;
	}

	public Date getDateOccurrence() {
		return dateOccurrence;
	}

	public Integer getEventCode() {
		return eventCode;
	}
	
	public Long getSequenceId() {
		return sequenceId;
	}
	
	@Override
	public void readExternal(ObjectInput input) throws IOException {
		this.dateOccurrence = new Date(input.readLong());
		this.eventCode = input.readInt();
		long sequenceId = input.readLong();
		// writeExternal stores a null sequenceId as 0, so a 0 read here comes back as null.
		if (sequenceId != 0)
		{
			this.sequenceId = sequenceId;
		}
	}
	
	public void setDateOccurrence(Date dateOccurrence) {
		this.dateOccurrence = dateOccurrence;
	}

	public void setEventCode(Integer eventCode) {
		this.eventCode = eventCode;
	}
	
	public void setSequenceId(Long sequenceId) {
		this.sequenceId = sequenceId;
	}
	
	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		output.writeLong(this.dateOccurrence.getTime());
		// Unboxing here makes a null eventCode throw NullPointerException, as a null date does on
		// the line above.
		output.writeInt(this.eventCode);
		output.writeLong(this.sequenceId == null ? 0 : this.sequenceId);
	}
}
