/*
 * Room entity for a synced DVIR header that adds its own id and a pending_sync flag to the shared
 * header columns. Unlike DvirHeaderTemp, it keeps the value that setPendingSync writes, and isTemp
 * reports false.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = DvirHeader.TABLE_NAME,
        indices = {
                @Index(value = {"date_creation"}, name = "ixDvirHeaderDateCeation")
        }
)
public class DvirHeader extends DvirHeaderBase {

    public static final String TABLE_NAME = "DVIR_HEADER";

    @PrimaryKey(autoGenerate = false)
    private Long id;

    @ColumnInfo(name = "pending_sync")
    private Boolean pendingSync;

    // Orders headers by creation date, oldest first, against either header kind; it throws
    // NullPointerException if either date is null.
    @Ignore
    @Override
    public int compareTo(DvirHeaderBase other) {
        return getDateCreation().compareTo(other.getDateCreation());
    }

    @Override
    public Long getId() {
        return id;
    }

    public Boolean getPendingSync() {
        return pendingSync;
    }

    @Ignore
    @Override
    public boolean isTemp() {
        return false;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setPendingSync(Boolean pendingSync) {
        this.pendingSync = pendingSync;
    }
}
