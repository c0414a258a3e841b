/*
 * Stores EldEventTemp objects in the ELD_EVENT_TEMP table of a Room database, one object per row
 * across 44 columns, and reads them back as fresh objects. Writes go through four adapters built
 * once in the constructor: an aborting insert, a replacing insert, a delete by ID and a full-row
 * update by ID. Two shared DELETE statements are bound by hand. Each write method wraps its
 * statement in its own begin, mark-successful, end transaction, so a failure part way through
 * rolls back that call's work. Reads either bind arguments into pooled queries or run a query the
 * caller supplies. Every read turns cursor rows back into entities through the inverse of the
 * write converters: dates via ErrorOriginConverters, BigDecimals via SyncConverters strings,
 * Booleans as 1/0, and the error origin as an integer code.
 */
package app.dao;

import android.database.Cursor;

import app.hos.ErrorOriginConverters;
import app.hos.SyncConverters;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements EldEventTempDao against one RoomDatabase. Every field is final and set once in the
 * constructor, so an instance keeps no per-call state. Only the adapters and the two shared
 * statements are reused from call to call. Each is taken with acquire and given back with release.
 * When a second caller acquires one that is still in use, Room compiles a fresh statement for it,
 * so two callers never bind into the same compiled statement at once.
 */
public final class EldEventTempDaoImpl implements EldEventTempDao {
  /**
   * The database that every adapter, shared statement and pooled query in this class runs against.
   * It is also the object whose beginTransaction, setTransactionSuccessful and endTransaction
   * calls frame every write method, so all writes here share its transaction state on the calling
   * thread.
   */
  public final RoomDatabase __database;

  /**
   * Aborting insert, used only by insert(EldEventTemp). When the new row breaks a constraint on
   * the table, SQLite undoes just this statement and throws. The existing row is left as it was,
   * and the exception escapes to the caller.
   */
  public final EntityInsertionAdapter<EldEventTemp> __insertionAdapterOfEldEventTemp;

  /**
   * Replacing insert, shared by insertOrUpdate, insertOrUpdateSingle and upsertAll. On a conflict
   * SQLite deletes the clashing row and inserts the new one. Every column then takes the incoming
   * object's value, nulls included; nothing is merged with what was stored before.
   */
  public final EntityInsertionAdapter<EldEventTemp> __insertionAdapterOfEldEventTemp_1;

  /**
   * Deletes by the ID column alone. Every other field of the object passed in is ignored, so a
   * stale copy of a row still deletes the current row with the same ID. Used by delete and
   * deleteN.
   */
  public final EntityDeletionOrUpdateAdapter<EldEventTemp> __deletionAdapterOfEldEventTemp;

  /**
   * Full-row update keyed by ID, used only by update. It rewrites all 44 columns, so a field that
   * is null on the object overwrites the stored value with NULL. It cannot change just one column.
   */
  public final EntityDeletionOrUpdateAdapter<EldEventTemp> __updateAdapterOfEldEventTemp;

