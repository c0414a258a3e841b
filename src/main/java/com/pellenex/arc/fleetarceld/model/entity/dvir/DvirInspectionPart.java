/*
 * Room entity for an inspection part of a synced DVIR header; it adds its id and the
 * dvir_header_id link to the shared part columns. Deleting a DvirHeader, or changing its id,
 * cascades to its parts, and the index on dvir_header_id serves that lookup. The index is not
 * unique, so one header can own many parts.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import static androidx.room.ForeignKey.CASCADE;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = DvirInspectionPart.TABLE_NAME,
        foreignKeys = {
                @ForeignKey(
                        entity = DvirHeader.class,
                        parentColumns = {"id"},
                        childColumns = {"dvir_header_id"},
                        onDelete = CASCADE,
                        onUpdate = CASCADE
                )
        },
        indices = {
                @Index(value = {"dvir_header_id"})
        }
)
public class DvirInspectionPart extends DvirInspectionPartBase {

    public static final String TABLE_NAME = "DVIR_INSPECTION_PART";

    // Room does not generate the id, so set it before insert.
    @PrimaryKey(autoGenerate = false)
    private Long id;

    @ColumnInfo(name = "dvir_header_id")
    private Long dvirHeaderId;

    public Long getDvirHeaderId() {
        return dvirHeaderId;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public boolean isTemp() {
        return false;
    }

    public void setDvirHeaderId(Long dvirHeaderId) {
        this.dvirHeaderId = dvirHeaderId;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }
}
