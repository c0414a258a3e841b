/*
 * A mutable bean of display-ready strings for one unidentified event: date, time, power unit
 * number, VIN, status, event, location, engine hours and odometer. It also carries a temp flag and
 * an event id. Values are set through setters after the no-argument constructor and read back
 * unchanged through getters, with no conversion or validation. Numeric readings such as odometer
 * and engine hours are therefore already text when stored.
 */
package com.pellenex.arc.fleetarceld.model.vo;

public class UnidentifiedEventTVO {
    private String date;
    private String time;
    private String powerUnitNumber;
    private String vin;
    private String status;
    private String event;
    private String location;
    private String engineHours;
    private String odometer;
    /**
     * temp defaults to false and eventId to null until set. The string getters return null for any
     * field never set.
     */
    private boolean temp;
    private Long eventId;

    public UnidentifiedEventTVO() {
    }

    public String getDate() {
        return date;
    }

    public String getEngineHours() {
        return engineHours;
    }

    public String getEvent() {
        return event;
    }

    public Long getEventId() {
        return eventId;
    }

    public String getLocation() {
        return location;
    }

    public String getOdometer() {
        return odometer;
    }

    public String getPowerUnitNumber() {
        return powerUnitNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getVin() {
        return vin;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEngineHours(String engineHours) {
        this.engineHours = engineHours;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public void setPowerUnitNumber(String powerUnitNumber) {
        this.powerUnitNumber = powerUnitNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
