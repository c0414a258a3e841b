/*
 * Entry of type 2 that carries a day's Calendar, a list of HosDay values, and mileage, hours and
 * timezone Strings, all set and read through plain accessors with no checks.
 */
package com.pellenex.arc.fleetarceld.model.to.selrarix;

import hos.HosDay;

import java.util.Calendar;
import java.util.List;

public class InspectionModeItemHos implements InspectionModeItem {

	private Calendar day;
	private List<HosDay> hosDatas;
	private String milesToday;
	private String timezone;
	private String totalHours;

	public Calendar getDay() {
		return day;
	}

	public List<HosDay> getHosDatas() {
		return hosDatas;
	}

	public String getMilesToday() {
		return milesToday;
	}

	public String getTimezone() {
		return timezone;
	}

	public String getTotalHours() {
		return totalHours;
	}

	@Override
	public int getType() {
		return 2;
	}

	public void setDay(Calendar day) {
		this.day = day;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getHosDatas;
	 * setDay likewise keeps the Calendar passed in.
	 */
	public void setHosDatas(List<HosDay> hosDatas) {
		this.hosDatas = hosDatas;
	}

	public void setMilesToday(String milesToday) {
		this.milesToday = milesToday;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setTotalHours(String totalHours) {
		this.totalHours = totalHours;
	}

}
