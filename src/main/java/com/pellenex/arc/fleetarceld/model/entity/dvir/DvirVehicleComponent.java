/*
 * Room entity for a vehicle component that inspection parts link to through DvirInspPartComp and
 * DvirInspPartTempComp. It holds an id assigned by the caller, a name, an active flag and a
 * vehicle_part value, with plain accessors.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;

@Entity(tableName = DvirVehicleComponent.TABLE_NAME)
public class DvirVehicleComponent implements BaseEntity {

    public static final String TABLE_NAME = "DVIR_VEHICLE_COMPONENT";

    @PrimaryKey(autoGenerate = false)
    private Long id;

    private String name;
    /**
     * Active is a nullable Boolean, so callers that test it must handle null as well as true and
     * false.
     */
    private Boolean active;

    @ColumnInfo(name = "vehicle_part")
    private Long vehiclePart;

    public Boolean getActive() {
        return active;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getVehiclePart() {
        return vehiclePart;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVehiclePart(Long vehiclePart) {
        this.vehiclePart = vehiclePart;
    }
}
