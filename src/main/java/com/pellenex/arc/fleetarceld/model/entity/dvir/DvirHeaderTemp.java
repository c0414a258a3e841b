/*
 * Room entity for a DVIR header kept in its own temporary table. It carries the shared header
 * columns plus its id and the error origin, message and version columns. It does not override
 * setPendingSync, so calling that method on a temp header has no effect. isTemp reports true so
 * callers can tell it from DvirHeader.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.pellenex.arc.fleetarceld.model.type.sync.SyncErrorOrigin;

import java.util.Date;

@Entity(tableName = DvirHeaderTemp.TABLE_NAME)
public class DvirHeaderTemp extends DvirHeaderBase {

    public static final String TABLE_NAME = "DVIR_HEADER_TEMP";

    @PrimaryKey(autoGenerate = false)
    private Long id;

    @ColumnInfo(name = "error_origin")
    private SyncErrorOrigin errorOrigin;

    @ColumnInfo(name = "error_msg")
    private String errorMsg;

    @ColumnInfo(name = "error_version")
    private String errorVersion;

    public DvirHeaderTemp(){}

    @Ignore
    public DvirHeaderTemp(Date date, Long accountId) {
        setDateCreation(date);
        setAccountId(accountId);
    }

    @Ignore
    @Override
    public int compareTo(DvirHeaderBase other) {
        return getDateCreation().compareTo(other.getDateCreation());
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public SyncErrorOrigin getErrorOrigin() {
        return errorOrigin;
    }

    public String getErrorVersion() {
        return errorVersion;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Ignore
    @Override
    public boolean isTemp() {
        return true;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorOrigin(SyncErrorOrigin errorOrigin) {
        this.errorOrigin = errorOrigin;
    }

    public void setErrorVersion(String errorVersion) {
        this.errorVersion = errorVersion;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }
}
