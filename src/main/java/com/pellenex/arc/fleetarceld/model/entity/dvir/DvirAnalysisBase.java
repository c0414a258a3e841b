/*
 * Shared columns for the DVIR analysis entities: remarks, name, creation date, owner and
 * condition, each with a plain getter and setter. The class has no @Entity annotation, so Room
 * maps these fields into the table of each concrete subclass.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import androidx.room.ColumnInfo;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;

import java.util.Date;

public abstract class DvirAnalysisBase implements BaseEntity {
    private String remarks;
    private String name;
    /**
     * Stored under date_creation and owner_id; the other three fields keep their field names as
     * column names.
     */
    @ColumnInfo(name="date_creation")
    private Date dateCreation;
    @ColumnInfo(name="owner_id")
    private Integer owner;
    private Integer condition;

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
}
