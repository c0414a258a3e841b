/*
 * Shared columns for synced and temporary inspection parts: vehicle part code, name and order.
 * Parts sort by partOrder through compareTo, and isTemp lets callers tell the two kinds apart.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import androidx.room.ColumnInfo;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;

public abstract class DvirInspectionPartBase implements BaseEntity, Comparable<DvirInspectionPartBase> {
    @ColumnInfo(name = "vehicle_part")
    private Integer vehiclePart;

    private String name;
    private Integer partOrder;

    // Parts without an order sort first
    @Override
    public int compareTo(DvirInspectionPartBase other) {
        // Example: orders 3, null and 1 sort as null, 1, 3. Two null orders compare equal, so a
        // stable sort keeps them in their input order.
        if (this.getPartOrder() == null) {
            return other.getPartOrder() == null ? 0 : -1;
        } else if (other.getPartOrder() == null) {
            return 1;
        } else {
            return this.getPartOrder().compareTo(other.getPartOrder());
        }
    }

    public String getName() {
        return name;
    }

    public Integer getPartOrder() {
        return partOrder;
    }

    public Integer getVehiclePart() {
        return vehiclePart;
    }

    public abstract boolean isTemp();

    public void setName(String name) {
        this.name = name;
    }

    public void setPartOrder(Integer partOrder) {
        this.partOrder = partOrder;
    }

    public void setVehiclePart(Integer vehiclePart) {
        this.vehiclePart = vehiclePart;
    }
}
