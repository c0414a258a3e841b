/*
 * Room join table that pairs a temporary inspection part with a vehicle component. It mirrors
 * DvirInspPartComp, but part_id refers to DvirInspectionPartTemp. Components are shared by both
 * join tables, while the parts here come only from the temporary table.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;

import java.io.Serializable;

@Entity(
        tableName = DvirInspPartTempComp.TABLE_NAME,
        primaryKeys = {"part_id", "component_id"},
        foreignKeys = {
                @ForeignKey(
                        entity = DvirInspectionPartTemp.class,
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
public class DvirInspPartTempComp implements Serializable {

    public static final String TABLE_NAME = "DVIR_INSP_PART_TEMP_COMP";

    @ColumnInfo(name = "part_id")
    private Long partId;

    @ColumnInfo(name = "component_id")
    private Long componentId;

    public DvirInspPartTempComp(){}

    // Builds a link that knows only the component. partId stays null until setPartId supplies the
    // id of a DvirInspectionPartTemp row, which both the primary key and the foreign key need
    // before insert.
    @Ignore
    public DvirInspPartTempComp(Long componentId) {
        this.componentId = componentId;
    }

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