  /**
   * Statement for deleteBefore. It takes a single parameter, the cutoff time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  /**
   * Statement behind updateFields. Its SQL is a DELETE, not an UPDATE. It takes six parameters,
   * which must be bound in the column order written in the SQL text.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  /**
   * Builds the four entity adapters and the two shared statements around __db. No SQL runs here.
   * Each object hands its createQuery text to the database only when it is first acquired. A
   * malformed query therefore surfaces on the first call that uses it, not when the DAO is
   * constructed.
   */
  public EldEventTempDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    // Adapter for plain inserts. Its bind method must fill placeholders 1 to 44 in exactly the
    // column order written in createQuery. Adding, removing or reordering a column means changing
    // the column list and every index below together. If they drift apart, values silently land in
    // the wrong columns.
    this.__insertionAdapterOfEldEventTemp = new EntityInsertionAdapter<EldEventTemp>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes only the failing statement and throws. The transaction in insert is then
        // ended without being marked successful, so nothing from that call is kept.
        return "INSERT OR ABORT INTO `ELD_EVENT_TEMP` (`ID`,`EDITED`,`ERROR_ORIGIN`,`ERROR_VERSION`,`ERROR_MSG`,`DATE_MOBILE_IN`,`USER_ID`,`DEVICE_ID`,`VEHICLE_ID`,`ACCOUNT_ID`,`CODRIVER_ID`,`TIMEZONE_ID`,`DATE_OCCURRENCE`,`DATE_DRIVER`,`DEVICE_KEY`,`SPECIAL_CONDITION`,`COMMENT_ANNOTATION`,`DATE_CERTIFIED`,`DRIVERS_LOCATION_DESCRIPTION`,`DISTANCE_SINCE_LAST_VALID_COORDINATES`,`EVENT_TYPE`,`RECORD_STATUS`,`POWER_UNIT_NUMBER`,`EVENT_CODE`,`EVENT_SOURCE`,`ENGINE_HOURS`,`TOTAL_ENGINE_HOURS`,`EVENT_DATA_CHECK_VALUE`,`GEO_LOCATION`,`LATITUDE`,`LONGITUDE`,`DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS`,`MALFUNCTION_INDICATOR_STATUS`,`MALFUNCTION_DIAGNOSTIC_CODE`,`RECORD_ORIGIN`,`SEQUENCE_ID`,`SHIPPING_DOCUMENT`,`TIME_ZONE_OFFSET_FROM_UTC`,`TRAILER_NUMBER`,`VEHICLE_ODOMETER`,`TOTAL_ODOMETER`,`MANUAL_VIN`,`VALID`,`DATE_VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EldEventTemp value) {
        // The ID is boxed. A null ID is bound as SQL NULL, so the stored ID then comes from the
        // table's own rules rather than from this object. insert reports back the row ID that
        // SQLite gives the new row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0 and null stays NULL.
        // The intermediate Integer keeps those three states apart, which a primitive int could not
        // do. Every reader below reverses this with a non-zero test.
        final Integer _tmp;
        if (value.getEdited() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEdited() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // The error origin is stored as the integer code returned by
        // ErrorOriginConverters.errorOriginToCode, and a null code becomes NULL. Every reader
        // decodes the column with codeToErrorOrigin. The two converter methods must stay inverse
        // to each other, or a round trip changes the value.
        final Integer _tmp_1 = ErrorOriginConverters.errorOriginToCode(value.getErrorOrigin());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getErrorVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorVersion());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getErrorMsg());
        }
        // Dates are never bound as Date objects. dateToLong turns each one into a Long, and a null
        // result is stored as NULL. Slots 6, 13, 14, 18 and 44 all use this path, and the readers
        // reverse it with longToDate.
        final Long _tmp_2 = ErrorOriginConverters.dateToLong(value.getDateMobileIn());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // ID-like columns such as USER_ID, DEVICE_ID and VEHICLE_ID are written with bindLong and
        // read back with getLong, so any long value round-trips. The query methods below match
        // USER_ID and VEHICLE_ID with plain = against these stored numbers.
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDeviceId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVehicleId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAccountId());
        }
        if (value.getCoDriverId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCoDriverId());
        }
        if (value.getTimezoneId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTimezoneId());
        }
        // Slot 13, DATE_OCCURRENCE. deleteBefore and findSpecialCondition compare this column
        // numerically, and updateFields matches it with a raw Long. All three rely on the
        // dateToLong encoding.
        final Long _tmp_3 = ErrorOriginConverters.dateToLong(value.getDateOccurrence());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4 = ErrorOriginConverters.dateToLong(value.getDateDriver());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        // DEVICE_KEY is written with bindLong but every reader fetches it with getInt into an
        // Integer. Only values within the int range come back unchanged. This is one of the six
        // columns the updateFields delete matches on.
        if (value.getDeviceKey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDeviceKey());
        }
        // SPECIAL_CONDITION is stored as a plain integer. findSpecialCondition selects its row by
        // user and date only and does not filter on this column.
        if (value.getSpecialCondition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSpecialCondition());
        }
        if (value.getCommentAnnotation() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCommentAnnotation());
        }
        final Long _tmp_5 = ErrorOriginConverters.dateToLong(value.getDateCertified());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        if (value.getDriversLocationDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDriversLocationDescription());
        }
        if (value.getDistanceSinceLastValidCoordinates() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDistanceSinceLastValidCoordinates());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getEventType());
        }
        // RECORD_STATUS, in slot 22, is the column that findByStatuses compares with its
        // recordStatus argument. findByUserId and findLatestDate require it to equal 1 in their
        // SQL.
        if (value.getRecordStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRecordStatus());
        }
        if (value.getPowerUnitNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPowerUnitNumber());
        }
        // EVENT_CODE, in slot 24, is tested against the IN list in findByStatuses. Together with
        // EVENT_TYPE (21), EVENT_SOURCE (25), USER_ID, DATE_OCCURRENCE and DEVICE_KEY, it is one
        // of the six columns the updateFields delete compares with =.
        if (value.getEventCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getEventCode());
        }
        if (value.getEventSource() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getEventSource());
        }
        // Engine hours are stored as the String that SyncConverters.bigDecimalToString produces,
        // not as a number. Readers parse the text back with stringToBigDecimal, so those two
        // methods must stay inverse to each other. A null string from the converter is stored as
        // NULL.
        final String _tmp_6 = SyncConverters.bigDecimalToString(value.getEngineHours());
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_6);
        }
        final String _tmp_7 = SyncConverters.bigDecimalToString(value.getTotalEngineHours());
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_7);
        }
        if (value.getEventDataCheckValue() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEventDataCheckValue());
        }
        if (value.getGeoLocation() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getGeoLocation());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLongitude());
        }
        // This is one of five Boolean slots, 2, 32, 33, 42 and 43, that all use the same 1/0/NULL
        // encoding. Changing the encoding for one of them means changing the matching non-zero
        // test in every reader.
        final Integer _tmp_8;
        if (value.getDataDiagnosticEventIndicatorStatus() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getDataDiagnosticEventIndicatorStatus() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getMalfunctionIndicatorStatus() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getMalfunctionIndicatorStatus() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_9);
        }
        if (value.getMalfunctionDiagnosticCode() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMalfunctionDiagnosticCode());
        }
        if (value.getRecordOrigin() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getRecordOrigin());
        }
        // SEQUENCE_ID goes in through bindLong and comes back through getLong. No query in this
        // class filters or sorts on it.
        if (value.getSequenceId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getSequenceId());
        }
        if (value.getShippingDocument() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShippingDocument());
        }
        if (value.getTimeZoneOffsetFromUTC() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTimeZoneOffsetFromUTC());
        }
        if (value.getTrailerNumber() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTrailerNumber());
        }
        // The two odometer values are bound as longs. Null values become NULL, and readers return
        // them as null, never as 0.
        if (value.getVehicleOdometer() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getVehicleOdometer());
        }
        if (value.getTotalOdometer() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getTotalOdometer());
        }
        final Integer _tmp_10;
        if (value.getManualVin() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getManualVin() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getValid() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getValid() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_11);
        }
        // DATE_VERSION takes the last placeholder, 44, which matches the 44 question marks in
        // createQuery. findByCondition sorts its results by the Long stored in this column.
        final Long _tmp_12 = ErrorOriginConverters.dateToLong(value.getDateVersion());
        if (_tmp_12 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_12);
        }
      }
    };
    // Has the same column list and binding as the aborting adapter above; only the conflict clause
    // differs. Keeping two adapters lets insert fail on a clash while the upsert methods
    // overwrite.
    this.__insertionAdapterOfEldEventTemp_1 = new EntityInsertionAdapter<EldEventTemp>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a conflict by deleting the existing conflicting row first and then
        // inserting. The old row is removed and a new one written, not updated in place.
        return "INSERT OR REPLACE INTO `ELD_EVENT_TEMP` (`ID`,`EDITED`,`ERROR_ORIGIN`,`ERROR_VERSION`,`ERROR_MSG`,`DATE_MOBILE_IN`,`USER_ID`,`DEVICE_ID`,`VEHICLE_ID`,`ACCOUNT_ID`,`CODRIVER_ID`,`TIMEZONE_ID`,`DATE_OCCURRENCE`,`DATE_DRIVER`,`DEVICE_KEY`,`SPECIAL_CONDITION`,`COMMENT_ANNOTATION`,`DATE_CERTIFIED`,`DRIVERS_LOCATION_DESCRIPTION`,`DISTANCE_SINCE_LAST_VALID_COORDINATES`,`EVENT_TYPE`,`RECORD_STATUS`,`POWER_UNIT_NUMBER`,`EVENT_CODE`,`EVENT_SOURCE`,`ENGINE_HOURS`,`TOTAL_ENGINE_HOURS`,`EVENT_DATA_CHECK_VALUE`,`GEO_LOCATION`,`LATITUDE`,`LONGITUDE`,`DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS`,`MALFUNCTION_INDICATOR_STATUS`,`MALFUNCTION_DIAGNOSTIC_CODE`,`RECORD_ORIGIN`,`SEQUENCE_ID`,`SHIPPING_DOCUMENT`,`TIME_ZONE_OFFSET_FROM_UTC`,`TRAILER_NUMBER`,`VEHICLE_ODOMETER`,`TOTAL_ODOMETER`,`MANUAL_VIN`,`VALID`,`DATE_VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EldEventTemp value) {
        // Binds slot by slot exactly as the OR ABORT adapter above. Any column change must be made
        // here, in that adapter and in the update adapter together.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final Integer _tmp;
        if (value.getEdited() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEdited() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1 = ErrorOriginConverters.errorOriginToCode(value.getErrorOrigin());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getErrorVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorVersion());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getErrorMsg());
        }
        final Long _tmp_2 = ErrorOriginConverters.dateToLong(value.getDateMobileIn());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDeviceId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVehicleId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAccountId());
        }
        if (value.getCoDriverId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCoDriverId());
        }
        if (value.getTimezoneId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTimezoneId());
        }
        // The occurrence date goes through dateToLong here as well. A replace that brings a
        // different date therefore changes which rows deleteBefore and findSpecialCondition see
        // afterwards.
        final Long _tmp_3 = ErrorOriginConverters.dateToLong(value.getDateOccurrence());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4 = ErrorOriginConverters.dateToLong(value.getDateDriver());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        if (value.getDeviceKey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDeviceKey());
        }
        if (value.getSpecialCondition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSpecialCondition());
        }
        if (value.getCommentAnnotation() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCommentAnnotation());
        }
        final Long _tmp_5 = ErrorOriginConverters.dateToLong(value.getDateCertified());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        if (value.getDriversLocationDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDriversLocationDescription());
        }
        if (value.getDistanceSinceLastValidCoordinates() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDistanceSinceLastValidCoordinates());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getEventType());
        }
        if (value.getRecordStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRecordStatus());
        }
        if (value.getPowerUnitNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPowerUnitNumber());
        }
        if (value.getEventCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getEventCode());
        }
        if (value.getEventSource() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getEventSource());
        }
        // Engine hours take the same string path as in the plain insert. A replace with a null
        // BigDecimal clears the stored value instead of keeping it.
        final String _tmp_6 = SyncConverters.bigDecimalToString(value.getEngineHours());
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_6);
        }
        final String _tmp_7 = SyncConverters.bigDecimalToString(value.getTotalEngineHours());
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_7);
        }
        if (value.getEventDataCheckValue() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEventDataCheckValue());
        }
        if (value.getGeoLocation() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getGeoLocation());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLongitude());
        }
        final Integer _tmp_8;
        if (value.getDataDiagnosticEventIndicatorStatus() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getDataDiagnosticEventIndicatorStatus() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getMalfunctionIndicatorStatus() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getMalfunctionIndicatorStatus() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_9);
        }
        if (value.getMalfunctionDiagnosticCode() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMalfunctionDiagnosticCode());
        }
        if (value.getRecordOrigin() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getRecordOrigin());
        }
        if (value.getSequenceId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getSequenceId());
        }
        if (value.getShippingDocument() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShippingDocument());
        }
        if (value.getTimeZoneOffsetFromUTC() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTimeZoneOffsetFromUTC());
        }
        if (value.getTrailerNumber() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTrailerNumber());
        }
        if (value.getVehicleOdometer() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getVehicleOdometer());
        }
        if (value.getTotalOdometer() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getTotalOdometer());
        }
        final Integer _tmp_10;
        if (value.getManualVin() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getManualVin() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getValid() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getValid() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_11);
        }
        final Long _tmp_12 = ErrorOriginConverters.dateToLong(value.getDateVersion());
        if (_tmp_12 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_12);
        }
      }
    };
    // Adapter for delete and deleteN. Its handle method runs the statement once per entity and
    // returns how many rows were removed. Both callers in this class discard that count.
    this.__deletionAdapterOfEldEventTemp = new EntityDeletionOrUpdateAdapter<EldEventTemp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ELD_EVENT_TEMP` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EldEventTemp value) {
        // A null ID binds NULL, and ID = NULL is never true in SQL. Deleting an object without an
        // ID therefore removes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Adapter for update. The statement sets all 44 columns and then uses the ID once more, as
    // placeholder 45, in its WHERE clause.
    this.__updateAdapterOfEldEventTemp = new EntityDeletionOrUpdateAdapter<EldEventTemp>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes ID itself, bound from the same getId as the WHERE value, so this
        // path never changes a row's ID. OR ABORT makes the update throw when the new values break
        // a constraint.
        return "UPDATE OR ABORT `ELD_EVENT_TEMP` SET `ID` = ?,`EDITED` = ?,`ERROR_ORIGIN` = ?,`ERROR_VERSION` = ?,`ERROR_MSG` = ?,`DATE_MOBILE_IN` = ?,`USER_ID` = ?,`DEVICE_ID` = ?,`VEHICLE_ID` = ?,`ACCOUNT_ID` = ?,`CODRIVER_ID` = ?,`TIMEZONE_ID` = ?,`DATE_OCCURRENCE` = ?,`DATE_DRIVER` = ?,`DEVICE_KEY` = ?,`SPECIAL_CONDITION` = ?,`COMMENT_ANNOTATION` = ?,`DATE_CERTIFIED` = ?,`DRIVERS_LOCATION_DESCRIPTION` = ?,`DISTANCE_SINCE_LAST_VALID_COORDINATES` = ?,`EVENT_TYPE` = ?,`RECORD_STATUS` = ?,`POWER_UNIT_NUMBER` = ?,`EVENT_CODE` = ?,`EVENT_SOURCE` = ?,`ENGINE_HOURS` = ?,`TOTAL_ENGINE_HOURS` = ?,`EVENT_DATA_CHECK_VALUE` = ?,`GEO_LOCATION` = ?,`LATITUDE` = ?,`LONGITUDE` = ?,`DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS` = ?,`MALFUNCTION_INDICATOR_STATUS` = ?,`MALFUNCTION_DIAGNOSTIC_CODE` = ?,`RECORD_ORIGIN` = ?,`SEQUENCE_ID` = ?,`SHIPPING_DOCUMENT` = ?,`TIME_ZONE_OFFSET_FROM_UTC` = ?,`TRAILER_NUMBER` = ?,`VEHICLE_ODOMETER` = ?,`TOTAL_ODOMETER` = ?,`MANUAL_VIN` = ?,`VALID` = ?,`DATE_VERSION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EldEventTemp value) {
        // Placeholders 1 to 44 follow the insert adapters' order exactly; only the 45th slot at
        // the end is extra.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final Integer _tmp;
        if (value.getEdited() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEdited() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Every column is written even when the object's value is null. An object with no error
        // origin therefore clears the stored code rather than leaving it in place.
        final Integer _tmp_1 = ErrorOriginConverters.errorOriginToCode(value.getErrorOrigin());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getErrorVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorVersion());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getErrorMsg());
        }
        final Long _tmp_2 = ErrorOriginConverters.dateToLong(value.getDateMobileIn());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDeviceId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVehicleId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAccountId());
        }
        if (value.getCoDriverId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCoDriverId());
        }
        if (value.getTimezoneId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTimezoneId());
        }
        final Long _tmp_3 = ErrorOriginConverters.dateToLong(value.getDateOccurrence());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4 = ErrorOriginConverters.dateToLong(value.getDateDriver());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        if (value.getDeviceKey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDeviceKey());
        }
        if (value.getSpecialCondition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSpecialCondition());
        }
        if (value.getCommentAnnotation() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCommentAnnotation());
        }
        final Long _tmp_5 = ErrorOriginConverters.dateToLong(value.getDateCertified());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        if (value.getDriversLocationDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDriversLocationDescription());
        }
        if (value.getDistanceSinceLastValidCoordinates() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDistanceSinceLastValidCoordinates());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getEventType());
        }
        if (value.getRecordStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRecordStatus());
        }
        if (value.getPowerUnitNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPowerUnitNumber());
        }
        if (value.getEventCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getEventCode());
        }
        if (value.getEventSource() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getEventSource());
        }
        final String _tmp_6 = SyncConverters.bigDecimalToString(value.getEngineHours());
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_6);
        }
        final String _tmp_7 = SyncConverters.bigDecimalToString(value.getTotalEngineHours());
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_7);
        }
        if (value.getEventDataCheckValue() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEventDataCheckValue());
        }
        if (value.getGeoLocation() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getGeoLocation());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLongitude());
        }
        final Integer _tmp_8;
        if (value.getDataDiagnosticEventIndicatorStatus() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getDataDiagnosticEventIndicatorStatus() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getMalfunctionIndicatorStatus() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getMalfunctionIndicatorStatus() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_9);
        }
        if (value.getMalfunctionDiagnosticCode() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMalfunctionDiagnosticCode());
        }
        if (value.getRecordOrigin() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getRecordOrigin());
        }
        if (value.getSequenceId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getSequenceId());
        }
        if (value.getShippingDocument() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShippingDocument());
        }
        if (value.getTimeZoneOffsetFromUTC() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTimeZoneOffsetFromUTC());
        }
        if (value.getTrailerNumber() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTrailerNumber());
        }
        if (value.getVehicleOdometer() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getVehicleOdometer());
        }
        if (value.getTotalOdometer() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getTotalOdometer());
        }
        final Integer _tmp_10;
        if (value.getManualVin() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getManualVin() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getValid() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getValid() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_11);
        }
        final Long _tmp_12 = ErrorOriginConverters.dateToLong(value.getDateVersion());
        if (_tmp_12 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_12);
        }
        // This is the WHERE ID = ? value. With a null ID nothing matches, so update changes no
        // rows. A non-null ID with no stored row is also a no-op; it does not insert a new row.
        if (value.getId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getId());
        }
      }
    };
    // Created once and reused. acquire hands out the compiled statement when it is free, and gives
    // a new one to a caller who finds it in use. deleteBefore must release it when done, or later
    // calls keep compiling fresh copies.
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes a row only when it is old and no ELD_TRANSACTION_ITEM_TEMP row points at it
        // through ELD_EVENT_TEMP_ID. A row with NULL DATE_OCCURRENCE never passes the < test and
        // always stays. If any ELD_EVENT_TEMP_ID in the subquery is NULL, NOT IN gives NULL for
        // every unlisted ID and nothing is deleted. Example: stored values 100 and 200, cutoff
        // 150, no references: only the 100 row goes.
        final String _query = "DELETE FROM ELD_EVENT_TEMP WHERE DATE_OCCURRENCE < ? AND ID NOT IN (SELECT ELD_EVENT_TEMP_ID FROM ELD_TRANSACTION_ITEM_TEMP)";
        return _query;
      }
    };
    // Shared six-parameter DELETE used only by updateFields. It follows the same acquire and
    // release discipline as the statement above.
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All six columns are compared with =. A NULL bound for any of them matches no row, so the
        // call deletes nothing. A stored row with NULL in one of these columns can never be
        // removed this way.
        final String _query = "DELETE FROM ELD_EVENT_TEMP WHERE USER_ID = ? AND DATE_OCCURRENCE = ? AND EVENT_SOURCE = ? AND EVENT_TYPE = ? AND EVENT_CODE = ? AND DEVICE_KEY = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one row with OR ABORT inside its own transaction and returns the row ID that SQLite
   * assigned. On a constraint violation the exception escapes before setTransactionSuccessful, so
   * endTransaction rolls the insert back. The return type is boxed, but the value comes from a
   * primitive long and is never null.
   */
  @Override
  public Long insert(final EldEventTemp entity) {
    // Both guards run before the transaction begins, and the same pair guards every write method
    // below. assertNotSuspendingTransaction is Room's check against a blocking call made where a
    // suspending transaction is active. assertNotMainThread throws on the main thread unless the
    // database was built to allow main-thread queries.
    this.__database.assertNotSuspendingTransaction();
    this.__database.assertNotMainThread();
    // Every write here has this try/finally shape: mark success only after the statement returns,
    // and end the transaction in finally whatever happens. If the caller already holds a
    // transaction, this one nests inside it. In that case the outermost end decides whether
    // anything commits.
    this.__database.beginTransaction();
    try {
      final long _result = this.__insertionAdapterOfEldEventTemp.insertAndReturnId(entity);
      this.__database.setTransactionSuccessful();
      return _result;
    } finally {
      this.__database.endTransaction();
    }
  }

  /**
   * Upserts an array in one transaction using OR REPLACE. Elements are written in array order, so
   * when two clash on a unique column the later one is the one that stays. One failing element
   * rolls back all the others. An empty array simply opens and commits an empty transaction.
   */
  @Override
  public void insertOrUpdate(final EldEventTemp[] entities) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.assertNotMainThread();
    this.__database.beginTransaction();
    try {
      // insert loops over the array, binding and executing the same compiled statement once per
      // element. It returns nothing, so no row IDs come back to the caller.
      this.__insertionAdapterOfEldEventTemp_1.insert(entities);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  /**
   * Removes, in its own transaction, the row whose ID equals the entity's ID.
   */
  @Override
  public void delete(final EldEventTemp entity) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.assertNotMainThread();
    this.__database.beginTransaction();
    try {
      // handle binds the entity's ID and runs the shared DELETE. Its row count is dropped, so
      // deleting a row that is already gone looks the same to the caller as deleting one that
      // existed.
      this.__deletionAdapterOfEldEventTemp.handle(entity);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  /**
   * Single-entity upsert that also returns a row ID. With OR REPLACE, a conflicting row has
   * already been deleted by the time the insert runs, so the value returned is the one SQLite
   * reports for the newly written row.
   */
  @Override
  public Long insertOrUpdateSingle(final EldEventTemp entity) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.assertNotMainThread();
    this.__database.beginTransaction();
    try {
      final long _result = this.__insertionAdapterOfEldEventTemp_1.insertAndReturnId(entity);
      this.__database.setTransactionSuccessful();
      return _result;
    } finally {
      this.__database.endTransaction();
    }
  }

  /**
   * Writes every column of the entity over the stored row with the same ID, in one transaction. It
   * returns nothing, so a caller can't tell an applied update from one that matched no row.
   */
  @Override
  public void update(final EldEventTemp entity) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.assertNotMainThread();
    this.__database.beginTransaction();
    try {
      // handle binds all 45 placeholders from the entity and executes once; its count of changed
      // rows is discarded.
      this.__updateAdapterOfEldEventTemp.handle(entity);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  /**
   * Removes rows older than timeLimit that nothing in ELD_TRANSACTION_ITEM_TEMP references, in a
   * single transaction. It reports no count of removed rows.
   */
  @Override
  public void deleteBefore(final Date timeLimit) {
    this.__database.assertNotSuspendingTransaction();
    // The shared statement keeps bindings from its previous use. Binding slot 1 below overwrites
    // the old value, so no stale argument can leak into this call.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOlderThan.acquire();
    // A null timeLimit binds NULL, and DATE_OCCURRENCE < NULL is never true, so the call then
    // deletes nothing.
    final Long _tmp = ErrorOriginConverters.dateToLong(timeLimit);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    // From here on it has the same shape as the adapter-based writes: the delete runs inside a
    // transaction that commits only if executeUpdateDelete returns normally.
    this.__database.assertNotMainThread();
    this.__database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method drops.
      _stmt.executeUpdateDelete();
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
      // Released after endTransaction, so the compiled statement is free for the next acquire.
      // Skipping this would leave it marked as in use, and every later call would compile a new
      // copy.
      this.__preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  /**
   * Deletes every row whose USER_ID, DATE_OCCURRENCE, EVENT_SOURCE, EVENT_TYPE, EVENT_CODE and
   * DEVICE_KEY all equal the arguments; it does not update any row. It runs in one transaction and
   * returns no count. Several stored rows that agree on all six values are removed together.
   */
  @Override
  public void updateFields(final Long userId, final Long dateOccurrence, final Integer eventSource,
      final Integer eventType, final Integer eventCode, final Integer deviceKey) {
    this.__database.assertNotSuspendingTransaction();
    // The statement's six slots are bound in the same order as the columns in its SQL: user, date,
    // source, type, code, device key. Reordering the method's parameters without moving these
    // bindings would compare values against the wrong columns.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByKey.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, userId);
    }
    // No converter runs on this argument, so the caller must pass the value exactly as it is
    // stored. Example: a row written where dateToLong gave 5000 is matched only by passing 5000.
    if (dateOccurrence == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, dateOccurrence);
    }
    if (eventSource == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindLong(3, eventSource);
    }
    if (eventType == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindLong(4, eventType);
    }
    if (eventCode == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindLong(5, eventCode);
    }
    if (deviceKey == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindLong(6, deviceKey);
    }
    // a() and h() follow the binding, as in deleteBefore. The same finally order applies: i(),
    // then d().
    this.__database.assertNotMainThread();
    this.__database.beginTransaction();
    try {
      // Runs the DELETE and discards the row count; zero matching rows is not treated as an error.
      _stmt.executeUpdateDelete();
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
      this.__preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  /**
   * Deletes each entity's row by ID in one transaction. An exception part way through also rolls
   * back the deletions already made for earlier elements.
   */
  @Override
  public void deleteN(final EldEventTemp[] entities) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.assertNotMainThread();
    this.__database.beginTransaction();
    try {
      // handleMultiple binds and executes once per array element in order, summing the counts,
      // which this method ignores. An element with a null ID removes nothing.
      this.__deletionAdapterOfEldEventTemp.handleMultiple(entities);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  /**
   * List form of insertOrUpdate. It uses the same replacing adapter in a single transaction, and
   * the later element wins when two clash.
   */
  @Override
  public void upsertAll(final List<EldEventTemp> entities) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.assertNotMainThread();
    this.__database.beginTransaction();
    try {
      // insert walks the list in iteration order, so list order is write order, exactly as in the
      // array form.
      this.__insertionAdapterOfEldEventTemp_1.insert(entities);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  /**
   * Returns the rows for one vehicle and event type whose EVENT_CODE is any of eventCodes and
   * whose RECORD_STATUS equals recordStatus. The SQL has no ORDER BY, so the caller must not rely
   * on row order.
   */
  @Override
  public List<EldEventTemp> findByStatuses(final Long vehicleId, final Integer eventType,
      final List<Integer> eventCodes, final Integer recordStatus) {
    // The SQL text is rebuilt on each call because the number of EVENT_CODE placeholders depends
    // on eventCodes. The codes themselves are always bound as arguments, never pasted into the SQL
    // string.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ELD_EVENT_TEMP WHERE VEHICLE_ID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND EVENT_TYPE = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND EVENT_CODE IN (");
    // eventCodes must not be null, because its size is read first. An empty list gives IN (),
    // which SQLite accepts and which matches nothing, so the result is an empty list.
    final int _inputSize = eventCodes.size();
    // appendPlaceholders writes n question marks separated by commas. For three codes the clause
    // reads EVENT_CODE IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND RECORD_STATUS = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments plus one per code. Example: eventCodes = [3, 4] gives 5 arguments:
    // vehicle at 1, type at 2, codes at 3 and 4, status at 5.
    final int _argCount = 3 + _inputSize;
    // RoomSQLiteQuery objects come from a shared pool. The release in finally returns this one to
    // the pool, so it must not be kept or used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null vehicleId binds NULL, and VEHICLE_ID = NULL is never true. A null here, or in
    // eventType or recordStatus, therefore yields an empty list.
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (eventType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventType);
    }
    _argIndex = 3;
    // Codes are bound in list order starting at slot 3. A null element binds NULL, which IN can
    // never match, so it adds nothing to the result.
    for (Integer _code : eventCodes) {
      if (_code == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _code);
      }
      _argIndex++;
    }
    // Set directly rather than taken from the loop counter, but both give the same value, 3 +
    // size. With two codes, the status goes to slot 5.
    _argIndex = 3 + _inputSize;
    if (recordStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, recordStatus);
    }
    // Reads run without a transaction of their own but keep Room's suspending-transaction guard,
    // so they are subject to the same rule as the writes.
    this.__database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal. The
    // cursor must therefore be closed in the finally below.
    final Cursor _cursor = DBUtil.query(this.__database, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if SELECT * lacks any expected column. A table missing one of
      // these names makes every fixed-query reader fail, while readEntity skips such columns
      // instead.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "EDITED");
      final int _cursorIndexOfErrorOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_ORIGIN");
      final int _cursorIndexOfErrorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_VERSION");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_MSG");
      final int _cursorIndexOfDateMobileIn = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_MOBILE_IN");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_ID");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ID");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_ID");
      final int _cursorIndexOfCoDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "CODRIVER_ID");
      final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMEZONE_ID");
      final int _cursorIndexOfDateOccurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OCCURRENCE");
      final int _cursorIndexOfDateDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DRIVER");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_KEY");
      final int _cursorIndexOfSpecialCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "SPECIAL_CONDITION");
      final int _cursorIndexOfCommentAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT_ANNOTATION");
      final int _cursorIndexOfDateCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CERTIFIED");
      final int _cursorIndexOfDriversLocationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DRIVERS_LOCATION_DESCRIPTION");
      final int _cursorIndexOfDistanceSinceLastValidCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "DISTANCE_SINCE_LAST_VALID_COORDINATES");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_TYPE");
      final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_STATUS");
      final int _cursorIndexOfPowerUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "POWER_UNIT_NUMBER");
      final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_CODE");
      final int _cursorIndexOfEventSource = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_SOURCE");
      final int _cursorIndexOfEngineHours = CursorUtil.getColumnIndexOrThrow(_cursor, "ENGINE_HOURS");
      final int _cursorIndexOfTotalEngineHours = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_ENGINE_HOURS");
      final int _cursorIndexOfEventDataCheckValue = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_DATA_CHECK_VALUE");
      final int _cursorIndexOfGeoLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "GEO_LOCATION");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfDataDiagnosticEventIndicatorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS");
      final int _cursorIndexOfMalfunctionIndicatorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MALFUNCTION_INDICATOR_STATUS");
      final int _cursorIndexOfMalfunctionDiagnosticCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MALFUNCTION_DIAGNOSTIC_CODE");
      final int _cursorIndexOfRecordOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_ORIGIN");
      final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SEQUENCE_ID");
      final int _cursorIndexOfShippingDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "SHIPPING_DOCUMENT");
      final int _cursorIndexOfTimeZoneOffsetFromUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE_OFFSET_FROM_UTC");
      final int _cursorIndexOfTrailerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TRAILER_NUMBER");
      final int _cursorIndexOfVehicleOdometer = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ODOMETER");
      final int _cursorIndexOfTotalOdometer = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_ODOMETER");
      final int _cursorIndexOfManualVin = CursorUtil.getColumnIndexOrThrow(_cursor, "MANUAL_VIN");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID");
      final int _cursorIndexOfDateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_VERSION");
      // Sized from the cursor's row count up front, so the list does not grow while it is filled.
      final List<EldEventTemp> _result = new ArrayList<EldEventTemp>(_cursor.getCount());
      // Each row becomes a new EldEventTemp. Every column is tested with isNull first because
      // getLong and getInt cannot report a SQL NULL, and the entity's setters take boxed values
      // that can carry null.
      while (_cursor.moveToNext()) {
        final EldEventTemp _item;
        _item = new EldEventTemp();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Boolean _tmpEdited;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEdited)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEdited);
        }
        if (_tmp == null) {
          _tmpEdited = null;
        } else {
          // Any non-zero integer reads as true, not only 1. A stored 2 becomes true, 0 becomes
          // false and NULL becomes null.
          _tmpEdited = _tmp != 0;
        }
        _item.setEdited(_tmpEdited);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfErrorOrigin)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfErrorOrigin);
        }
        // codeToErrorOrigin receives null for a NULL column and the stored integer code otherwise.
        // What comes back for an unknown code is up to that converter.
        _item.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmp_1));
        final String _tmpErrorVersion;
        if (_cursor.isNull(_cursorIndexOfErrorVersion)) {
          _tmpErrorVersion = null;
        } else {
          _tmpErrorVersion = _cursor.getString(_cursorIndexOfErrorVersion);
        }
        _item.setErrorVersion(_tmpErrorVersion);
        final String _tmpErrorMsg;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _tmpErrorMsg = null;
        } else {
          _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        _item.setErrorMsg(_tmpErrorMsg);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateMobileIn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDateMobileIn);
        }
        // longToDate reverses the dateToLong used by the bind methods, and is handed null when the
        // column is NULL.
        _item.setDateMobileIn(ErrorOriginConverters.longToDate(_tmp_2));
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final Long _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final Long _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
        }
        _item.setVehicleId(_tmpVehicleId);
        final Long _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _item.setAccountId(_tmpAccountId);
        final Long _tmpCoDriverId;
        if (_cursor.isNull(_cursorIndexOfCoDriverId)) {
          _tmpCoDriverId = null;
        } else {
          _tmpCoDriverId = _cursor.getLong(_cursorIndexOfCoDriverId);
        }
        _item.setCoDriverId(_tmpCoDriverId);
        final Long _tmpTimezoneId;
        if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
          _tmpTimezoneId = null;
        } else {
          _tmpTimezoneId = _cursor.getLong(_cursorIndexOfTimezoneId);
        }
        _item.setTimezoneId(_tmpTimezoneId);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateOccurrence)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDateOccurrence);
        }
        _item.setDateOccurrence(ErrorOriginConverters.longToDate(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDateDriver)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDateDriver);
        }
        _item.setDateDriver(ErrorOriginConverters.longToDate(_tmp_4));
        final Integer _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          // DEVICE_KEY, SPECIAL_CONDITION, EVENT_TYPE, RECORD_STATUS, EVENT_CODE, EVENT_SOURCE and
          // RECORD_ORIGIN are read with getInt into Integer values. The other whole-number columns
          // use getLong.
          _tmpDeviceKey = _cursor.getInt(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final Integer _tmpSpecialCondition;
        if (_cursor.isNull(_cursorIndexOfSpecialCondition)) {
          _tmpSpecialCondition = null;
        } else {
          _tmpSpecialCondition = _cursor.getInt(_cursorIndexOfSpecialCondition);
        }
        _item.setSpecialCondition(_tmpSpecialCondition);
        final String _tmpCommentAnnotation;
        if (_cursor.isNull(_cursorIndexOfCommentAnnotation)) {
          _tmpCommentAnnotation = null;
        } else {
          _tmpCommentAnnotation = _cursor.getString(_cursorIndexOfCommentAnnotation);
        }
        _item.setCommentAnnotation(_tmpCommentAnnotation);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDateCertified)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDateCertified);
        }
        _item.setDateCertified(ErrorOriginConverters.longToDate(_tmp_5));
        final String _tmpDriversLocationDescription;
        if (_cursor.isNull(_cursorIndexOfDriversLocationDescription)) {
          _tmpDriversLocationDescription = null;
        } else {
          _tmpDriversLocationDescription = _cursor.getString(_cursorIndexOfDriversLocationDescription);
        }
        _item.setDriversLocationDescription(_tmpDriversLocationDescription);
        final Long _tmpDistanceSinceLastValidCoordinates;
        if (_cursor.isNull(_cursorIndexOfDistanceSinceLastValidCoordinates)) {
          _tmpDistanceSinceLastValidCoordinates = null;
        } else {
          _tmpDistanceSinceLastValidCoordinates = _cursor.getLong(_cursorIndexOfDistanceSinceLastValidCoordinates);
        }
        _item.setDistanceSinceLastValidCoordinates(_tmpDistanceSinceLastValidCoordinates);
        final Integer _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        }
        _item.setEventType(_tmpEventType);
        final Integer _tmpRecordStatus;
        if (_cursor.isNull(_cursorIndexOfRecordStatus)) {
          _tmpRecordStatus = null;
        } else {
          _tmpRecordStatus = _cursor.getInt(_cursorIndexOfRecordStatus);
        }
        _item.setRecordStatus(_tmpRecordStatus);
        final String _tmpPowerUnitNumber;
        if (_cursor.isNull(_cursorIndexOfPowerUnitNumber)) {
          _tmpPowerUnitNumber = null;
        } else {
          _tmpPowerUnitNumber = _cursor.getString(_cursorIndexOfPowerUnitNumber);
        }
        _item.setPowerUnitNumber(_tmpPowerUnitNumber);
        final Integer _tmpEventCode;
        if (_cursor.isNull(_cursorIndexOfEventCode)) {
          _tmpEventCode = null;
        } else {
          _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
        }
        _item.setEventCode(_tmpEventCode);
        final Integer _tmpEventSource;
        if (_cursor.isNull(_cursorIndexOfEventSource)) {
          _tmpEventSource = null;
        } else {
          _tmpEventSource = _cursor.getInt(_cursorIndexOfEventSource);
        }
        _item.setEventSource(_tmpEventSource);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEngineHours)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfEngineHours);
        }
        // ENGINE_HOURS comes back as text and is parsed by SyncConverters.stringToBigDecimal,
        // which reverses the bigDecimalToString used on write.
        _item.setEngineHours(SyncConverters.stringToBigDecimal(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTotalEngineHours)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTotalEngineHours);
        }
        _item.setTotalEngineHours(SyncConverters.stringToBigDecimal(_tmp_7));
        final String _tmpEventDataCheckValue;
        if (_cursor.isNull(_cursorIndexOfEventDataCheckValue)) {
          _tmpEventDataCheckValue = null;
        } else {
          _tmpEventDataCheckValue = _cursor.getString(_cursorIndexOfEventDataCheckValue);
        }
        _item.setEventDataCheckValue(_tmpEventDataCheckValue);
        final String _tmpGeoLocation;
        if (_cursor.isNull(_cursorIndexOfGeoLocation)) {
          _tmpGeoLocation = null;
        } else {
          _tmpGeoLocation = _cursor.getString(_cursorIndexOfGeoLocation);
        }
        _item.setGeoLocation(_tmpGeoLocation);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final Boolean _tmpDataDiagnosticEventIndicatorStatus;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDataDiagnosticEventIndicatorStatus)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfDataDiagnosticEventIndicatorStatus);
        }
        if (_tmp_8 == null) {
          _tmpDataDiagnosticEventIndicatorStatus = null;
        } else {
          _tmpDataDiagnosticEventIndicatorStatus = _tmp_8 != 0;
        }
        _item.setDataDiagnosticEventIndicatorStatus(_tmpDataDiagnosticEventIndicatorStatus);
        final Boolean _tmpMalfunctionIndicatorStatus;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMalfunctionIndicatorStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfMalfunctionIndicatorStatus);
        }
        if (_tmp_9 == null) {
          _tmpMalfunctionIndicatorStatus = null;
        } else {
          _tmpMalfunctionIndicatorStatus = _tmp_9 != 0;
        }
        _item.setMalfunctionIndicatorStatus(_tmpMalfunctionIndicatorStatus);
        final String _tmpMalfunctionDiagnosticCode;
        if (_cursor.isNull(_cursorIndexOfMalfunctionDiagnosticCode)) {
          _tmpMalfunctionDiagnosticCode = null;
        } else {
          _tmpMalfunctionDiagnosticCode = _cursor.getString(_cursorIndexOfMalfunctionDiagnosticCode);
        }
        _item.setMalfunctionDiagnosticCode(_tmpMalfunctionDiagnosticCode);
        final Integer _tmpRecordOrigin;
        if (_cursor.isNull(_cursorIndexOfRecordOrigin)) {
          _tmpRecordOrigin = null;
        } else {
          _tmpRecordOrigin = _cursor.getInt(_cursorIndexOfRecordOrigin);
        }
        _item.setRecordOrigin(_tmpRecordOrigin);
        final Long _tmpSequenceId;
        if (_cursor.isNull(_cursorIndexOfSequenceId)) {
          _tmpSequenceId = null;
        } else {
          _tmpSequenceId = _cursor.getLong(_cursorIndexOfSequenceId);
        }
        _item.setSequenceId(_tmpSequenceId);
        final String _tmpShippingDocument;
        if (_cursor.isNull(_cursorIndexOfShippingDocument)) {
          _tmpShippingDocument = null;
        } else {
          _tmpShippingDocument = _cursor.getString(_cursorIndexOfShippingDocument);
        }
        _item.setShippingDocument(_tmpShippingDocument);
        final String _tmpTimeZoneOffsetFromUTC;
        if (_cursor.isNull(_cursorIndexOfTimeZoneOffsetFromUTC)) {
          _tmpTimeZoneOffsetFromUTC = null;
        } else {
          _tmpTimeZoneOffsetFromUTC = _cursor.getString(_cursorIndexOfTimeZoneOffsetFromUTC);
        }
        _item.setTimeZoneOffsetFromUTC(_tmpTimeZoneOffsetFromUTC);
        final String _tmpTrailerNumber;
        if (_cursor.isNull(_cursorIndexOfTrailerNumber)) {
          _tmpTrailerNumber = null;
        } else {
          _tmpTrailerNumber = _cursor.getString(_cursorIndexOfTrailerNumber);
        }
        _item.setTrailerNumber(_tmpTrailerNumber);
        final Long _tmpVehicleOdometer;
        if (_cursor.isNull(_cursorIndexOfVehicleOdometer)) {
          _tmpVehicleOdometer = null;
        } else {
          _tmpVehicleOdometer = _cursor.getLong(_cursorIndexOfVehicleOdometer);
        }
        _item.setVehicleOdometer(_tmpVehicleOdometer);
        final Long _tmpTotalOdometer;
        if (_cursor.isNull(_cursorIndexOfTotalOdometer)) {
          _tmpTotalOdometer = null;
        } else {
          _tmpTotalOdometer = _cursor.getLong(_cursorIndexOfTotalOdometer);
        }
        _item.setTotalOdometer(_tmpTotalOdometer);
        final Boolean _tmpManualVin;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfManualVin)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfManualVin);
        }
        if (_tmp_10 == null) {
          _tmpManualVin = null;
        } else {
          _tmpManualVin = _tmp_10 != 0;
        }
        _item.setManualVin(_tmpManualVin);
        final Boolean _tmpValid;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfValid)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfValid);
        }
        if (_tmp_11 == null) {
          _tmpValid = null;
        } else {
          _tmpValid = _tmp_11 != 0;
        }
        _item.setValid(_tmpValid);
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDateVersion)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfDateVersion);
        }
        _item.setDateVersion(ErrorOriginConverters.longToDate(_tmp_12));
        // Each mapped entity is added in cursor order. A cursor with no rows returns an empty
        // list, never null.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen even if mapping throws. The
      // release returns the RoomSQLiteQuery to the pool for later calls.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows of one event type and vehicle whose RECORD_STATUS is 1, leaving out any event
   * that DISCARDED_UNIDENTIFIED_EVENT lists as discarded for userId. Unlike findByStatuses,
   * eventType and userId are primitives and cannot be null.
   */
  @Override
  public List<EldEventTemp> findByUserId(final long userId, final Long vehicleId,
      final int eventType) {
    // The three placeholders, in order, are E.EVENT_TYPE, E.VEHICLE_ID and the subquery's
    // D.USER_ID. NOT EXISTS drops an event as soon as one discard row has that user and
    // EVENT_TEMP_ID = E.ID. Duplicate discard rows therefore do not change the result.
    final String _sql = "SELECT * FROM ELD_EVENT_TEMP E WHERE E.USER_ID = 1 AND E.RECORD_STATUS = 1 AND E.EVENT_TYPE = ? AND E.VEHICLE_ID = ? AND NOT EXISTS (SELECT 1 FROM DISCARDED_UNIDENTIFIED_EVENT D WHERE D.USER_ID = ? AND D.EVENT_TEMP_ID = E.ID)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // eventType is a primitive, so it is always bound with bindLong and has no null branch.
    _statement.bindLong(_argIndex, eventType);
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vehicleId);
    }
    _argIndex = 3;
    // userId fills the third placeholder, the one inside the NOT EXISTS subquery.
    _statement.bindLong(_argIndex, userId);
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "EDITED");
      final int _cursorIndexOfErrorOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_ORIGIN");
      final int _cursorIndexOfErrorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_VERSION");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_MSG");
      final int _cursorIndexOfDateMobileIn = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_MOBILE_IN");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_ID");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ID");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_ID");
      final int _cursorIndexOfCoDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "CODRIVER_ID");
      final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMEZONE_ID");
      final int _cursorIndexOfDateOccurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OCCURRENCE");
      final int _cursorIndexOfDateDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DRIVER");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_KEY");
      final int _cursorIndexOfSpecialCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "SPECIAL_CONDITION");
      final int _cursorIndexOfCommentAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT_ANNOTATION");
      final int _cursorIndexOfDateCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CERTIFIED");
      final int _cursorIndexOfDriversLocationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DRIVERS_LOCATION_DESCRIPTION");
      final int _cursorIndexOfDistanceSinceLastValidCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "DISTANCE_SINCE_LAST_VALID_COORDINATES");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_TYPE");
      final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_STATUS");
      final int _cursorIndexOfPowerUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "POWER_UNIT_NUMBER");
      final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_CODE");
      final int _cursorIndexOfEventSource = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_SOURCE");
      final int _cursorIndexOfEngineHours = CursorUtil.getColumnIndexOrThrow(_cursor, "ENGINE_HOURS");
      final int _cursorIndexOfTotalEngineHours = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_ENGINE_HOURS");
      final int _cursorIndexOfEventDataCheckValue = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_DATA_CHECK_VALUE");
      final int _cursorIndexOfGeoLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "GEO_LOCATION");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfDataDiagnosticEventIndicatorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS");
      final int _cursorIndexOfMalfunctionIndicatorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MALFUNCTION_INDICATOR_STATUS");
      final int _cursorIndexOfMalfunctionDiagnosticCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MALFUNCTION_DIAGNOSTIC_CODE");
      final int _cursorIndexOfRecordOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_ORIGIN");
      final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SEQUENCE_ID");
      final int _cursorIndexOfShippingDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "SHIPPING_DOCUMENT");
      final int _cursorIndexOfTimeZoneOffsetFromUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE_OFFSET_FROM_UTC");
      final int _cursorIndexOfTrailerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TRAILER_NUMBER");
      final int _cursorIndexOfVehicleOdometer = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ODOMETER");
      final int _cursorIndexOfTotalOdometer = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_ODOMETER");
      final int _cursorIndexOfManualVin = CursorUtil.getColumnIndexOrThrow(_cursor, "MANUAL_VIN");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID");
      final int _cursorIndexOfDateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_VERSION");
      // Same row mapping as findByStatuses. Only the WHERE clause differs.
      final List<EldEventTemp> _result = new ArrayList<EldEventTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EldEventTemp _item;
        _item = new EldEventTemp();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Boolean _tmpEdited;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEdited)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEdited);
        }
        if (_tmp == null) {
          _tmpEdited = null;
        } else {
          _tmpEdited = _tmp != 0;
        }
        _item.setEdited(_tmpEdited);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfErrorOrigin)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfErrorOrigin);
        }
        _item.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmp_1));
        final String _tmpErrorVersion;
        if (_cursor.isNull(_cursorIndexOfErrorVersion)) {
          _tmpErrorVersion = null;
        } else {
          _tmpErrorVersion = _cursor.getString(_cursorIndexOfErrorVersion);
        }
        _item.setErrorVersion(_tmpErrorVersion);
        final String _tmpErrorMsg;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _tmpErrorMsg = null;
        } else {
          _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        _item.setErrorMsg(_tmpErrorMsg);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateMobileIn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDateMobileIn);
        }
        _item.setDateMobileIn(ErrorOriginConverters.longToDate(_tmp_2));
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final Long _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final Long _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
        }
        _item.setVehicleId(_tmpVehicleId);
        final Long _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _item.setAccountId(_tmpAccountId);
        final Long _tmpCoDriverId;
        if (_cursor.isNull(_cursorIndexOfCoDriverId)) {
          _tmpCoDriverId = null;
        } else {
          _tmpCoDriverId = _cursor.getLong(_cursorIndexOfCoDriverId);
        }
        _item.setCoDriverId(_tmpCoDriverId);
        final Long _tmpTimezoneId;
        if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
          _tmpTimezoneId = null;
        } else {
          _tmpTimezoneId = _cursor.getLong(_cursorIndexOfTimezoneId);
        }
        _item.setTimezoneId(_tmpTimezoneId);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateOccurrence)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDateOccurrence);
        }
        _item.setDateOccurrence(ErrorOriginConverters.longToDate(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDateDriver)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDateDriver);
        }
        _item.setDateDriver(ErrorOriginConverters.longToDate(_tmp_4));
        final Integer _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getInt(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final Integer _tmpSpecialCondition;
        if (_cursor.isNull(_cursorIndexOfSpecialCondition)) {
          _tmpSpecialCondition = null;
        } else {
          _tmpSpecialCondition = _cursor.getInt(_cursorIndexOfSpecialCondition);
        }
        _item.setSpecialCondition(_tmpSpecialCondition);
        final String _tmpCommentAnnotation;
        if (_cursor.isNull(_cursorIndexOfCommentAnnotation)) {
          _tmpCommentAnnotation = null;
        } else {
          _tmpCommentAnnotation = _cursor.getString(_cursorIndexOfCommentAnnotation);
        }
        _item.setCommentAnnotation(_tmpCommentAnnotation);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDateCertified)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDateCertified);
        }
        _item.setDateCertified(ErrorOriginConverters.longToDate(_tmp_5));
        final String _tmpDriversLocationDescription;
        if (_cursor.isNull(_cursorIndexOfDriversLocationDescription)) {
          _tmpDriversLocationDescription = null;
        } else {
          _tmpDriversLocationDescription = _cursor.getString(_cursorIndexOfDriversLocationDescription);
        }
        _item.setDriversLocationDescription(_tmpDriversLocationDescription);
        final Long _tmpDistanceSinceLastValidCoordinates;
        if (_cursor.isNull(_cursorIndexOfDistanceSinceLastValidCoordinates)) {
          _tmpDistanceSinceLastValidCoordinates = null;
        } else {
          _tmpDistanceSinceLastValidCoordinates = _cursor.getLong(_cursorIndexOfDistanceSinceLastValidCoordinates);
        }
        _item.setDistanceSinceLastValidCoordinates(_tmpDistanceSinceLastValidCoordinates);
        final Integer _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        }
        _item.setEventType(_tmpEventType);
        final Integer _tmpRecordStatus;
        if (_cursor.isNull(_cursorIndexOfRecordStatus)) {
          _tmpRecordStatus = null;
        } else {
          _tmpRecordStatus = _cursor.getInt(_cursorIndexOfRecordStatus);
        }
        _item.setRecordStatus(_tmpRecordStatus);
        final String _tmpPowerUnitNumber;
        if (_cursor.isNull(_cursorIndexOfPowerUnitNumber)) {
          _tmpPowerUnitNumber = null;
        } else {
          _tmpPowerUnitNumber = _cursor.getString(_cursorIndexOfPowerUnitNumber);
        }
        _item.setPowerUnitNumber(_tmpPowerUnitNumber);
        final Integer _tmpEventCode;
        if (_cursor.isNull(_cursorIndexOfEventCode)) {
          _tmpEventCode = null;
        } else {
          _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
        }
        _item.setEventCode(_tmpEventCode);
        final Integer _tmpEventSource;
        if (_cursor.isNull(_cursorIndexOfEventSource)) {
          _tmpEventSource = null;
        } else {
          _tmpEventSource = _cursor.getInt(_cursorIndexOfEventSource);
        }
        _item.setEventSource(_tmpEventSource);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEngineHours)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfEngineHours);
        }
        _item.setEngineHours(SyncConverters.stringToBigDecimal(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTotalEngineHours)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTotalEngineHours);
        }
        _item.setTotalEngineHours(SyncConverters.stringToBigDecimal(_tmp_7));
        final String _tmpEventDataCheckValue;
        if (_cursor.isNull(_cursorIndexOfEventDataCheckValue)) {
          _tmpEventDataCheckValue = null;
        } else {
          _tmpEventDataCheckValue = _cursor.getString(_cursorIndexOfEventDataCheckValue);
        }
        _item.setEventDataCheckValue(_tmpEventDataCheckValue);
        final String _tmpGeoLocation;
        if (_cursor.isNull(_cursorIndexOfGeoLocation)) {
          _tmpGeoLocation = null;
        } else {
          _tmpGeoLocation = _cursor.getString(_cursorIndexOfGeoLocation);
        }
        _item.setGeoLocation(_tmpGeoLocation);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final Boolean _tmpDataDiagnosticEventIndicatorStatus;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDataDiagnosticEventIndicatorStatus)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfDataDiagnosticEventIndicatorStatus);
        }
        if (_tmp_8 == null) {
          _tmpDataDiagnosticEventIndicatorStatus = null;
        } else {
          _tmpDataDiagnosticEventIndicatorStatus = _tmp_8 != 0;
        }
        _item.setDataDiagnosticEventIndicatorStatus(_tmpDataDiagnosticEventIndicatorStatus);
        final Boolean _tmpMalfunctionIndicatorStatus;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMalfunctionIndicatorStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfMalfunctionIndicatorStatus);
        }
        if (_tmp_9 == null) {
          _tmpMalfunctionIndicatorStatus = null;
        } else {
          _tmpMalfunctionIndicatorStatus = _tmp_9 != 0;
        }
        _item.setMalfunctionIndicatorStatus(_tmpMalfunctionIndicatorStatus);
        final String _tmpMalfunctionDiagnosticCode;
        if (_cursor.isNull(_cursorIndexOfMalfunctionDiagnosticCode)) {
          _tmpMalfunctionDiagnosticCode = null;
        } else {
          _tmpMalfunctionDiagnosticCode = _cursor.getString(_cursorIndexOfMalfunctionDiagnosticCode);
        }
        _item.setMalfunctionDiagnosticCode(_tmpMalfunctionDiagnosticCode);
        final Integer _tmpRecordOrigin;
        if (_cursor.isNull(_cursorIndexOfRecordOrigin)) {
          _tmpRecordOrigin = null;
        } else {
          _tmpRecordOrigin = _cursor.getInt(_cursorIndexOfRecordOrigin);
        }
        _item.setRecordOrigin(_tmpRecordOrigin);
        final Long _tmpSequenceId;
        if (_cursor.isNull(_cursorIndexOfSequenceId)) {
          _tmpSequenceId = null;
        } else {
          _tmpSequenceId = _cursor.getLong(_cursorIndexOfSequenceId);
        }
        _item.setSequenceId(_tmpSequenceId);
        final String _tmpShippingDocument;
        if (_cursor.isNull(_cursorIndexOfShippingDocument)) {
          _tmpShippingDocument = null;
        } else {
          _tmpShippingDocument = _cursor.getString(_cursorIndexOfShippingDocument);
        }
        _item.setShippingDocument(_tmpShippingDocument);
        final String _tmpTimeZoneOffsetFromUTC;
        if (_cursor.isNull(_cursorIndexOfTimeZoneOffsetFromUTC)) {
          _tmpTimeZoneOffsetFromUTC = null;
        } else {
          _tmpTimeZoneOffsetFromUTC = _cursor.getString(_cursorIndexOfTimeZoneOffsetFromUTC);
        }
        _item.setTimeZoneOffsetFromUTC(_tmpTimeZoneOffsetFromUTC);
        final String _tmpTrailerNumber;
        if (_cursor.isNull(_cursorIndexOfTrailerNumber)) {
          _tmpTrailerNumber = null;
        } else {
          _tmpTrailerNumber = _cursor.getString(_cursorIndexOfTrailerNumber);
        }
        _item.setTrailerNumber(_tmpTrailerNumber);
        final Long _tmpVehicleOdometer;
        if (_cursor.isNull(_cursorIndexOfVehicleOdometer)) {
          _tmpVehicleOdometer = null;
        } else {
          _tmpVehicleOdometer = _cursor.getLong(_cursorIndexOfVehicleOdometer);
        }
        _item.setVehicleOdometer(_tmpVehicleOdometer);
        final Long _tmpTotalOdometer;
        if (_cursor.isNull(_cursorIndexOfTotalOdometer)) {
          _tmpTotalOdometer = null;
        } else {
          _tmpTotalOdometer = _cursor.getLong(_cursorIndexOfTotalOdometer);
        }
        _item.setTotalOdometer(_tmpTotalOdometer);
        final Boolean _tmpManualVin;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfManualVin)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfManualVin);
        }
        if (_tmp_10 == null) {
          _tmpManualVin = null;
        } else {
          _tmpManualVin = _tmp_10 != 0;
        }
        _item.setManualVin(_tmpManualVin);
        final Boolean _tmpValid;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfValid)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfValid);
        }
        if (_tmp_11 == null) {
          _tmpValid = null;
        } else {
          _tmpValid = _tmp_11 != 0;
        }
        _item.setValid(_tmpValid);
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDateVersion)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfDateVersion);
        }
        _item.setDateVersion(ErrorOriginConverters.longToDate(_tmp_12));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the user's most recent row at or before occurrenceDate, or null when there is none.
   * Example: the user's rows stored at 100, 200 and 300, queried at 250, return the 200 row.
   * Queried at 50, they return null.
   */
  @Override
  public EldEventTemp findSpecialCondition(final Date occurrenceDate, final Long userId) {
    // ORDER BY ... DESC LIMIT 1 picks the greatest DATE_OCCURRENCE not above the bound. If two
    // rows share that value, the SQL does not fix which one comes back. Rows with NULL
    // DATE_OCCURRENCE fail the <= test and are never returned.
    final String _sql = "SELECT * FROM ELD_EVENT_TEMP WHERE USER_ID = ? AND DATE_OCCURRENCE <= ? ORDER BY DATE_OCCURRENCE DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    // occurrenceDate goes through the same dateToLong as the stored column. A null date binds
    // NULL, and the method then returns null.
    final Long _tmp = ErrorOriginConverters.dateToLong(occurrenceDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "EDITED");
      final int _cursorIndexOfErrorOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_ORIGIN");
      final int _cursorIndexOfErrorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_VERSION");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_MSG");
      final int _cursorIndexOfDateMobileIn = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_MOBILE_IN");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_ID");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ID");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_ID");
      final int _cursorIndexOfCoDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "CODRIVER_ID");
      final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMEZONE_ID");
      final int _cursorIndexOfDateOccurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OCCURRENCE");
      final int _cursorIndexOfDateDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DRIVER");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_KEY");
      final int _cursorIndexOfSpecialCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "SPECIAL_CONDITION");
      final int _cursorIndexOfCommentAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT_ANNOTATION");
      final int _cursorIndexOfDateCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CERTIFIED");
      final int _cursorIndexOfDriversLocationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DRIVERS_LOCATION_DESCRIPTION");
      final int _cursorIndexOfDistanceSinceLastValidCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "DISTANCE_SINCE_LAST_VALID_COORDINATES");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_TYPE");
      final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_STATUS");
      final int _cursorIndexOfPowerUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "POWER_UNIT_NUMBER");
      final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_CODE");
      final int _cursorIndexOfEventSource = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_SOURCE");
      final int _cursorIndexOfEngineHours = CursorUtil.getColumnIndexOrThrow(_cursor, "ENGINE_HOURS");
      final int _cursorIndexOfTotalEngineHours = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_ENGINE_HOURS");
      final int _cursorIndexOfEventDataCheckValue = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_DATA_CHECK_VALUE");
      final int _cursorIndexOfGeoLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "GEO_LOCATION");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfDataDiagnosticEventIndicatorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS");
      final int _cursorIndexOfMalfunctionIndicatorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MALFUNCTION_INDICATOR_STATUS");
      final int _cursorIndexOfMalfunctionDiagnosticCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MALFUNCTION_DIAGNOSTIC_CODE");
      final int _cursorIndexOfRecordOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_ORIGIN");
      final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SEQUENCE_ID");
      final int _cursorIndexOfShippingDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "SHIPPING_DOCUMENT");
      final int _cursorIndexOfTimeZoneOffsetFromUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE_OFFSET_FROM_UTC");
      final int _cursorIndexOfTrailerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TRAILER_NUMBER");
      final int _cursorIndexOfVehicleOdometer = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ODOMETER");
      final int _cursorIndexOfTotalOdometer = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_ODOMETER");
      final int _cursorIndexOfManualVin = CursorUtil.getColumnIndexOrThrow(_cursor, "MANUAL_VIN");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID");
      final int _cursorIndexOfDateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_VERSION");
      final EldEventTemp _result;
      // Only the first row is read, and LIMIT 1 means at most one exists. The temporary names are
      // shifted by one compared with the list readers, because _tmp already holds the bound date.
      if (_cursor.moveToFirst()) {
        _result = new EldEventTemp();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Boolean _tmpEdited;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEdited)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfEdited);
        }
        if (_tmp_1 == null) {
          _tmpEdited = null;
        } else {
          _tmpEdited = _tmp_1 != 0;
        }
        _result.setEdited(_tmpEdited);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfErrorOrigin)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfErrorOrigin);
        }
        _result.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmp_2));
        final String _tmpErrorVersion;
        if (_cursor.isNull(_cursorIndexOfErrorVersion)) {
          _tmpErrorVersion = null;
        } else {
          _tmpErrorVersion = _cursor.getString(_cursorIndexOfErrorVersion);
        }
        _result.setErrorVersion(_tmpErrorVersion);
        final String _tmpErrorMsg;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _tmpErrorMsg = null;
        } else {
          _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        _result.setErrorMsg(_tmpErrorMsg);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateMobileIn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDateMobileIn);
        }
        _result.setDateMobileIn(ErrorOriginConverters.longToDate(_tmp_3));
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final Long _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        final Long _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
        }
        _result.setVehicleId(_tmpVehicleId);
        final Long _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _result.setAccountId(_tmpAccountId);
        final Long _tmpCoDriverId;
        if (_cursor.isNull(_cursorIndexOfCoDriverId)) {
          _tmpCoDriverId = null;
        } else {
          _tmpCoDriverId = _cursor.getLong(_cursorIndexOfCoDriverId);
        }
        _result.setCoDriverId(_tmpCoDriverId);
        final Long _tmpTimezoneId;
        if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
          _tmpTimezoneId = null;
        } else {
          _tmpTimezoneId = _cursor.getLong(_cursorIndexOfTimezoneId);
        }
        _result.setTimezoneId(_tmpTimezoneId);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDateOccurrence)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDateOccurrence);
        }
        _result.setDateOccurrence(ErrorOriginConverters.longToDate(_tmp_4));
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDateDriver)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDateDriver);
        }
        _result.setDateDriver(ErrorOriginConverters.longToDate(_tmp_5));
        final Integer _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getInt(_cursorIndexOfDeviceKey);
        }
        _result.setDeviceKey(_tmpDeviceKey);
        final Integer _tmpSpecialCondition;
        if (_cursor.isNull(_cursorIndexOfSpecialCondition)) {
          _tmpSpecialCondition = null;
        } else {
          _tmpSpecialCondition = _cursor.getInt(_cursorIndexOfSpecialCondition);
        }
        _result.setSpecialCondition(_tmpSpecialCondition);
        final String _tmpCommentAnnotation;
        if (_cursor.isNull(_cursorIndexOfCommentAnnotation)) {
          _tmpCommentAnnotation = null;
        } else {
          _tmpCommentAnnotation = _cursor.getString(_cursorIndexOfCommentAnnotation);
        }
        _result.setCommentAnnotation(_tmpCommentAnnotation);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDateCertified)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfDateCertified);
        }
        _result.setDateCertified(ErrorOriginConverters.longToDate(_tmp_6));
        final String _tmpDriversLocationDescription;
        if (_cursor.isNull(_cursorIndexOfDriversLocationDescription)) {
          _tmpDriversLocationDescription = null;
        } else {
          _tmpDriversLocationDescription = _cursor.getString(_cursorIndexOfDriversLocationDescription);
        }
        _result.setDriversLocationDescription(_tmpDriversLocationDescription);
        final Long _tmpDistanceSinceLastValidCoordinates;
        if (_cursor.isNull(_cursorIndexOfDistanceSinceLastValidCoordinates)) {
          _tmpDistanceSinceLastValidCoordinates = null;
        } else {
          _tmpDistanceSinceLastValidCoordinates = _cursor.getLong(_cursorIndexOfDistanceSinceLastValidCoordinates);
        }
        _result.setDistanceSinceLastValidCoordinates(_tmpDistanceSinceLastValidCoordinates);
        final Integer _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        }
        _result.setEventType(_tmpEventType);
        final Integer _tmpRecordStatus;
        if (_cursor.isNull(_cursorIndexOfRecordStatus)) {
          _tmpRecordStatus = null;
        } else {
          _tmpRecordStatus = _cursor.getInt(_cursorIndexOfRecordStatus);
        }
        _result.setRecordStatus(_tmpRecordStatus);
        final String _tmpPowerUnitNumber;
        if (_cursor.isNull(_cursorIndexOfPowerUnitNumber)) {
          _tmpPowerUnitNumber = null;
        } else {
          _tmpPowerUnitNumber = _cursor.getString(_cursorIndexOfPowerUnitNumber);
        }
        _result.setPowerUnitNumber(_tmpPowerUnitNumber);
        final Integer _tmpEventCode;
        if (_cursor.isNull(_cursorIndexOfEventCode)) {
          _tmpEventCode = null;
        } else {
          _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
        }
        _result.setEventCode(_tmpEventCode);
        final Integer _tmpEventSource;
        if (_cursor.isNull(_cursorIndexOfEventSource)) {
          _tmpEventSource = null;
        } else {
          _tmpEventSource = _cursor.getInt(_cursorIndexOfEventSource);
        }
        _result.setEventSource(_tmpEventSource);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEngineHours)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfEngineHours);
        }
        _result.setEngineHours(SyncConverters.stringToBigDecimal(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTotalEngineHours)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTotalEngineHours);
        }
        _result.setTotalEngineHours(SyncConverters.stringToBigDecimal(_tmp_8));
        final String _tmpEventDataCheckValue;
        if (_cursor.isNull(_cursorIndexOfEventDataCheckValue)) {
          _tmpEventDataCheckValue = null;
        } else {
          _tmpEventDataCheckValue = _cursor.getString(_cursorIndexOfEventDataCheckValue);
        }
        _result.setEventDataCheckValue(_tmpEventDataCheckValue);
        final String _tmpGeoLocation;
        if (_cursor.isNull(_cursorIndexOfGeoLocation)) {
          _tmpGeoLocation = null;
        } else {
          _tmpGeoLocation = _cursor.getString(_cursorIndexOfGeoLocation);
        }
        _result.setGeoLocation(_tmpGeoLocation);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final Boolean _tmpDataDiagnosticEventIndicatorStatus;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDataDiagnosticEventIndicatorStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfDataDiagnosticEventIndicatorStatus);
        }
        if (_tmp_9 == null) {
          _tmpDataDiagnosticEventIndicatorStatus = null;
        } else {
          _tmpDataDiagnosticEventIndicatorStatus = _tmp_9 != 0;
        }
        _result.setDataDiagnosticEventIndicatorStatus(_tmpDataDiagnosticEventIndicatorStatus);
        final Boolean _tmpMalfunctionIndicatorStatus;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMalfunctionIndicatorStatus)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfMalfunctionIndicatorStatus);
        }
        if (_tmp_10 == null) {
          _tmpMalfunctionIndicatorStatus = null;
        } else {
          _tmpMalfunctionIndicatorStatus = _tmp_10 != 0;
        }
        _result.setMalfunctionIndicatorStatus(_tmpMalfunctionIndicatorStatus);
        final String _tmpMalfunctionDiagnosticCode;
        if (_cursor.isNull(_cursorIndexOfMalfunctionDiagnosticCode)) {
          _tmpMalfunctionDiagnosticCode = null;
        } else {
          _tmpMalfunctionDiagnosticCode = _cursor.getString(_cursorIndexOfMalfunctionDiagnosticCode);
        }
        _result.setMalfunctionDiagnosticCode(_tmpMalfunctionDiagnosticCode);
        final Integer _tmpRecordOrigin;
        if (_cursor.isNull(_cursorIndexOfRecordOrigin)) {
          _tmpRecordOrigin = null;
        } else {
          _tmpRecordOrigin = _cursor.getInt(_cursorIndexOfRecordOrigin);
        }
        _result.setRecordOrigin(_tmpRecordOrigin);
        final Long _tmpSequenceId;
        if (_cursor.isNull(_cursorIndexOfSequenceId)) {
          _tmpSequenceId = null;
        } else {
          _tmpSequenceId = _cursor.getLong(_cursorIndexOfSequenceId);
        }
        _result.setSequenceId(_tmpSequenceId);
        final String _tmpShippingDocument;
        if (_cursor.isNull(_cursorIndexOfShippingDocument)) {
          _tmpShippingDocument = null;
        } else {
          _tmpShippingDocument = _cursor.getString(_cursorIndexOfShippingDocument);
        }
        _result.setShippingDocument(_tmpShippingDocument);
        final String _tmpTimeZoneOffsetFromUTC;
        if (_cursor.isNull(_cursorIndexOfTimeZoneOffsetFromUTC)) {
          _tmpTimeZoneOffsetFromUTC = null;
        } else {
          _tmpTimeZoneOffsetFromUTC = _cursor.getString(_cursorIndexOfTimeZoneOffsetFromUTC);
        }
        _result.setTimeZoneOffsetFromUTC(_tmpTimeZoneOffsetFromUTC);
        final String _tmpTrailerNumber;
        if (_cursor.isNull(_cursorIndexOfTrailerNumber)) {
          _tmpTrailerNumber = null;
        } else {
          _tmpTrailerNumber = _cursor.getString(_cursorIndexOfTrailerNumber);
        }
        _result.setTrailerNumber(_tmpTrailerNumber);
        final Long _tmpVehicleOdometer;
        if (_cursor.isNull(_cursorIndexOfVehicleOdometer)) {
          _tmpVehicleOdometer = null;
        } else {
          _tmpVehicleOdometer = _cursor.getLong(_cursorIndexOfVehicleOdometer);
        }
        _result.setVehicleOdometer(_tmpVehicleOdometer);
        final Long _tmpTotalOdometer;
        if (_cursor.isNull(_cursorIndexOfTotalOdometer)) {
          _tmpTotalOdometer = null;
        } else {
          _tmpTotalOdometer = _cursor.getLong(_cursorIndexOfTotalOdometer);
        }
        _result.setTotalOdometer(_tmpTotalOdometer);
        final Boolean _tmpManualVin;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfManualVin)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfManualVin);
        }
        if (_tmp_11 == null) {
          _tmpManualVin = null;
        } else {
          _tmpManualVin = _tmp_11 != 0;
        }
        _result.setManualVin(_tmpManualVin);
        final Boolean _tmpValid;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfValid)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfValid);
        }
        if (_tmp_12 == null) {
          _tmpValid = null;
        } else {
          _tmpValid = _tmp_12 != 0;
        }
        _result.setValid(_tmpValid);
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDateVersion)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfDateVersion);
        }
        _result.setDateVersion(ErrorOriginConverters.longToDate(_tmp_13));
      } else {
        // No matching row gives null, not an empty entity, so callers must check before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns, as a Date, the latest occurrence for one user and vehicle among rows not discarded
   * for pUserId. The parameters arrive as (vehicleId, userId, pUserId) but are bound in SQL order:
   * userId, vehicleId, pUserId. Keep that mapping when editing either the parameter list or the
   * SQL.
   */
  @Override
  public Date findLatestDate(final Long vehicleId, final Long userId, final Long pUserId) {
    // EVENT_TYPE 1, EVENT_CODE 3 and RECORD_STATUS 1 are fixed in the SQL. The result is the
    // largest DATE_OCCURRENCE among the matching rows.
    final String _sql = "SELECT MAX(E.DATE_OCCURRENCE) FROM ELD_EVENT_TEMP E WHERE E.USER_ID = ? AND E.VEHICLE_ID = ? AND E.EVENT_TYPE = 1 AND EVENT_CODE = 3 AND RECORD_STATUS = 1 AND NOT EXISTS (SELECT 1 FROM DISCARDED_UNIDENTIFIED_EVENT D WHERE D.USER_ID = ? AND D.EVENT_TEMP_ID = E.ID) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // userId fills the first placeholder, E.USER_ID, even though it is the method's second
    // parameter. vehicleId, the first parameter, fills the second.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vehicleId);
    }
    _argIndex = 3;
    // pUserId is compared only with DISCARDED_UNIDENTIFIED_EVENT.USER_ID, so a discard recorded
    // for a different user does not hide a row.
    if (pUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pUserId);
    }
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__database, _statement, false, null);
    try {
      final Date _result;
      // An aggregate with no GROUP BY always yields exactly one row, so this branch is normally
      // the one taken. When nothing matches, MAX gives NULL, column 0 is null and longToDate
      // receives null.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // Column 0 is the MAX expression. It is read by position because it has no table column
        // name to look up.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = ErrorOriginConverters.longToDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query built by the caller and returns the first column of its first row as a long. The
   * query should put the count-like value first; any other columns are ignored. The caller owns
   * the query object, which, unlike the pooled queries above, is not released here.
   */
  @Override
  public long count(final SupportSQLiteQuery query) {
    this.__database.assertNotSuspendingTransaction();
    // The query runs as given. Nothing in this method binds it, so the caller must fill its
    // arguments beforehand.
    final Cursor _cursor = DBUtil.query(this.__database, query, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // No rows gives 0, the same result as a real zero count, so callers can't tell the two
        // cases apart.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns rows with EVENT_SOURCE 2 and EDITED 0 that have no ERROR_ORIGIN, an ERROR_VERSION
   * below condition, or ERROR_ORIGIN code 1. EDITED = 0 also excludes rows whose EDITED is NULL.
   * Results come in ascending DATE_VERSION, with NULL dates first, as SQLite orders them.
   */
  @Override
  public List<EldEventTemp> findByCondition(final String condition) {
    // Only the ERROR_VERSION test uses the argument. The other filters are literals in the SQL, so
    // changing them means editing this string.
    final String _sql = "SELECT * FROM ELD_EVENT_TEMP WHERE EVENT_SOURCE = 2 AND EDITED = 0 AND (ERROR_ORIGIN IS NULL OR ERROR_VERSION < ? OR ERROR_ORIGIN = 1) ORDER BY DATE_VERSION";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null condition binds NULL, and ERROR_VERSION < NULL is never true. Only the ERROR_ORIGIN
    // IS NULL and ERROR_ORIGIN = 1 branches can then select rows.
    if (condition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, condition);
    }
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "EDITED");
      final int _cursorIndexOfErrorOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_ORIGIN");
      final int _cursorIndexOfErrorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_VERSION");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_MSG");
      final int _cursorIndexOfDateMobileIn = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_MOBILE_IN");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_ID");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ID");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_ID");
      final int _cursorIndexOfCoDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "CODRIVER_ID");
      final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMEZONE_ID");
      final int _cursorIndexOfDateOccurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OCCURRENCE");
      final int _cursorIndexOfDateDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DRIVER");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_KEY");
      final int _cursorIndexOfSpecialCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "SPECIAL_CONDITION");
      final int _cursorIndexOfCommentAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT_ANNOTATION");
      final int _cursorIndexOfDateCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CERTIFIED");
      final int _cursorIndexOfDriversLocationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DRIVERS_LOCATION_DESCRIPTION");
      final int _cursorIndexOfDistanceSinceLastValidCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "DISTANCE_SINCE_LAST_VALID_COORDINATES");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_TYPE");
      final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_STATUS");
      final int _cursorIndexOfPowerUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "POWER_UNIT_NUMBER");
      final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_CODE");
      final int _cursorIndexOfEventSource = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_SOURCE");
      final int _cursorIndexOfEngineHours = CursorUtil.getColumnIndexOrThrow(_cursor, "ENGINE_HOURS");
      final int _cursorIndexOfTotalEngineHours = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_ENGINE_HOURS");
      final int _cursorIndexOfEventDataCheckValue = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_DATA_CHECK_VALUE");
      final int _cursorIndexOfGeoLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "GEO_LOCATION");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfDataDiagnosticEventIndicatorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS");
      final int _cursorIndexOfMalfunctionIndicatorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MALFUNCTION_INDICATOR_STATUS");
      final int _cursorIndexOfMalfunctionDiagnosticCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MALFUNCTION_DIAGNOSTIC_CODE");
      final int _cursorIndexOfRecordOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_ORIGIN");
      final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SEQUENCE_ID");
      final int _cursorIndexOfShippingDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "SHIPPING_DOCUMENT");
      final int _cursorIndexOfTimeZoneOffsetFromUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE_OFFSET_FROM_UTC");
      final int _cursorIndexOfTrailerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TRAILER_NUMBER");
      final int _cursorIndexOfVehicleOdometer = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ODOMETER");
      final int _cursorIndexOfTotalOdometer = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_ODOMETER");
      final int _cursorIndexOfManualVin = CursorUtil.getColumnIndexOrThrow(_cursor, "MANUAL_VIN");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID");
      final int _cursorIndexOfDateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_VERSION");
      final List<EldEventTemp> _result = new ArrayList<EldEventTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EldEventTemp _item;
        _item = new EldEventTemp();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Boolean _tmpEdited;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEdited)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEdited);
        }
        if (_tmp == null) {
          _tmpEdited = null;
        } else {
          _tmpEdited = _tmp != 0;
        }
        _item.setEdited(_tmpEdited);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfErrorOrigin)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfErrorOrigin);
        }
        _item.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmp_1));
        final String _tmpErrorVersion;
        if (_cursor.isNull(_cursorIndexOfErrorVersion)) {
          _tmpErrorVersion = null;
        } else {
          _tmpErrorVersion = _cursor.getString(_cursorIndexOfErrorVersion);
        }
        _item.setErrorVersion(_tmpErrorVersion);
        final String _tmpErrorMsg;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _tmpErrorMsg = null;
        } else {
          _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        _item.setErrorMsg(_tmpErrorMsg);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateMobileIn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDateMobileIn);
        }
        _item.setDateMobileIn(ErrorOriginConverters.longToDate(_tmp_2));
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final Long _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final Long _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
        }
        _item.setVehicleId(_tmpVehicleId);
        final Long _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _item.setAccountId(_tmpAccountId);
        final Long _tmpCoDriverId;
        if (_cursor.isNull(_cursorIndexOfCoDriverId)) {
          _tmpCoDriverId = null;
        } else {
          _tmpCoDriverId = _cursor.getLong(_cursorIndexOfCoDriverId);
        }
        _item.setCoDriverId(_tmpCoDriverId);
        final Long _tmpTimezoneId;
        if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
          _tmpTimezoneId = null;
        } else {
          _tmpTimezoneId = _cursor.getLong(_cursorIndexOfTimezoneId);
        }
        _item.setTimezoneId(_tmpTimezoneId);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateOccurrence)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDateOccurrence);
        }
        _item.setDateOccurrence(ErrorOriginConverters.longToDate(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDateDriver)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDateDriver);
        }
        _item.setDateDriver(ErrorOriginConverters.longToDate(_tmp_4));
        final Integer _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getInt(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final Integer _tmpSpecialCondition;
        if (_cursor.isNull(_cursorIndexOfSpecialCondition)) {
          _tmpSpecialCondition = null;
        } else {
          _tmpSpecialCondition = _cursor.getInt(_cursorIndexOfSpecialCondition);
        }
        _item.setSpecialCondition(_tmpSpecialCondition);
        final String _tmpCommentAnnotation;
        if (_cursor.isNull(_cursorIndexOfCommentAnnotation)) {
          _tmpCommentAnnotation = null;
        } else {
          _tmpCommentAnnotation = _cursor.getString(_cursorIndexOfCommentAnnotation);
        }
        _item.setCommentAnnotation(_tmpCommentAnnotation);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDateCertified)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDateCertified);
        }
        _item.setDateCertified(ErrorOriginConverters.longToDate(_tmp_5));
        final String _tmpDriversLocationDescription;
        if (_cursor.isNull(_cursorIndexOfDriversLocationDescription)) {
          _tmpDriversLocationDescription = null;
        } else {
          _tmpDriversLocationDescription = _cursor.getString(_cursorIndexOfDriversLocationDescription);
        }
        _item.setDriversLocationDescription(_tmpDriversLocationDescription);
        final Long _tmpDistanceSinceLastValidCoordinates;
        if (_cursor.isNull(_cursorIndexOfDistanceSinceLastValidCoordinates)) {
          _tmpDistanceSinceLastValidCoordinates = null;
        } else {
          _tmpDistanceSinceLastValidCoordinates = _cursor.getLong(_cursorIndexOfDistanceSinceLastValidCoordinates);
        }
        _item.setDistanceSinceLastValidCoordinates(_tmpDistanceSinceLastValidCoordinates);
        final Integer _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        }
        _item.setEventType(_tmpEventType);
        final Integer _tmpRecordStatus;
        if (_cursor.isNull(_cursorIndexOfRecordStatus)) {
          _tmpRecordStatus = null;
        } else {
          _tmpRecordStatus = _cursor.getInt(_cursorIndexOfRecordStatus);
        }
        _item.setRecordStatus(_tmpRecordStatus);
        final String _tmpPowerUnitNumber;
        if (_cursor.isNull(_cursorIndexOfPowerUnitNumber)) {
          _tmpPowerUnitNumber = null;
        } else {
          _tmpPowerUnitNumber = _cursor.getString(_cursorIndexOfPowerUnitNumber);
        }
        _item.setPowerUnitNumber(_tmpPowerUnitNumber);
        final Integer _tmpEventCode;
        if (_cursor.isNull(_cursorIndexOfEventCode)) {
          _tmpEventCode = null;
        } else {
          _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
        }
        _item.setEventCode(_tmpEventCode);
        final Integer _tmpEventSource;
        if (_cursor.isNull(_cursorIndexOfEventSource)) {
          _tmpEventSource = null;
        } else {
          _tmpEventSource = _cursor.getInt(_cursorIndexOfEventSource);
        }
        _item.setEventSource(_tmpEventSource);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEngineHours)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfEngineHours);
        }
        _item.setEngineHours(SyncConverters.stringToBigDecimal(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTotalEngineHours)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTotalEngineHours);
        }
        _item.setTotalEngineHours(SyncConverters.stringToBigDecimal(_tmp_7));
        final String _tmpEventDataCheckValue;
        if (_cursor.isNull(_cursorIndexOfEventDataCheckValue)) {
          _tmpEventDataCheckValue = null;
        } else {
          _tmpEventDataCheckValue = _cursor.getString(_cursorIndexOfEventDataCheckValue);
        }
        _item.setEventDataCheckValue(_tmpEventDataCheckValue);
        final String _tmpGeoLocation;
        if (_cursor.isNull(_cursorIndexOfGeoLocation)) {
          _tmpGeoLocation = null;
        } else {
          _tmpGeoLocation = _cursor.getString(_cursorIndexOfGeoLocation);
        }
        _item.setGeoLocation(_tmpGeoLocation);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final Boolean _tmpDataDiagnosticEventIndicatorStatus;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDataDiagnosticEventIndicatorStatus)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfDataDiagnosticEventIndicatorStatus);
        }
        if (_tmp_8 == null) {
          _tmpDataDiagnosticEventIndicatorStatus = null;
        } else {
          _tmpDataDiagnosticEventIndicatorStatus = _tmp_8 != 0;
        }
        _item.setDataDiagnosticEventIndicatorStatus(_tmpDataDiagnosticEventIndicatorStatus);
        final Boolean _tmpMalfunctionIndicatorStatus;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMalfunctionIndicatorStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfMalfunctionIndicatorStatus);
        }
        if (_tmp_9 == null) {
          _tmpMalfunctionIndicatorStatus = null;
        } else {
          _tmpMalfunctionIndicatorStatus = _tmp_9 != 0;
        }
        _item.setMalfunctionIndicatorStatus(_tmpMalfunctionIndicatorStatus);
        final String _tmpMalfunctionDiagnosticCode;
        if (_cursor.isNull(_cursorIndexOfMalfunctionDiagnosticCode)) {
          _tmpMalfunctionDiagnosticCode = null;
        } else {
          _tmpMalfunctionDiagnosticCode = _cursor.getString(_cursorIndexOfMalfunctionDiagnosticCode);
        }
        _item.setMalfunctionDiagnosticCode(_tmpMalfunctionDiagnosticCode);
        final Integer _tmpRecordOrigin;
        if (_cursor.isNull(_cursorIndexOfRecordOrigin)) {
          _tmpRecordOrigin = null;
        } else {
          _tmpRecordOrigin = _cursor.getInt(_cursorIndexOfRecordOrigin);
        }
        _item.setRecordOrigin(_tmpRecordOrigin);
        final Long _tmpSequenceId;
        if (_cursor.isNull(_cursorIndexOfSequenceId)) {
          _tmpSequenceId = null;
        } else {
          _tmpSequenceId = _cursor.getLong(_cursorIndexOfSequenceId);
        }
        _item.setSequenceId(_tmpSequenceId);
        final String _tmpShippingDocument;
        if (_cursor.isNull(_cursorIndexOfShippingDocument)) {
          _tmpShippingDocument = null;
        } else {
          _tmpShippingDocument = _cursor.getString(_cursorIndexOfShippingDocument);
        }
        _item.setShippingDocument(_tmpShippingDocument);
        final String _tmpTimeZoneOffsetFromUTC;
        if (_cursor.isNull(_cursorIndexOfTimeZoneOffsetFromUTC)) {
          _tmpTimeZoneOffsetFromUTC = null;
        } else {
          _tmpTimeZoneOffsetFromUTC = _cursor.getString(_cursorIndexOfTimeZoneOffsetFromUTC);
        }
        _item.setTimeZoneOffsetFromUTC(_tmpTimeZoneOffsetFromUTC);
        final String _tmpTrailerNumber;
        if (_cursor.isNull(_cursorIndexOfTrailerNumber)) {
          _tmpTrailerNumber = null;
        } else {
          _tmpTrailerNumber = _cursor.getString(_cursorIndexOfTrailerNumber);
        }
        _item.setTrailerNumber(_tmpTrailerNumber);
        final Long _tmpVehicleOdometer;
        if (_cursor.isNull(_cursorIndexOfVehicleOdometer)) {
          _tmpVehicleOdometer = null;
        } else {
          _tmpVehicleOdometer = _cursor.getLong(_cursorIndexOfVehicleOdometer);
        }
        _item.setVehicleOdometer(_tmpVehicleOdometer);
        final Long _tmpTotalOdometer;
        if (_cursor.isNull(_cursorIndexOfTotalOdometer)) {
          _tmpTotalOdometer = null;
        } else {
          _tmpTotalOdometer = _cursor.getLong(_cursorIndexOfTotalOdometer);
        }
        _item.setTotalOdometer(_tmpTotalOdometer);
        final Boolean _tmpManualVin;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfManualVin)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfManualVin);
        }
        if (_tmp_10 == null) {
          _tmpManualVin = null;
        } else {
          _tmpManualVin = _tmp_10 != 0;
        }
        _item.setManualVin(_tmpManualVin);
        final Boolean _tmpValid;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfValid)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfValid);
        }
        if (_tmp_11 == null) {
          _tmpValid = null;
        } else {
          _tmpValid = _tmp_11 != 0;
        }
        _item.setValid(_tmpValid);
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDateVersion)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfDateVersion);
        }
        _item.setDateVersion(ErrorOriginConverters.longToDate(_tmp_12));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * selectWhere, selectAll and selectMany share one body: run the caller's query and map each row
   * with readEntity. Because readEntity looks columns up by name and skips those that are absent,
   * the query may select any subset of columns. Columns with names outside the table's are
   * ignored.
   */
  @Override
  public List<EldEventTemp> selectWhere(final SupportSQLiteQuery query) {
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__database, query, false, null);
    try {
      // Column positions are not resolved once here. readEntity looks every name up again for each
      // row it maps.
      final List<EldEventTemp> _result = new ArrayList<EldEventTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same body as selectWhere. The caller's query decides which rows come back, and this method
   * neither binds nor releases it.
   */
  @Override
  public List<EldEventTemp> selectAll(final SupportSQLiteQuery query) {
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__database, query, false, null);
    try {
      final List<EldEventTemp> _result = new ArrayList<EldEventTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Third copy of the same mapping loop. An empty result gives an empty list, never null.
   */
  @Override
  public List<EldEventTemp> selectMany(final SupportSQLiteQuery query) {
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__database, query, false, null);
    try {
      final List<EldEventTemp> _result = new ArrayList<EldEventTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps only the first row of the caller's query, or returns null when it yields none. Later rows
   * are never read, so the query does not need its own LIMIT to get one entity.
   */
  @Override
  public EldEventTemp findFirst(final SupportSQLiteQuery query) {
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__database, query, false, null);
    try {
      final EldEventTemp _result;
      // moveToFirst returns false on an empty cursor, which takes the null branch without touching
      // any column.
      if(_cursor.moveToFirst()) {
        _result = readEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Maps the current row; columns missing from the query result are left unset.
  public final EldEventTemp readEntity(final Cursor _cursor) {
    // getColumnIndex returns -1 for a name the cursor lacks, unlike the getColumnIndexOrThrow used
    // by the fixed queries. The -1 checks below depend on this. A query that renames a column,
    // such as SELECT ID AS eventId, leaves the ID field unset.
    final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfEdited = _cursor.getColumnIndex("EDITED");
    final int _cursorIndexOfErrorOrigin = _cursor.getColumnIndex("ERROR_ORIGIN");
    final int _cursorIndexOfErrorVersion = _cursor.getColumnIndex("ERROR_VERSION");
    final int _cursorIndexOfErrorMsg = _cursor.getColumnIndex("ERROR_MSG");
    final int _cursorIndexOfDateMobileIn = _cursor.getColumnIndex("DATE_MOBILE_IN");
    final int _cursorIndexOfUserId = _cursor.getColumnIndex("USER_ID");
    final int _cursorIndexOfDeviceId = _cursor.getColumnIndex("DEVICE_ID");
    final int _cursorIndexOfVehicleId = _cursor.getColumnIndex("VEHICLE_ID");
    final int _cursorIndexOfAccountId = _cursor.getColumnIndex("ACCOUNT_ID");
    final int _cursorIndexOfCoDriverId = _cursor.getColumnIndex("CODRIVER_ID");
    final int _cursorIndexOfTimezoneId = _cursor.getColumnIndex("TIMEZONE_ID");
    final int _cursorIndexOfDateOccurrence = _cursor.getColumnIndex("DATE_OCCURRENCE");
    final int _cursorIndexOfDateDriver = _cursor.getColumnIndex("DATE_DRIVER");
    final int _cursorIndexOfDeviceKey = _cursor.getColumnIndex("DEVICE_KEY");
    final int _cursorIndexOfSpecialCondition = _cursor.getColumnIndex("SPECIAL_CONDITION");
    final int _cursorIndexOfCommentAnnotation = _cursor.getColumnIndex("COMMENT_ANNOTATION");
    final int _cursorIndexOfDateCertified = _cursor.getColumnIndex("DATE_CERTIFIED");
    final int _cursorIndexOfDriversLocationDescription = _cursor.getColumnIndex("DRIVERS_LOCATION_DESCRIPTION");
    final int _cursorIndexOfDistanceSinceLastValidCoordinates = _cursor.getColumnIndex("DISTANCE_SINCE_LAST_VALID_COORDINATES");
    final int _cursorIndexOfEventType = _cursor.getColumnIndex("EVENT_TYPE");
    final int _cursorIndexOfRecordStatus = _cursor.getColumnIndex("RECORD_STATUS");
    final int _cursorIndexOfPowerUnitNumber = _cursor.getColumnIndex("POWER_UNIT_NUMBER");
    final int _cursorIndexOfEventCode = _cursor.getColumnIndex("EVENT_CODE");
    final int _cursorIndexOfEventSource = _cursor.getColumnIndex("EVENT_SOURCE");
    final int _cursorIndexOfEngineHours = _cursor.getColumnIndex("ENGINE_HOURS");
    final int _cursorIndexOfTotalEngineHours = _cursor.getColumnIndex("TOTAL_ENGINE_HOURS");
    final int _cursorIndexOfEventDataCheckValue = _cursor.getColumnIndex("EVENT_DATA_CHECK_VALUE");
    final int _cursorIndexOfGeoLocation = _cursor.getColumnIndex("GEO_LOCATION");
    final int _cursorIndexOfLatitude = _cursor.getColumnIndex("LATITUDE");
    final int _cursorIndexOfLongitude = _cursor.getColumnIndex("LONGITUDE");
    final int _cursorIndexOfDataDiagnosticEventIndicatorStatus = _cursor.getColumnIndex("DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS");
    final int _cursorIndexOfMalfunctionIndicatorStatus = _cursor.getColumnIndex("MALFUNCTION_INDICATOR_STATUS");
    final int _cursorIndexOfMalfunctionDiagnosticCode = _cursor.getColumnIndex("MALFUNCTION_DIAGNOSTIC_CODE");
    final int _cursorIndexOfRecordOrigin = _cursor.getColumnIndex("RECORD_ORIGIN");
    final int _cursorIndexOfSequenceId = _cursor.getColumnIndex("SEQUENCE_ID");
    final int _cursorIndexOfShippingDocument = _cursor.getColumnIndex("SHIPPING_DOCUMENT");
    final int _cursorIndexOfTimeZoneOffsetFromUTC = _cursor.getColumnIndex("TIME_ZONE_OFFSET_FROM_UTC");
    final int _cursorIndexOfTrailerNumber = _cursor.getColumnIndex("TRAILER_NUMBER");
    final int _cursorIndexOfVehicleOdometer = _cursor.getColumnIndex("VEHICLE_ODOMETER");
    final int _cursorIndexOfTotalOdometer = _cursor.getColumnIndex("TOTAL_ODOMETER");
    final int _cursorIndexOfManualVin = _cursor.getColumnIndex("MANUAL_VIN");
    final int _cursorIndexOfValid = _cursor.getColumnIndex("VALID");
    final int _cursorIndexOfDateVersion = _cursor.getColumnIndex("DATE_VERSION");
    final EldEventTemp _item;
    _item = new EldEventTemp();
    // Each column has its own guard, so a projection like SELECT ID, DATE_OCCURRENCE fills exactly
    // those two fields. A column that is present but NULL sets its field to null, which is
    // different from a missing column.
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfEdited != -1) {
      final Boolean _tmpEdited;
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfEdited)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfEdited);
      }
      if (_tmp == null) {
        _tmpEdited = null;
      } else {
        _tmpEdited = _tmp != 0;
      }
      _item.setEdited(_tmpEdited);
    }
    if (_cursorIndexOfErrorOrigin != -1) {
      final Integer _tmp_1;
      if (_cursor.isNull(_cursorIndexOfErrorOrigin)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getInt(_cursorIndexOfErrorOrigin);
      }
      // The error origin is decoded only when its column is present. A NULL code still goes
      // through codeToErrorOrigin, exactly as in the fixed-query readers.
      _item.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmp_1));
    }
    if (_cursorIndexOfErrorVersion != -1) {
      final String _tmpErrorVersion;
      if (_cursor.isNull(_cursorIndexOfErrorVersion)) {
        _tmpErrorVersion = null;
      } else {
        _tmpErrorVersion = _cursor.getString(_cursorIndexOfErrorVersion);
      }
      _item.setErrorVersion(_tmpErrorVersion);
    }
    if (_cursorIndexOfErrorMsg != -1) {
      final String _tmpErrorMsg;
      if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
        _tmpErrorMsg = null;
      } else {
        _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
      }
      _item.setErrorMsg(_tmpErrorMsg);
    }
    if (_cursorIndexOfDateMobileIn != -1) {
      final Long _tmp_2;
      if (_cursor.isNull(_cursorIndexOfDateMobileIn)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getLong(_cursorIndexOfDateMobileIn);
      }
      _item.setDateMobileIn(ErrorOriginConverters.longToDate(_tmp_2));
    }
    if (_cursorIndexOfUserId != -1) {
      final Long _tmpUserId;
      if (_cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
      }
      _item.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfDeviceId != -1) {
      final Long _tmpDeviceId;
      if (_cursor.isNull(_cursorIndexOfDeviceId)) {
        _tmpDeviceId = null;
      } else {
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
      }
      _item.setDeviceId(_tmpDeviceId);
    }
    if (_cursorIndexOfVehicleId != -1) {
      final Long _tmpVehicleId;
      if (_cursor.isNull(_cursorIndexOfVehicleId)) {
        _tmpVehicleId = null;
      } else {
        _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
      }
      _item.setVehicleId(_tmpVehicleId);
    }
    if (_cursorIndexOfAccountId != -1) {
      final Long _tmpAccountId;
      if (_cursor.isNull(_cursorIndexOfAccountId)) {
        _tmpAccountId = null;
      } else {
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
      }
      _item.setAccountId(_tmpAccountId);
    }
    if (_cursorIndexOfCoDriverId != -1) {
      final Long _tmpCoDriverId;
      if (_cursor.isNull(_cursorIndexOfCoDriverId)) {
        _tmpCoDriverId = null;
      } else {
        _tmpCoDriverId = _cursor.getLong(_cursorIndexOfCoDriverId);
      }
      _item.setCoDriverId(_tmpCoDriverId);
    }
    if (_cursorIndexOfTimezoneId != -1) {
      final Long _tmpTimezoneId;
      if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
        _tmpTimezoneId = null;
      } else {
        _tmpTimezoneId = _cursor.getLong(_cursorIndexOfTimezoneId);
      }
      _item.setTimezoneId(_tmpTimezoneId);
    }
    // The occurrence date is decoded only when the column is in the projection. Without it, the
    // entity's date is never set, which matters to code that compares or sorts these entities by
    // date.
    if (_cursorIndexOfDateOccurrence != -1) {
      final Long _tmp_3;
      if (_cursor.isNull(_cursorIndexOfDateOccurrence)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getLong(_cursorIndexOfDateOccurrence);
      }
      _item.setDateOccurrence(ErrorOriginConverters.longToDate(_tmp_3));
    }
    if (_cursorIndexOfDateDriver != -1) {
      final Long _tmp_4;
      if (_cursor.isNull(_cursorIndexOfDateDriver)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _cursor.getLong(_cursorIndexOfDateDriver);
      }
      _item.setDateDriver(ErrorOriginConverters.longToDate(_tmp_4));
    }
    if (_cursorIndexOfDeviceKey != -1) {
      final Integer _tmpDeviceKey;
      if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
        _tmpDeviceKey = null;
      } else {
        _tmpDeviceKey = _cursor.getInt(_cursorIndexOfDeviceKey);
      }
      _item.setDeviceKey(_tmpDeviceKey);
    }
    if (_cursorIndexOfSpecialCondition != -1) {
      final Integer _tmpSpecialCondition;
      if (_cursor.isNull(_cursorIndexOfSpecialCondition)) {
        _tmpSpecialCondition = null;
      } else {
        _tmpSpecialCondition = _cursor.getInt(_cursorIndexOfSpecialCondition);
      }
      _item.setSpecialCondition(_tmpSpecialCondition);
    }
    if (_cursorIndexOfCommentAnnotation != -1) {
      final String _tmpCommentAnnotation;
      if (_cursor.isNull(_cursorIndexOfCommentAnnotation)) {
        _tmpCommentAnnotation = null;
      } else {
        _tmpCommentAnnotation = _cursor.getString(_cursorIndexOfCommentAnnotation);
      }
      _item.setCommentAnnotation(_tmpCommentAnnotation);
    }
    if (_cursorIndexOfDateCertified != -1) {
      final Long _tmp_5;
      if (_cursor.isNull(_cursorIndexOfDateCertified)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getLong(_cursorIndexOfDateCertified);
      }
      _item.setDateCertified(ErrorOriginConverters.longToDate(_tmp_5));
    }
    if (_cursorIndexOfDriversLocationDescription != -1) {
      final String _tmpDriversLocationDescription;
      if (_cursor.isNull(_cursorIndexOfDriversLocationDescription)) {
        _tmpDriversLocationDescription = null;
      } else {
        _tmpDriversLocationDescription = _cursor.getString(_cursorIndexOfDriversLocationDescription);
      }
      _item.setDriversLocationDescription(_tmpDriversLocationDescription);
    }
    if (_cursorIndexOfDistanceSinceLastValidCoordinates != -1) {
      final Long _tmpDistanceSinceLastValidCoordinates;
      if (_cursor.isNull(_cursorIndexOfDistanceSinceLastValidCoordinates)) {
        _tmpDistanceSinceLastValidCoordinates = null;
      } else {
        _tmpDistanceSinceLastValidCoordinates = _cursor.getLong(_cursorIndexOfDistanceSinceLastValidCoordinates);
      }
      _item.setDistanceSinceLastValidCoordinates(_tmpDistanceSinceLastValidCoordinates);
    }
    if (_cursorIndexOfEventType != -1) {
      final Integer _tmpEventType;
      if (_cursor.isNull(_cursorIndexOfEventType)) {
        _tmpEventType = null;
      } else {
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
      }
      _item.setEventType(_tmpEventType);
    }
    if (_cursorIndexOfRecordStatus != -1) {
      final Integer _tmpRecordStatus;
      if (_cursor.isNull(_cursorIndexOfRecordStatus)) {
        _tmpRecordStatus = null;
      } else {
        _tmpRecordStatus = _cursor.getInt(_cursorIndexOfRecordStatus);
      }
      _item.setRecordStatus(_tmpRecordStatus);
    }
    if (_cursorIndexOfPowerUnitNumber != -1) {
      final String _tmpPowerUnitNumber;
      if (_cursor.isNull(_cursorIndexOfPowerUnitNumber)) {
        _tmpPowerUnitNumber = null;
      } else {
        _tmpPowerUnitNumber = _cursor.getString(_cursorIndexOfPowerUnitNumber);
      }
      _item.setPowerUnitNumber(_tmpPowerUnitNumber);
    }
    if (_cursorIndexOfEventCode != -1) {
      final Integer _tmpEventCode;
      if (_cursor.isNull(_cursorIndexOfEventCode)) {
        _tmpEventCode = null;
      } else {
        _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
      }
      _item.setEventCode(_tmpEventCode);
    }
    if (_cursorIndexOfEventSource != -1) {
      final Integer _tmpEventSource;
      if (_cursor.isNull(_cursorIndexOfEventSource)) {
        _tmpEventSource = null;
      } else {
        _tmpEventSource = _cursor.getInt(_cursorIndexOfEventSource);
      }
      _item.setEventSource(_tmpEventSource);
    }
    // Engine hours are parsed from text only when selected. A query that leaves the column out
    // does not call stringToBigDecimal for it at all.
    if (_cursorIndexOfEngineHours != -1) {
      final String _tmp_6;
      if (_cursor.isNull(_cursorIndexOfEngineHours)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _cursor.getString(_cursorIndexOfEngineHours);
      }
      _item.setEngineHours(SyncConverters.stringToBigDecimal(_tmp_6));
    }
    if (_cursorIndexOfTotalEngineHours != -1) {
      final String _tmp_7;
      if (_cursor.isNull(_cursorIndexOfTotalEngineHours)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _cursor.getString(_cursorIndexOfTotalEngineHours);
      }
      _item.setTotalEngineHours(SyncConverters.stringToBigDecimal(_tmp_7));
    }
    if (_cursorIndexOfEventDataCheckValue != -1) {
      final String _tmpEventDataCheckValue;
      if (_cursor.isNull(_cursorIndexOfEventDataCheckValue)) {
        _tmpEventDataCheckValue = null;
      } else {
        _tmpEventDataCheckValue = _cursor.getString(_cursorIndexOfEventDataCheckValue);
      }
      _item.setEventDataCheckValue(_tmpEventDataCheckValue);
    }
    if (_cursorIndexOfGeoLocation != -1) {
      final String _tmpGeoLocation;
      if (_cursor.isNull(_cursorIndexOfGeoLocation)) {
        _tmpGeoLocation = null;
      } else {
        _tmpGeoLocation = _cursor.getString(_cursorIndexOfGeoLocation);
      }
      _item.setGeoLocation(_tmpGeoLocation);
    }
    if (_cursorIndexOfLatitude != -1) {
      final String _tmpLatitude;
      if (_cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
      }
      _item.setLatitude(_tmpLatitude);
    }
    if (_cursorIndexOfLongitude != -1) {
      final String _tmpLongitude;
      if (_cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
      }
      _item.setLongitude(_tmpLongitude);
    }
    if (_cursorIndexOfDataDiagnosticEventIndicatorStatus != -1) {
      final Boolean _tmpDataDiagnosticEventIndicatorStatus;
      final Integer _tmp_8;
      if (_cursor.isNull(_cursorIndexOfDataDiagnosticEventIndicatorStatus)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = _cursor.getInt(_cursorIndexOfDataDiagnosticEventIndicatorStatus);
      }
      if (_tmp_8 == null) {
        _tmpDataDiagnosticEventIndicatorStatus = null;
      } else {
        _tmpDataDiagnosticEventIndicatorStatus = _tmp_8 != 0;
      }
      _item.setDataDiagnosticEventIndicatorStatus(_tmpDataDiagnosticEventIndicatorStatus);
    }
    if (_cursorIndexOfMalfunctionIndicatorStatus != -1) {
      final Boolean _tmpMalfunctionIndicatorStatus;
      final Integer _tmp_9;
      if (_cursor.isNull(_cursorIndexOfMalfunctionIndicatorStatus)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = _cursor.getInt(_cursorIndexOfMalfunctionIndicatorStatus);
      }
      if (_tmp_9 == null) {
        _tmpMalfunctionIndicatorStatus = null;
      } else {
        _tmpMalfunctionIndicatorStatus = _tmp_9 != 0;
      }
      _item.setMalfunctionIndicatorStatus(_tmpMalfunctionIndicatorStatus);
    }
    if (_cursorIndexOfMalfunctionDiagnosticCode != -1) {
      final String _tmpMalfunctionDiagnosticCode;
      if (_cursor.isNull(_cursorIndexOfMalfunctionDiagnosticCode)) {
        _tmpMalfunctionDiagnosticCode = null;
      } else {
        _tmpMalfunctionDiagnosticCode = _cursor.getString(_cursorIndexOfMalfunctionDiagnosticCode);
      }
      _item.setMalfunctionDiagnosticCode(_tmpMalfunctionDiagnosticCode);
    }
    if (_cursorIndexOfRecordOrigin != -1) {
      final Integer _tmpRecordOrigin;
      if (_cursor.isNull(_cursorIndexOfRecordOrigin)) {
        _tmpRecordOrigin = null;
      } else {
        _tmpRecordOrigin = _cursor.getInt(_cursorIndexOfRecordOrigin);
      }
      _item.setRecordOrigin(_tmpRecordOrigin);
    }
    if (_cursorIndexOfSequenceId != -1) {
      final Long _tmpSequenceId;
      if (_cursor.isNull(_cursorIndexOfSequenceId)) {
        _tmpSequenceId = null;
      } else {
        _tmpSequenceId = _cursor.getLong(_cursorIndexOfSequenceId);
      }
      _item.setSequenceId(_tmpSequenceId);
    }
    if (_cursorIndexOfShippingDocument != -1) {
      final String _tmpShippingDocument;
      if (_cursor.isNull(_cursorIndexOfShippingDocument)) {
        _tmpShippingDocument = null;
      } else {
        _tmpShippingDocument = _cursor.getString(_cursorIndexOfShippingDocument);
      }
      _item.setShippingDocument(_tmpShippingDocument);
    }
    if (_cursorIndexOfTimeZoneOffsetFromUTC != -1) {
      final String _tmpTimeZoneOffsetFromUTC;
      if (_cursor.isNull(_cursorIndexOfTimeZoneOffsetFromUTC)) {
        _tmpTimeZoneOffsetFromUTC = null;
      } else {
        _tmpTimeZoneOffsetFromUTC = _cursor.getString(_cursorIndexOfTimeZoneOffsetFromUTC);
      }
      _item.setTimeZoneOffsetFromUTC(_tmpTimeZoneOffsetFromUTC);
    }
    if (_cursorIndexOfTrailerNumber != -1) {
      final String _tmpTrailerNumber;
      if (_cursor.isNull(_cursorIndexOfTrailerNumber)) {
        _tmpTrailerNumber = null;
      } else {
        _tmpTrailerNumber = _cursor.getString(_cursorIndexOfTrailerNumber);
      }
      _item.setTrailerNumber(_tmpTrailerNumber);
    }
    if (_cursorIndexOfVehicleOdometer != -1) {
      final Long _tmpVehicleOdometer;
      if (_cursor.isNull(_cursorIndexOfVehicleOdometer)) {
        _tmpVehicleOdometer = null;
      } else {
        _tmpVehicleOdometer = _cursor.getLong(_cursorIndexOfVehicleOdometer);
      }
      _item.setVehicleOdometer(_tmpVehicleOdometer);
    }
    if (_cursorIndexOfTotalOdometer != -1) {
      final Long _tmpTotalOdometer;
      if (_cursor.isNull(_cursorIndexOfTotalOdometer)) {
        _tmpTotalOdometer = null;
      } else {
        _tmpTotalOdometer = _cursor.getLong(_cursorIndexOfTotalOdometer);
      }
      _item.setTotalOdometer(_tmpTotalOdometer);
    }
    if (_cursorIndexOfManualVin != -1) {
      final Boolean _tmpManualVin;
      final Integer _tmp_10;
      if (_cursor.isNull(_cursorIndexOfManualVin)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = _cursor.getInt(_cursorIndexOfManualVin);
      }
      if (_tmp_10 == null) {
        _tmpManualVin = null;
      } else {
        _tmpManualVin = _tmp_10 != 0;
      }
      _item.setManualVin(_tmpManualVin);
    }
    if (_cursorIndexOfValid != -1) {
      final Boolean _tmpValid;
      final Integer _tmp_11;
      if (_cursor.isNull(_cursorIndexOfValid)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = _cursor.getInt(_cursorIndexOfValid);
      }
      if (_tmp_11 == null) {
        _tmpValid = null;
      } else {
        _tmpValid = _tmp_11 != 0;
      }
      _item.setValid(_tmpValid);
    }
    // DATE_VERSION is the last of the 44 names checked. A column outside this set that a query
    // adds is never read.
    if (_cursorIndexOfDateVersion != -1) {
      final Long _tmp_12;
      if (_cursor.isNull(_cursorIndexOfDateVersion)) {
        _tmp_12 = null;
      } else {
        _tmp_12 = _cursor.getLong(_cursorIndexOfDateVersion);
      }
      _item.setDateVersion(ErrorOriginConverters.longToDate(_tmp_12));
    }
    // Returns without moving the cursor. The calling loop owns cursor movement and closing.
    return _item;
  }
}
