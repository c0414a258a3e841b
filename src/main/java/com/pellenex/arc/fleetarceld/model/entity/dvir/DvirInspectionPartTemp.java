/*
 * Room entity for an inspection part of a temporary header, linked through dvir_header_temp_id
 * with cascading delete and update, so removing a DvirHeaderTemp removes its parts. The extra
 * constructors fill in the name and, optionally, the vehicle part code. They leave the id and the
 * header link to be set before insert.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import static androidx.room.ForeignKey.CASCADE;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.pellenex.arc.fleetarceld.model.type.dvir.DvirVehiclePart;

@Entity(
        tableName = DvirInspectionPartTemp.TABLE_NAME,
        foreignKeys = {
                @ForeignKey(
                        entity = DvirHeaderTemp.class,
                        parentColumns = {"id"},
                        childColumns = {"dvir_header_temp_id"},
                        onDelete = CASCADE,
                        onUpdate = CASCADE
                )
        },
        indices = {
                @Index(value = {"dvir_header_temp_id"})
        }
)
public class DvirInspectionPartTemp extends DvirInspectionPartBase {

    public static final String TABLE_NAME = "DVIR_INSPECTION_PART_TEMP";

    // Room does not generate the id, so the caller assigns it.
    @PrimaryKey(autoGenerate = false)
    private Long id;

    @ColumnInfo(name = "dvir_header_temp_id")
    private Long dvirHeaderTempId;

    // Room builds rows through this constructor; the @Ignore constructors are for callers.
    public DvirInspectionPartTemp(){}

    @Ignore
    public DvirInspectionPartTemp(String name){
        setName(name);
    }

    @Ignore
    public DvirInspectionPartTemp(String name, DvirVehiclePart vehiclePart){
        setName(name);
        setVehiclePart(vehiclePart.getCode());
    }

    public Long getDvirHeaderTempId() {
        return dvirHeaderTempId;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public boolean isTemp() {
        return true;
    }

    public void setDvirHeaderTempId(Long dvirHeaderTempId) {
        this.dvirHeaderTempId = dvirHeaderTempId;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }
}
