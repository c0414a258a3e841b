/*
 * Room entity for a DVIR analysis row. It adds a header link, sync error details, a user and a
 * signature path to the shared analysis columns. A row points at a synced DvirHeader through
 * dvir_header_id or at a DvirHeaderTemp through dvir_header_temp_id. Deleting either parent, or
 * changing its id, cascades to this row. Both link columns carry unique indexes, so each header of
 * either kind has at most one analysis, while SQLite still lets many rows hold null in either
 * column.
 */
package com.pellenex.arc.fleetarceld.model.entity.dvir;

import static androidx.room.ForeignKey.CASCADE;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.pellenex.arc.fleetarceld.model.type.sync.SyncErrorOrigin;

@Entity(
        tableName = DvirAnalysisTemp.TABLE_NAME,
        foreignKeys = {
                @ForeignKey(
                        entity = DvirHeader.class,
                        parentColumns = {"id"},
                        childColumns = {"dvir_header_id"},
                        onDelete = CASCADE,
                        onUpdate = CASCADE
                ),
                @ForeignKey(
                        entity = DvirHeaderTemp.class,
                        parentColumns = {"id"},
                        childColumns = {"dvir_header_temp_id"},
                        onDelete = CASCADE,
                        onUpdate = CASCADE
                )
        },
        indices = {
                @Index(value = {"dvir_header_temp_id"}, unique = true),
                @Index(value = {"dvir_header_id"}, unique = true)
        }
)
public class DvirAnalysisTemp extends DvirAnalysisBase {

    public static final String TABLE_NAME = "DVIR_ANALYSIS_TEMP";

    // Room does not generate the id, so the caller must call setId before inserting;
    // getSignatureFileName also builds on it.
    @PrimaryKey(autoGenerate = false)
    private Long id;

    @ColumnInfo(name = "dvir_header_id")
    private Long dvirHeaderId;

    // The three error columns are independent fields: nothing here sets or clears them together,
    // so a caller that updates one must update the others itself.
    @ColumnInfo(name = "error_origin")
    private SyncErrorOrigin errorOrigin;

    @ColumnInfo(name = "error_msg")
    private String errorMsg;

    @ColumnInfo(name = "error_version")
    private String errorVersion;

    @ColumnInfo(name = "dvir_header_temp_id")
    private Long dvirHeaderTempId;

    @ColumnInfo(name = "user_id")
    private Long userId;

    private String signaturePath;

    public Long getDvirHeaderId() {
        return dvirHeaderId;
    }

    public Long getDvirHeaderTempId() {
        return dvirHeaderTempId;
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

    // Builds the signature image name from the id alone and never reads signaturePath: id 42 gives
    // "42.png", and an unset id gives "null.png" because string concatenation turns null into
    // text.
    public String getSignatureFileName(){
        return getId() + ".png";
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDvirHeaderId(Long dvirHeaderId) {
        this.dvirHeaderId = dvirHeaderId;
    }

    public void setDvirHeaderTempId(Long dvirHeaderTempId) {
        this.dvirHeaderTempId = dvirHeaderTempId;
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

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
