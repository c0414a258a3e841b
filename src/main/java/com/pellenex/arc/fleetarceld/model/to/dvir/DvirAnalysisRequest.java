/*
 * Request data for one analysis: a condition code, creation date, name, owner code, remarks,
 * signature text and user id. Each is nullable and set independently, with no validation.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

import java.util.Date;

public class DvirAnalysisRequest {

    private Integer condition;

    /**
     * java.util.Date is mutable and kept by reference, so a caller changing its Date after
     * setDateCreation also changes this request.
     */
    private Date dateCreation;

    private String name;

    private Integer owner;

    private String remarks;

    /**
     * The signature travels as a String here, whereas MechanicAnalysisTO keeps its signature as
     * bytes.
     */
    private String signature;

    private Long userId;

    public Integer getCondition() {
        return condition;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public String getName() {
        return name;
    }

    public Integer getOwner() {
        return owner;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSignature()
    {
        return signature;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCondition(Integer condition) {
        this.condition = condition;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
