/*
 * Validation analysis covering a driver and a co-driver: adds a driver condition, a user id and
 * the co-driver's condition, name, remarks and id to the inherited DVIR, name and remarks.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

public class ValidationAnalysisTO extends AnalysisTO {

    /**
     * Boxed Integers and Longs let null mean not set, distinct from zero.
     */
    private Integer driverCondition;
    private Integer coDriverCondition;
    private String coDriverName;
    private String coDriverRemarks;
    private Long coDriverId;
    private Long userId;

    public Integer getCoDriverCondition() {
        return coDriverCondition;
    }

    public Long getCoDriverId() {
        return coDriverId;
    }

    public String getCoDriverName() {
        return coDriverName;
    }

    public String getCoDriverRemarks() {
        return coDriverRemarks;
    }

    public Integer getDriverCondition() {
        return driverCondition;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCoDriverCondition(Integer coDriverCondition) {
        this.coDriverCondition = coDriverCondition;
    }

    /**
     * The parameter is named driverId, yet the value goes into coDriverId, which getCoDriverId
     * returns; userId is a separate field set only by setUserId.
     */
    public void setCoDriverId(Long driverId) {
        this.coDriverId = driverId;
    }

    public void setCoDriverName(String coDriverName) {
        this.coDriverName = coDriverName;
    }

    public void setCoDriverRemarks(String coDriverRemarks) {
        this.coDriverRemarks = coDriverRemarks;
    }

    public void setDriverCondition(Integer driverCondition) {
        this.driverCondition = driverCondition;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
