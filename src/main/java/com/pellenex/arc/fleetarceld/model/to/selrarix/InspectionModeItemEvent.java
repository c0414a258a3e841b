/*
 * Turns one EldEventBase into display strings for an inspection-mode list entry of type 3. The
 * constructor formats the time for the given zone, copies the caller's event, origin and status
 * labels, and picks location, mileage and engine hours from the event by its type and special
 * condition. The setters can overwrite any of these values later.
 */
package com.pellenex.arc.fleetarceld.model.to.selrarix;

import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.Date;

public class InspectionModeItemEvent implements InspectionModeItem {

	private String commentAnnotation;

	private String engHours;

	private String event;

	private String location;

	private String origin;

	private String status;

	private String time;

	private String vehicleMiles;

	public InspectionModeItemEvent(final EldEventBase eldEventBase, final String timeZone, final String event, final String origin, final String status) {

		// The occurrence date goes through DateUtils.convertToTimeZone with timeZone and is then
		// formatted by DateUtils.timeFormat, so eldEventBase must not be null.
		Date date = DateUtils.convertToTimeZone(eldEventBase.getDateOccurrence(), timeZone);
		this.time = DateUtils.timeFormat.format(date);

		this.event = event;
		this.status = status;
		// Intermediate events get no location and leave the field null. Other events use the geo
		// location, or the driver's location description when the geo location is null.
		if (eldEventBase.getEventType() != EldEventType.INTERMEDIATE.getCode()) {
			this.location = eldEventBase.getGeoLocation() == null
					? eldEventBase.getDriversLocationDescription()
					: eldEventBase.getGeoLocation();
		}
		// Mileage and hours stay null only when the special condition equals the personal-use code
		// and the type is not engine. For example, a duty status event under personal use shows
		// neither value, while an engine event shows its totals.
		if (eldEventBase.getSpecialCondition() != EldEventCode.PERSONAL_USE.getCode() ||
				eldEventBase.getEventType() == EldEventType.ENGINE.getCode()) {
			// Duty status, intermediate and special condition events show the vehicle odometer and
			// engine hours, and every other type shows the total readings.
			if (eldEventBase.getEventType() == EldEventType.DUTY_STATUS.getCode() ||
					eldEventBase.getEventType() == EldEventType.INTERMEDIATE.getCode() ||
					eldEventBase.getEventType() == EldEventType.SPECIAL_CONDITION.getCode()) {
				this.vehicleMiles = eldEventBase.getFormattedVehicleOdometer();
				this.engHours = eldEventBase.getFormattedEngineHours();
			} else {
				this.vehicleMiles = eldEventBase.getFormattedTotalOdometer();
				this.engHours = eldEventBase.getFormattedTotalEngineHours();
			}
		}

		this.origin = origin;
		this.commentAnnotation = eldEventBase.getCommentAnnotation();
	}

	public String getCommentAnnotation() {
		return commentAnnotation;
	}

	public String getEngHours() {
		return engHours;
	}

	public String getEvent() {
		return event;
	}

	public String getLocation() {
		return location;
	}

	public String getOrigin() {
		return origin;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	@Override
	public int getType() {
		return 3;
	}

	public String getVehicleMiles() {
		return vehicleMiles;
	}

	public void setCommentAnnotation(String commentAnnotation) {
		this.commentAnnotation = commentAnnotation;
	}

	public void setEngHours(String engHours) {
		this.engHours = engHours;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setVehicleMiles(String vehicleMiles) {
		this.vehicleMiles = vehicleMiles;
	}

}
