/*
 * Room join table that links an inspection part to a vehicle component. The composite primary key
 * on part_id and component_id stores each pair at most once. Each column refers to a row in
 * DvirInspectionPart or DvirVehicleComponent.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import java.io.Serializable;

/**
 * Neither foreign key declares an onDelete action, so removing a part or a component does not
 * cascade to these link rows, unlike the links from headers to parts.
 */
@Entity(
        tableName = DvirInspPartComp.TABLE_NAME,
        primaryKeys = {"part_id", "component_id"},
        foreignKeys = {
                @ForeignKey(
                        entity = DvirInspectionPart.class,
                        parentColumns = {"id"},
                        childColumns = {"part_id"}
                ),
                @ForeignKey(
                        entity = DvirVehicleComponent.class,
                        parentColumns = {"id"},
                        childColumns = {"component_id"}
                )
        }
)
public class DvirInspPartComp implements Serializable {

    public static final String TABLE_NAME = "DVIR_INSP_PART_COMP";

    @ColumnInfo(name = "part_id")
    private Long partId;

    @ColumnInfo(name = "component_id")
    private Long componentId;

    public Long getComponentId() {
        return componentId;
    }

    public Long getPartId() {
        return partId;
    }

    public void setComponentId(Long componentId) {
        this.componentId = componentId;
    }

    public void setPartId(Long partId) {
        this.partId = partId;
    }
}
