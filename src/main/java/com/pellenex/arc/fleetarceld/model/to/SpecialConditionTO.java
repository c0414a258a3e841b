/*
 * Pairs a Long distance with an Integer value through plain getters and setters, and both start
 * null.
 */
package com.pellenex.arc.fleetarceld.model.to;

public class SpecialConditionTO {

	private Long distance;
	private Integer value;

	public Long getDistance() {
		return distance;
	}

	public Integer getValue() {
		return value;
	}

	public void setDistance(Long distance) {
		this.distance = distance;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
