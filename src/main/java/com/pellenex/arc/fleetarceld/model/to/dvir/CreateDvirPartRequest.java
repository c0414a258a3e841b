/*
 * Package-private serializable request describing one inspected part: a name, an integer part
 * code, and the ids of its defective components.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

import java.io.Serializable;
import java.util.List;

class CreateDvirPartRequest implements Serializable {

    /**
     * The list is stored by reference, so changes to the caller's list after
     * setDefectiveComponents show through here.
     */
    private List<Long> defectiveComponents;

    private String name;

    private Integer vehiclePart;

    public CreateDvirPartRequest() {
    }

    public List<Long> getDefectiveComponents()
    {
        return defectiveComponents;
    }

    public String getName() {
        return name;
    }

    public Integer getVehiclePart() {
        return vehiclePart;
    }

    public void setDefectiveComponents(List<Long> defectiveComponents) {
        this.defectiveComponents = defectiveComponents;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVehiclePart(Integer vehiclePart) {
        this.vehiclePart = vehiclePart;
    }
}
