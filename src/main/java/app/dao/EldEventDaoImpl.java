/*
 * Stores and reads ELD_EVENT rows for EldEvent objects through a RoomDatabase, implementing
 * EldEventDao. The constructor builds the write helpers once: an abort-on-conflict insert, an
 * insert-or-replace, a delete by ID and an update by ID, plus one shared statement that purges old
 * rows not referenced by the two transaction item tables. Each helper binds the entity column by
 * column from its getters. Every write method first checks that it is not on the main thread and
 * not inside a suspending transaction. It then runs inside its own transaction, which commits only
 * if the write call returns normally. Reads either run fixed SQL with bound arguments and map
 * every column strictly, or run a caller-supplied SupportSQLiteQuery and map rows through
 * cursorToEvent, which tolerates missing columns. Dates travel as longs through
 * ErrorOriginConverters, BigDecimals as text through SyncConverters and Booleans as 1 or 0, with
 * null kept as SQL NULL in both directions.
 */
package app.dao;

import android.database.Cursor;

import app.hos.ErrorOriginConverters;
import app.hos.SyncConverters;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Holds one database handle and five reusable write helpers, all final and assigned once in the
 * constructor, and keeps no other state between calls. Every public method works only through
 * these fields and the arguments it is given, so two calls on the same instance share nothing but
 * the database and the pooled statements.
 */
public final class EldEventDaoImpl implements EldEventDao {
    /**
     * The handle behind every query, thread assertion and transaction in this class. The adapters
     * and the purge statement are built on this same handle, so their statements run inside the
     * transactions that the write methods open here.
     */
    public final RoomDatabase database;
    /**
     * Used only by insert. Its SQL is INSERT OR ABORT, so a row that breaks a table constraint
     * makes the call throw instead of overwriting existing data.
     */
    public final EntityInsertionAdapter<EldEvent> insertAdapter;
    /**
     * Used by upsertAll, insertOrUpdate and insertOrUpdateSingle. It binds the same 39 columns as
     * insertAdapter, but its OR REPLACE conflict rule lets a conflicting row be overwritten
     * instead of raising an error.
     */
    public final EntityInsertionAdapter<EldEvent> insertOrReplaceAdapter;
    /**
     * Used by deleteN and delete. It matches on ID only, so every other field of the event passed
     * in has no effect on which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<EldEvent> deleteAdapter;
    /**
     * Used only by update. It writes all 39 columns into the row whose ID matches the event's ID.
     */
    public final EntityDeletionOrUpdateAdapter<EldEvent> updateAdapter;
    /**
     * Used only by deleteBefore. Typed as the base SharedSQLiteStatement, so callers reach it only
     * through acquire and release.
     */
    public final SharedSQLiteStatement deleteOldEventsStatement;
    /**
     * Builds every write helper up front against the given handle, so each later call reuses an
     * existing adapter instead of creating one. Each adapter pairs a fixed SQL string with a bind
     * method whose parameter numbers must follow that string's column order. Adding or moving a
     * column therefore means editing three things in step: the SQL and bind of the three full-row
     * adapters, and the column mapping in findByStatuses, findByUserId and cursorToEvent.
     */
    public EldEventDaoImpl(final RoomDatabase databaseHandle){
        this.database = databaseHandle;
        // The plain insert helper. createQuery supplies its SQL and bind fills the statement once
        // for each entity passed to it.
        this.insertAdapter = new EntityInsertionAdapter<EldEvent>(databaseHandle) {
                @Override
                public String createQuery(){
                    // Names 39 columns followed by 39 placeholders. Placeholder n receives the
                    // n-th listed column's value, in the order the bind method below uses. Under
                    // OR ABORT, SQLite stops the statement on a constraint violation such as a
                    // duplicate key and reports an error, and insert then skips its commit.
                    return "INSERT OR ABORT INTO `ELD_EVENT` (`ID`,`USER_ID`,`DEVICE_ID`,`VEHICLE_ID`,`ACCOUNT_ID`,`CODRIVER_ID`,`TIMEZONE_ID`,`DATE_OCCURRENCE`,`DATE_DRIVER`,`DEVICE_KEY`,`SPECIAL_CONDITION`,`COMMENT_ANNOTATION`,`DATE_CERTIFIED`,`DRIVERS_LOCATION_DESCRIPTION`,`DISTANCE_SINCE_LAST_VALID_COORDINATES`,`EVENT_TYPE`,`RECORD_STATUS`,`POWER_UNIT_NUMBER`,`EVENT_CODE`,`EVENT_SOURCE`,`ENGINE_HOURS`,`TOTAL_ENGINE_HOURS`,`EVENT_DATA_CHECK_VALUE`,`GEO_LOCATION`,`LATITUDE`,`LONGITUDE`,`DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS`,`MALFUNCTION_INDICATOR_STATUS`,`MALFUNCTION_DIAGNOSTIC_CODE`,`RECORD_ORIGIN`,`SEQUENCE_ID`,`SHIPPING_DOCUMENT`,`TIME_ZONE_OFFSET_FROM_UTC`,`TRAILER_NUMBER`,`VEHICLE_ODOMETER`,`TOTAL_ODOMETER`,`MANUAL_VIN`,`VALID`,`DATE_VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        // Fills placeholders 1 through 39 from the event's getters. Each nullable value is tested
        // first and bound as SQL NULL when absent, because unboxing a null wrapper for bindLong
        // would throw a NullPointerException. Whole-number fields all go through bindLong whatever
        // their boxed width, and text fields through bindString.
        @Override public void bind(SupportSQLiteStatement stmt, EldEvent value) {
            if (value.getId() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindLong(1, value.getId());
            }
            if (value.getUserId() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindLong(2, value.getUserId());
            }
            if (value.getDeviceId() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindLong(3, value.getDeviceId());
            }
            if (value.getVehicleId() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindLong(4, value.getVehicleId());
            }
            if (value.getAccountId() == null) {
                stmt.bindNull(5);
            } else {
                stmt.bindLong(5, value.getAccountId());
            }
            if (value.getCoDriverId() == null) {
                stmt.bindNull(6);
            } else {
                stmt.bindLong(6, value.getCoDriverId());
            }
            if (value.getTimezoneId() == null) {
                stmt.bindNull(7);
            } else {
                stmt.bindLong(7, value.getTimezoneId());
            }
            // Dates are turned into a Long by ErrorOriginConverters.dateToLong and stored as
            // integers. Whatever makes the converter return null, the result is a NULL column. The
            // readers use longToDate from the same class, so a stored value goes back through the
            // matching converter.
            final Long dateOccurrence = ErrorOriginConverters.dateToLong(value.getDateOccurrence());
            if (dateOccurrence == null) {
                stmt.bindNull(8);
            } else {
                stmt.bindLong(8, dateOccurrence);
            }
            final Long dateDriver = ErrorOriginConverters.dateToLong(value.getDateDriver());
            if (dateDriver == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindLong(9, dateDriver);
            }
            if (value.getDeviceKey() == null) {
                stmt.bindNull(10);
            } else {
                stmt.bindLong(10, value.getDeviceKey());
            }
            if (value.getSpecialCondition() == null) {
                stmt.bindNull(11);
            } else {
                stmt.bindLong(11, value.getSpecialCondition());
            }
            // Free-text fields such as the comment annotation are bound with bindString exactly as
            // the entity holds them. An empty string is stored as an empty string, not as NULL.
            if (value.getCommentAnnotation() == null) {
                stmt.bindNull(12);
            } else {
                stmt.bindString(12, value.getCommentAnnotation());
            }
            final Long dateCertified = ErrorOriginConverters.dateToLong(value.getDateCertified());
            if (dateCertified == null) {
                stmt.bindNull(13);
            } else {
                stmt.bindLong(13, dateCertified);
            }
            if (value.getDriversLocationDescription() == null) {
                stmt.bindNull(14);
            } else {
                stmt.bindString(14, value.getDriversLocationDescription());
            }
            if (value.getDistanceSinceLastValidCoordinates() == null) {
                stmt.bindNull(15);
            } else {
                stmt.bindLong(15, value.getDistanceSinceLastValidCoordinates());
            }
            if (value.getEventType() == null) {
                stmt.bindNull(16);
            } else {
                stmt.bindLong(16, value.getEventType());
            }
            if (value.getRecordStatus() == null) {
                stmt.bindNull(17);
            } else {
                stmt.bindLong(17, value.getRecordStatus());
            }
            if (value.getPowerUnitNumber() == null) {
                stmt.bindNull(18);
            } else {
                stmt.bindString(18, value.getPowerUnitNumber());
            }
            if (value.getEventCode() == null) {
                stmt.bindNull(19);
            } else {
                stmt.bindLong(19, value.getEventCode());
            }
            if (value.getEventSource() == null) {
                stmt.bindNull(20);
            } else {
                stmt.bindLong(20, value.getEventSource());
            }
            // Engine hours are stored as TEXT produced by SyncConverters.bigDecimalToString rather
            // than as a floating-point number. Every reader turns that text back with
            // stringToBigDecimal. A null string from the converter stores NULL.
            final String engineHours = SyncConverters.bigDecimalToString(value.getEngineHours());
            if (engineHours == null) {
                stmt.bindNull(21);
            } else {
                stmt.bindString(21, engineHours);
            }
            final String totalEngineHours = SyncConverters.bigDecimalToString(value.getTotalEngineHours());
            if (totalEngineHours == null) {
                stmt.bindNull(22);
            } else {
                stmt.bindString(22, totalEngineHours);
            }
            if (value.getEventDataCheckValue() == null) {
                stmt.bindNull(23);
            } else {
                stmt.bindString(23, value.getEventDataCheckValue());
            }
            if (value.getGeoLocation() == null) {
                stmt.bindNull(24);
            } else {
                stmt.bindString(24, value.getGeoLocation());
            }
            // Latitude and longitude are stored as strings. No numeric parsing or range check
            // happens on the way in or out, so any text the entity carries is written as is.
            if (value.getLatitude() == null) {
                stmt.bindNull(25);
            } else {
                stmt.bindString(25, value.getLatitude());
            }
            if (value.getLongitude() == null) {
                stmt.bindNull(26);
            } else {
                stmt.bindString(26, value.getLongitude());
            }
            // A nullable Boolean is stored in one of three states: null stays NULL, true binds 1
            // and false binds 0. For example, Boolean.FALSE for this status is stored as 0. The
            // readers map 0 back to false and any nonzero integer to true.
            final Integer dataDiagnosticEventIndicatorStatus =
                    value.getDataDiagnosticEventIndicatorStatus() == null ? null : value.getDataDiagnosticEventIndicatorStatus() ? 1 : 0;
            if (dataDiagnosticEventIndicatorStatus == null) {
                stmt.bindNull(27);
            } else {
                stmt.bindLong(27, dataDiagnosticEventIndicatorStatus);
            }
            final Integer malfunctionIndicatorStatus =
                    value.getMalfunctionIndicatorStatus() == null ? null : value.getMalfunctionIndicatorStatus() ? 1 : 0;
            if (malfunctionIndicatorStatus == null) {
                stmt.bindNull(28);
            } else {
                stmt.bindLong(28, malfunctionIndicatorStatus);
            }
            if (value.getMalfunctionDiagnosticCode() == null) {
                stmt.bindNull(29);
            } else {
                stmt.bindString(29, value.getMalfunctionDiagnosticCode());
            }
            if (value.getRecordOrigin() == null) {
                stmt.bindNull(30);
            } else {
                stmt.bindLong(30, value.getRecordOrigin());
            }
            if (value.getSequenceId() == null) {
                stmt.bindNull(31);
            } else {
                stmt.bindLong(31, value.getSequenceId());
            }
            if (value.getShippingDocument() == null) {
                stmt.bindNull(32);
            } else {
                stmt.bindString(32, value.getShippingDocument());
            }
            if (value.getTimeZoneOffsetFromUTC() == null) {
                stmt.bindNull(33);
            } else {
                stmt.bindString(33, value.getTimeZoneOffsetFromUTC());
            }
            if (value.getTrailerNumber() == null) {
                stmt.bindNull(34);
            } else {
                stmt.bindString(34, value.getTrailerNumber());
            }
            if (value.getVehicleOdometer() == null) {
                stmt.bindNull(35);
            } else {
                stmt.bindLong(35, value.getVehicleOdometer());
            }
            if (value.getTotalOdometer() == null) {
                stmt.bindNull(36);
            } else {
                stmt.bindLong(36, value.getTotalOdometer());
            }
            // Manual VIN and valid use the same three-state Boolean encoding as the two indicator
            // statuses above, so all four flags read back alike.
            final Integer manualVin = value.getManualVin() == null ? null : value.getManualVin() ? 1 : 0;
            if (manualVin == null) {
                stmt.bindNull(37);
            } else {
                stmt.bindLong(37, manualVin);
            }
            final Integer valid = value.getValid() == null ? null : value.getValid() ? 1 : 0;
            if (valid == null) {
                stmt.bindNull(38);
            } else {
                stmt.bindLong(38, valid);
            }
            // The last of the 39 placeholders. Binding a higher index would be outside this
            // statement's parameter range, so any new column needs a matching placeholder in
            // createQuery.
            final Long dateVersion = ErrorOriginConverters.dateToLong(value.getDateVersion());
            if (dateVersion == null) {
                stmt.bindNull(39);
            } else {
                stmt.bindLong(39, dateVersion);
            }
        }
    };
        // Shares insertAdapter's column list and binding order but uses OR REPLACE. When a new row
        // breaks a uniqueness constraint, SQLite deletes the conflicting row and then inserts this
        // one. A write that insertAdapter would reject with an error therefore succeeds here.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<EldEvent>(databaseHandle) {
            @Override
            public String createQuery() {
                // Same 39 columns in the same order as the plain insert. Only the conflict clause
                // differs, so the two strings must be changed together.
                return "INSERT OR REPLACE INTO `ELD_EVENT` (`ID`,`USER_ID`,`DEVICE_ID`,`VEHICLE_ID`,`ACCOUNT_ID`,`CODRIVER_ID`,`TIMEZONE_ID`,`DATE_OCCURRENCE`,`DATE_DRIVER`,`DEVICE_KEY`,`SPECIAL_CONDITION`,`COMMENT_ANNOTATION`,`DATE_CERTIFIED`,`DRIVERS_LOCATION_DESCRIPTION`,`DISTANCE_SINCE_LAST_VALID_COORDINATES`,`EVENT_TYPE`,`RECORD_STATUS`,`POWER_UNIT_NUMBER`,`EVENT_CODE`,`EVENT_SOURCE`,`ENGINE_HOURS`,`TOTAL_ENGINE_HOURS`,`EVENT_DATA_CHECK_VALUE`,`GEO_LOCATION`,`LATITUDE`,`LONGITUDE`,`DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS`,`MALFUNCTION_INDICATOR_STATUS`,`MALFUNCTION_DIAGNOSTIC_CODE`,`RECORD_ORIGIN`,`SEQUENCE_ID`,`SHIPPING_DOCUMENT`,`TIME_ZONE_OFFSET_FROM_UTC`,`TRAILER_NUMBER`,`VEHICLE_ODOMETER`,`TOTAL_ODOMETER`,`MANUAL_VIN`,`VALID`,`DATE_VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds exactly as insertAdapter's bind does. The two bodies must stay identical
            // because each one fills a statement built from the same 39-column list.
            @Override public void bind(final SupportSQLiteStatement stmt, final EldEvent value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getUserId());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getDeviceId());
                }
                if (value.getVehicleId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getVehicleId());
                }
                if (value.getAccountId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getAccountId());
                }
                if (value.getCoDriverId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getCoDriverId());
                }
                if (value.getTimezoneId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getTimezoneId());
                }
                // Converted through ErrorOriginConverters as in the plain insert, so a row written
                // by either adapter holds DATE_OCCURRENCE in the encoding that deleteBefore
                // compares against.
                final Long dateOccurrence = ErrorOriginConverters.dateToLong(value.getDateOccurrence());
                if (dateOccurrence == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, dateOccurrence);
                }
                final Long dateDriver = ErrorOriginConverters.dateToLong(value.getDateDriver());
                if (dateDriver == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, dateDriver);
                }
                if (value.getDeviceKey() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getDeviceKey());
                }
                if (value.getSpecialCondition() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getSpecialCondition());
                }
                if (value.getCommentAnnotation() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCommentAnnotation());
                }
                final Long dateCertified = ErrorOriginConverters.dateToLong(value.getDateCertified());
                if (dateCertified == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, dateCertified);
                }
                if (value.getDriversLocationDescription() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDriversLocationDescription());
                }
                if (value.getDistanceSinceLastValidCoordinates() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getDistanceSinceLastValidCoordinates());
                }
                if (value.getEventType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getEventType());
                }
                if (value.getRecordStatus() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getRecordStatus());
                }
                if (value.getPowerUnitNumber() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPowerUnitNumber());
                }
                if (value.getEventCode() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getEventCode());
                }
                if (value.getEventSource() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getEventSource());
                }
                // Engine hours go in as text here as well, keeping replaced rows readable by the
                // same stringToBigDecimal path as inserted ones.
                final String engineHours = SyncConverters.bigDecimalToString(value.getEngineHours());
                if (engineHours == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, engineHours);
                }
                final String totalEngineHours = SyncConverters.bigDecimalToString(value.getTotalEngineHours());
                if (totalEngineHours == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, totalEngineHours);
                }
                if (value.getEventDataCheckValue() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getEventDataCheckValue());
                }
                if (value.getGeoLocation() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getGeoLocation());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getLongitude());
                }
                // Same null/1/0 encoding for the Boolean flags, so an upserted row and an inserted
                // row read back the same.
                final Integer dataDiagnosticEventIndicatorStatus =
                        value.getDataDiagnosticEventIndicatorStatus() == null ? null : value.getDataDiagnosticEventIndicatorStatus() ? 1 : 0;
                if (dataDiagnosticEventIndicatorStatus == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, dataDiagnosticEventIndicatorStatus);
                }
                final Integer malfunctionIndicatorStatus =
                        value.getMalfunctionIndicatorStatus() == null ? null : value.getMalfunctionIndicatorStatus() ? 1 : 0;
                if (malfunctionIndicatorStatus == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, malfunctionIndicatorStatus);
                }
                if (value.getMalfunctionDiagnosticCode() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getMalfunctionDiagnosticCode());
                }
                if (value.getRecordOrigin() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindLong(30, value.getRecordOrigin());
                }
                if (value.getSequenceId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, value.getSequenceId());
                }
                if (value.getShippingDocument() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getShippingDocument());
                }
                if (value.getTimeZoneOffsetFromUTC() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getTimeZoneOffsetFromUTC());
                }
                if (value.getTrailerNumber() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getTrailerNumber());
                }
                if (value.getVehicleOdometer() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindLong(35, value.getVehicleOdometer());
                }
                if (value.getTotalOdometer() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindLong(36, value.getTotalOdometer());
                }
                final Integer manualVin = value.getManualVin() == null ? null : value.getManualVin() ? 1 : 0;
                if (manualVin == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindLong(37, manualVin);
                }
                final Integer valid = value.getValid() == null ? null : value.getValid() ? 1 : 0;
                if (valid == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindLong(38, valid);
                }
                final Long dateVersion = ErrorOriginConverters.dateToLong(value.getDateVersion());
                if (dateVersion == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindLong(39, dateVersion);
                }
            }
        };

        // Removes the row whose ID equals the event's ID. An event with a null ID binds NULL, and
        // because ID = NULL is never true in SQL, no row is removed and no error is raised.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<EldEvent>(databaseHandle) {
                    @Override
                    public String createQuery() {
                        return "DELETE FROM `ELD_EVENT` WHERE `ID` = ?";
                    }

                    @Override
                    public void bind(final SupportSQLiteStatement stmt, final EldEvent value) {
                        if (value.getId() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindLong(1, value.getId());
                        }
                    }
                };
        // Rewrites every column of the row matched by ID, nulls included. An event with only some
        // fields filled therefore clears the columns it leaves null. OR ABORT makes a constraint
        // violation raise an error instead of letting the statement partly apply.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EldEvent>(databaseHandle) {
                    @Override
                    public String createQuery() {
                        // The SET list names the same 39 columns as the inserts, and placeholder
                        // 40 in the WHERE clause picks the row. ID appears both as the first SET
                        // target and as the WHERE key, so the stored key is written back with the
                        // value it already has.
                        return "UPDATE OR ABORT `ELD_EVENT` SET `ID` = ?,`USER_ID` = ?,`DEVICE_ID` = ?,`VEHICLE_ID` = ?,`ACCOUNT_ID` = ?,`CODRIVER_ID` = ?,`TIMEZONE_ID` = ?,`DATE_OCCURRENCE` = ?,`DATE_DRIVER` = ?,`DEVICE_KEY` = ?,`SPECIAL_CONDITION` = ?,`COMMENT_ANNOTATION` = ?,`DATE_CERTIFIED` = ?,`DRIVERS_LOCATION_DESCRIPTION` = ?,`DISTANCE_SINCE_LAST_VALID_COORDINATES` = ?,`EVENT_TYPE` = ?,`RECORD_STATUS` = ?,`POWER_UNIT_NUMBER` = ?,`EVENT_CODE` = ?,`EVENT_SOURCE` = ?,`ENGINE_HOURS` = ?,`TOTAL_ENGINE_HOURS` = ?,`EVENT_DATA_CHECK_VALUE` = ?,`GEO_LOCATION` = ?,`LATITUDE` = ?,`LONGITUDE` = ?,`DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS` = ?,`MALFUNCTION_INDICATOR_STATUS` = ?,`MALFUNCTION_DIAGNOSTIC_CODE` = ?,`RECORD_ORIGIN` = ?,`SEQUENCE_ID` = ?,`SHIPPING_DOCUMENT` = ?,`TIME_ZONE_OFFSET_FROM_UTC` = ?,`TRAILER_NUMBER` = ?,`VEHICLE_ODOMETER` = ?,`TOTAL_ODOMETER` = ?,`MANUAL_VIN` = ?,`VALID` = ?,`DATE_VERSION` = ? WHERE `ID` = ?";
                    }

                    // Fills placeholders 1 to 39 in insert order and then repeats the ID at 40.
                    // The SET and WHERE values therefore always come from the same getId call
                    // result.
                    @Override
                    public void bind(final SupportSQLiteStatement stmt, final EldEvent value) {
                        if (value.getId() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindLong(1, value.getId());
                        }
                        if (value.getUserId() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindLong(2, value.getUserId());
                        }
                        if (value.getDeviceId() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindLong(3, value.getDeviceId());
                        }
                        if (value.getVehicleId() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindLong(4, value.getVehicleId());
                        }
                        if (value.getAccountId() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindLong(5, value.getAccountId());
                        }
                        if (value.getCoDriverId() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindLong(6, value.getCoDriverId());
                        }
                        if (value.getTimezoneId() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindLong(7, value.getTimezoneId());
                        }
                        final Long dateOccurrence = ErrorOriginConverters.dateToLong(value.getDateOccurrence());
                        if (dateOccurrence == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindLong(8, dateOccurrence);
                        }
                        final Long dateDriver = ErrorOriginConverters.dateToLong(value.getDateDriver());
                        if (dateDriver == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindLong(9, dateDriver);
                        }
                        if (value.getDeviceKey() == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindLong(10, value.getDeviceKey());
                        }
                        if (value.getSpecialCondition() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindLong(11, value.getSpecialCondition());
                        }
                        if (value.getCommentAnnotation() == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, value.getCommentAnnotation());
                        }
                        final Long dateCertified = ErrorOriginConverters.dateToLong(value.getDateCertified());
                        if (dateCertified == null) {
                            stmt.bindNull(13);
                        } else {
                            stmt.bindLong(13, dateCertified);
                        }
                        if (value.getDriversLocationDescription() == null) {
                            stmt.bindNull(14);
                        } else {
                            stmt.bindString(14, value.getDriversLocationDescription());
                        }
                        if (value.getDistanceSinceLastValidCoordinates() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindLong(15, value.getDistanceSinceLastValidCoordinates());
                        }
                        if (value.getEventType() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindLong(16, value.getEventType());
                        }
                        if (value.getRecordStatus() == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindLong(17, value.getRecordStatus());
                        }
                        if (value.getPowerUnitNumber() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, value.getPowerUnitNumber());
                        }
                        if (value.getEventCode() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindLong(19, value.getEventCode());
                        }
                        if (value.getEventSource() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindLong(20, value.getEventSource());
                        }
                        final String engineHours = SyncConverters.bigDecimalToString(value.getEngineHours());
                        if (engineHours == null) {
                            stmt.bindNull(21);
                        } else {
                            stmt.bindString(21, engineHours);
                        }
                        final String totalEngineHours = SyncConverters.bigDecimalToString(value.getTotalEngineHours());
                        if (totalEngineHours == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, totalEngineHours);
                        }
                        if (value.getEventDataCheckValue() == null) {
                            stmt.bindNull(23);
                        } else {
                            stmt.bindString(23, value.getEventDataCheckValue());
                        }
                        if (value.getGeoLocation() == null) {
                            stmt.bindNull(24);
                        } else {
                            stmt.bindString(24, value.getGeoLocation());
                        }
                        if (value.getLatitude() == null) {
                            stmt.bindNull(25);
                        } else {
                            stmt.bindString(25, value.getLatitude());
                        }
                        if (value.getLongitude() == null) {
                            stmt.bindNull(26);
                        } else {
                            stmt.bindString(26, value.getLongitude());
                        }
                        // Boolean flags are encoded as null, 1 or 0, just as in the inserts, so an
                        // updated row reads back like an inserted one.
                        final Integer dataDiagnosticEventIndicatorStatus =
                                value.getDataDiagnosticEventIndicatorStatus() == null ? null : value.getDataDiagnosticEventIndicatorStatus() ? 1 : 0;
                        if (dataDiagnosticEventIndicatorStatus == null) {
                            stmt.bindNull(27);
                        } else {
                            stmt.bindLong(27, dataDiagnosticEventIndicatorStatus);
                        }
                        // Same three-state encoding for the malfunction indicator, split over two
                        // lines but with the same result.
                        final Integer malfunctionIndicatorStatus = value.getMalfunctionIndicatorStatus() == null ? null:
                                value.getMalfunctionIndicatorStatus() ? 1 : 0;
                        if (malfunctionIndicatorStatus == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindLong(28, malfunctionIndicatorStatus);
                        }
                        if (value.getMalfunctionDiagnosticCode() == null) {
                            stmt.bindNull(29);
                        } else {
                            stmt.bindString(29, value.getMalfunctionDiagnosticCode());
                        }
                        if (value.getRecordOrigin() == null) {
                            stmt.bindNull(30);
                        } else {
                            stmt.bindLong(30, value.getRecordOrigin());
                        }
                        if (value.getSequenceId() == null) {
                            stmt.bindNull(31);
                        } else {
                            stmt.bindLong(31, value.getSequenceId());
                        }
                        if (value.getShippingDocument() == null) {
                            stmt.bindNull(32);
                        } else {
                            stmt.bindString(32, value.getShippingDocument());
                        }
                        if (value.getTimeZoneOffsetFromUTC() == null) {
                            stmt.bindNull(33);
                        } else {
                            stmt.bindString(33, value.getTimeZoneOffsetFromUTC());
                        }
                        if (value.getTrailerNumber() == null) {
                            stmt.bindNull(34);
                        } else {
                            stmt.bindString(34, value.getTrailerNumber());
                        }
                        if (value.getVehicleOdometer() == null) {
                            stmt.bindNull(35);
                        } else {
                            stmt.bindLong(35, value.getVehicleOdometer());
                        }
                        if (value.getTotalOdometer() == null) {
                            stmt.bindNull(36);
                        } else {
                            stmt.bindLong(36, value.getTotalOdometer());
                        }
                        final Integer manualVin = value.getManualVin() == null ? null : value.getManualVin() ? 1 : 0;
                        if (manualVin == null) {
                            stmt.bindNull(37);
                        } else {
                            stmt.bindLong(37, manualVin);
                        }
                        final Integer valid = value.getValid() == null ? null: value.getValid() ? 1 : 0;
                        if (valid == null) {
                            stmt.bindNull(38);
                        } else {
                            stmt.bindLong(38, valid);
                        }
                        final Long dateVersion = ErrorOriginConverters.dateToLong(value.getDateVersion());
                        if (dateVersion == null) {
                            stmt.bindNull(39);
                        } else {
                            stmt.bindLong(39, dateVersion);
                        }
                        // Placeholder 40 is the WHERE key. A null ID makes ID = NULL, which
                        // matches no row, so the update changes nothing and raises no error.
                        if (value.getId() == null) {
                            stmt.bindNull(40);
                        } else {
                            stmt.bindLong(40, value.getId());
                        }
            }
        };

        // Created once per DAO instance. deleteBefore reuses it on every call through acquire and
        // release instead of compiling the DELETE again.
        this.deleteOldEventsStatement = new DeleteOldEventsStatement(databaseHandle);
    }
    /**
     * Wraps one DELETE whose only placeholder is the cutoff time. As a SharedSQLiteStatement it is
     * compiled on first acquire and handed out again after each release.
     */
    class DeleteOldEventsStatement extends SharedSQLiteStatement {
        DeleteOldEventsStatement(RoomDatabase databaseHandle0) {
            super(databaseHandle0);
        }

        @Override
        public String createQuery() {
            // Removes events that occurred strictly before the cutoff and whose ID appears in
            // neither ELD_TRANSACTION_ITEM_TEMP nor ELD_TRANSACTION_ITEM, so referenced rows
            // survive however old they are. An event exactly at the cutoff is kept because the
            // test is <. Under SQL's NOT IN rule, a NULL ELD_EVENT_ID in either table makes the
            // condition unknown for every row, and then no row is removed.
            final String query = "DELETE FROM ELD_EVENT WHERE DATE_OCCURRENCE < ?"
                    + " AND ID NOT IN (SELECT ELD_EVENT_ID FROM ELD_TRANSACTION_ITEM_TEMP)"
                    + " AND ID NOT IN (SELECT ELD_EVENT_ID FROM ELD_TRANSACTION_ITEM)";
            return query;
        }
    }

    /**
     * Inserts one new row with OR ABORT and returns the SQLite row ID of that row as a Long. Both
     * assertions run before the transaction opens, so a call from the main thread fails without
     * starting any database work. If the insert throws, setTransactionSuccessful is never reached
     * and endTransaction rolls the work back.
     */
    @Override
    public Long insert(final EldEvent obj){
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try{
            // insertAndReturnId runs the bound INSERT and yields the row ID that SQLite reports
            // for the new row.
            long result = this.insertAdapter.insertAndReturnId(obj);
            this.database.setTransactionSuccessful();
            return Long.valueOf(result);
        } finally {
            // endTransaction runs on every path. It commits only when setTransactionSuccessful was
            // reached first, and otherwise rolls back.
            this.database.endTransaction();
        }
    }

    /**
     * Writes each list element with OR REPLACE inside one transaction. Either the whole list is
     * stored or, if any element throws, none of it is. Elements are written in list order, so when
     * two of them conflict on a unique column the later one replaces the earlier. An empty list
     * opens and commits a transaction with no writes.
     */
    @Override
    public void upsertAll(final List<EldEvent> obj){
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same behaviour as upsertAll but for an array. Elements are written in array order under one
     * transaction, and any failure rolls back every element.
     */
    @Override
    public void insertOrUpdate(final EldEvent[] obj){
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one event with OR REPLACE and returns the row ID that SQLite reports for the insert.
     * This holds whether or not an older conflicting row was deleted to make room.
     */
    @Override
    public Long insertOrUpdateSingle(final EldEvent obj){
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            final long result = this.insertOrReplaceAdapter.insertAndReturnId(obj);
            this.database.setTransactionSuccessful();
            return Long.valueOf(result);
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each event by its ID inside a single transaction. handleMultiple binds and runs the
     * delete once per element, in array order. Elements whose ID matches no row, or is null,
     * remove nothing. The total count that handleMultiple returns is discarded.
     */
    @Override
    public void deleteN(final EldEvent[] objs) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(objs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
    /**
     * Deletes one event by ID in its own transaction. The number of rows affected is discarded, so
     * a missing row is not reported.
     */
    @Override
    public void delete(final EldEvent obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
    /**
     * Overwrites the stored row whose ID equals the event's ID with all of the event's fields.
     * When no row has that ID, nothing is inserted and nothing is reported. Use the upsert methods
     * when the row may not exist yet.
     */
    @Override
    public void update(final EldEvent obj){
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
    /**
     * Purges old events that no transaction item references. The cutoff date is encoded with
     * ErrorOriginConverters.dateToLong, the same converter that writes DATE_OCCURRENCE, so the <
     * test compares values in the same encoding.
     */
    @Override
    public void deleteBefore(final Date date){
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The finally block below gives it back
        // through release, even when the delete fails.
        final SupportSQLiteStatement stmt = this.deleteOldEventsStatement.acquire();
        final Long datel = ErrorOriginConverters.dateToLong(date);
        // A null conversion binds NULL. DATE_OCCURRENCE < NULL is never true, so in that case no
        // row is deleted.
        if (datel == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, datel);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which this method discards.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Runs after endTransaction, so the statement is handed back for reuse only once this
            // call's transaction has closed.
            this.deleteOldEventsStatement.release(stmt);
        }
    }

    /**
     * Returns events for one vehicle with the given event type and record status whose EVENT_CODE
     * equals any value in eventCodes. The SQL is built on each call because the IN list needs one
     * placeholder per code. eventCodes must not be null, since its size is read before anything is
     * bound. Any null scalar argument binds NULL, and a comparison with NULL is never true, so a
     * null vehicle, type or status yields an empty list.
     */
    @Override public List<EldEvent> findByStatuses(Long vehicleId, Integer eventType, List<Integer> eventCodes, Integer recordStatus) {
        final StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT * FROM ELD_EVENT WHERE VEHICLE_ID = ");
        queryBuilder.append("?");
        queryBuilder.append(" AND EVENT_TYPE = ");
        queryBuilder.append("?");
        queryBuilder.append(" AND EVENT_CODE IN (");
        // The list size sets both the number of placeholders inside the parentheses and the
        // position of the record status placeholder after them.
        final int inputSize = eventCodes.size();
        // one placeholder per event code
        StringUtil.appendPlaceholders(queryBuilder, inputSize);
        final String query = queryBuilder.append(") AND RECORD_STATUS = ").append("?").toString();
        // Starts at 3 because placeholders 1 and 2 hold the vehicle ID and event type. The loop
        // below advances it once per code, so it ends equal to recordStatusIndex.
        int _argIndex = 3;
        // Both the last placeholder and the total argument count: 2 fixed arguments, plus one per
        // code, plus 1. For example, codes [3, 4] give IN (?,?), bound at 3 and 4, with record
        // status at 5. An empty list gives 3 and binds no code.
        final int recordStatusIndex = inputSize + 3;
        // RoomSQLiteQuery.acquire takes a pooled query object sized for recordStatusIndex
        // arguments. It is returned to the pool by statement.release in the finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, recordStatusIndex);
        if (vehicleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, vehicleId);
        }
        if (eventType == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, eventType);
        }
        for (Integer eventCode : eventCodes) {
            // A null code binds NULL. EVENT_CODE IN (..., NULL) never matches through that entry,
            // so the other codes still select rows.
            if (eventCode == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, eventCode);
            }
            _argIndex++;
        }
        if (recordStatus == null) {
            statement.bindNull(recordStatusIndex);
        } else {
            statement.bindLong(recordStatusIndex, recordStatus);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the bound query without copying the cursor and without a cancellation signal. The
        // open cursor is closed in the finally block.
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            // Each column index is resolved once before the loop. getColumnIndexOrThrow throws if
            // the result lacks a column, unlike cursorToEvent, which skips columns that are
            // absent.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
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
            // Sized from the row count, so the list does not grow while rows are added.
            final List<EldEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EldEvent _item = new EldEvent();
                // Each column is tested with isNull before it is read, because getLong and getInt
                // return primitives and cannot return null. This check is what keeps absent values
                // null in the entity.
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getLong(_cursorIndexOfUserId));
                _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getLong(_cursorIndexOfDeviceId));
                _item.setVehicleId(_cursor.isNull(_cursorIndexOfVehicleId) ? null : _cursor.getLong(_cursorIndexOfVehicleId));
                _item.setAccountId(_cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getLong(_cursorIndexOfAccountId));
                _item.setCoDriverId(_cursor.isNull(_cursorIndexOfCoDriverId) ? null : _cursor.getLong(_cursorIndexOfCoDriverId));
                _item.setTimezoneId(_cursor.isNull(_cursorIndexOfTimezoneId) ? null : _cursor.getLong(_cursorIndexOfTimezoneId));
                // Dates are read as Long and passed through ErrorOriginConverters.longToDate, the
                // counterpart of the converter used when binding. A NULL column passes null to the
                // converter.
                _item.setDateOccurrence(ErrorOriginConverters.longToDate(
                        _cursor.isNull(_cursorIndexOfDateOccurrence) ? null : _cursor.getLong(_cursorIndexOfDateOccurrence)));
                _item.setDateDriver(ErrorOriginConverters.longToDate(
                        _cursor.isNull(_cursorIndexOfDateDriver) ? null : _cursor.getLong(_cursorIndexOfDateDriver)));
                // DEVICE_KEY is bound with bindLong but read with getInt, matching the Integer
                // type its setter takes here.
                _item.setDeviceKey(_cursor.isNull(_cursorIndexOfDeviceKey) ? null : _cursor.getInt(_cursorIndexOfDeviceKey));
                _item.setSpecialCondition(_cursor.isNull(_cursorIndexOfSpecialCondition) ? null : _cursor.getInt(_cursorIndexOfSpecialCondition));
                _item.setCommentAnnotation(_cursor.isNull(_cursorIndexOfCommentAnnotation) ? null : _cursor.getString(_cursorIndexOfCommentAnnotation));
                _item.setDateCertified(ErrorOriginConverters.longToDate(
                        _cursor.isNull(_cursorIndexOfDateCertified) ? null : _cursor.getLong(_cursorIndexOfDateCertified)));
                _item.setDriversLocationDescription(_cursor.isNull(_cursorIndexOfDriversLocationDescription) ? null
                        : _cursor.getString(_cursorIndexOfDriversLocationDescription));
                _item.setDistanceSinceLastValidCoordinates(_cursor.isNull(_cursorIndexOfDistanceSinceLastValidCoordinates) ? null
                        : _cursor.getLong(_cursorIndexOfDistanceSinceLastValidCoordinates));
                _item.setEventType(_cursor.isNull(_cursorIndexOfEventType) ? null : _cursor.getInt(_cursorIndexOfEventType));
                _item.setRecordStatus(_cursor.isNull(_cursorIndexOfRecordStatus) ? null : _cursor.getInt(_cursorIndexOfRecordStatus));
                _item.setPowerUnitNumber(_cursor.isNull(_cursorIndexOfPowerUnitNumber) ? null : _cursor.getString(_cursorIndexOfPowerUnitNumber));
                _item.setEventCode(_cursor.isNull(_cursorIndexOfEventCode) ? null : _cursor.getInt(_cursorIndexOfEventCode));
                _item.setEventSource(_cursor.isNull(_cursorIndexOfEventSource) ? null : _cursor.getInt(_cursorIndexOfEventSource));
                // Engine hours come back as text and are handed to
                // SyncConverters.stringToBigDecimal. A NULL column passes null to the converter.
                _item.setEngineHours(SyncConverters.stringToBigDecimal(
                        _cursor.isNull(_cursorIndexOfEngineHours) ? null : _cursor.getString(_cursorIndexOfEngineHours)));
                _item.setTotalEngineHours(SyncConverters.stringToBigDecimal(
                        _cursor.isNull(_cursorIndexOfTotalEngineHours) ? null : _cursor.getString(_cursorIndexOfTotalEngineHours)));
                _item.setEventDataCheckValue(_cursor.isNull(_cursorIndexOfEventDataCheckValue) ? null
                        : _cursor.getString(_cursorIndexOfEventDataCheckValue));
                _item.setGeoLocation(_cursor.isNull(_cursorIndexOfGeoLocation) ? null : _cursor.getString(_cursorIndexOfGeoLocation));
                _item.setLatitude(_cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude));
                _item.setLongitude(_cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude));
                // The Boolean flags are read as Integer first and then compared with 0. For
                // example, a stored 1 reads as true, 0 as false and NULL as null, and any other
                // nonzero value also reads as true.
                final Integer _tmpDataDiagnostic = _cursor.isNull(_cursorIndexOfDataDiagnosticEventIndicatorStatus) ? null
                        : _cursor.getInt(_cursorIndexOfDataDiagnosticEventIndicatorStatus);
                _item.setDataDiagnosticEventIndicatorStatus(_tmpDataDiagnostic == null ? null : _tmpDataDiagnostic != 0);
                final Integer _tmpMalfunction = _cursor.isNull(_cursorIndexOfMalfunctionIndicatorStatus) ? null
                        : _cursor.getInt(_cursorIndexOfMalfunctionIndicatorStatus);
                _item.setMalfunctionIndicatorStatus(_tmpMalfunction == null ? null : _tmpMalfunction != 0);
                _item.setMalfunctionDiagnosticCode(_cursor.isNull(_cursorIndexOfMalfunctionDiagnosticCode) ? null
                        : _cursor.getString(_cursorIndexOfMalfunctionDiagnosticCode));
                _item.setRecordOrigin(_cursor.isNull(_cursorIndexOfRecordOrigin) ? null : _cursor.getInt(_cursorIndexOfRecordOrigin));
                _item.setSequenceId(_cursor.isNull(_cursorIndexOfSequenceId) ? null : _cursor.getLong(_cursorIndexOfSequenceId));
                _item.setShippingDocument(_cursor.isNull(_cursorIndexOfShippingDocument) ? null : _cursor.getString(_cursorIndexOfShippingDocument));
                _item.setTimeZoneOffsetFromUTC(_cursor.isNull(_cursorIndexOfTimeZoneOffsetFromUTC) ? null
                        : _cursor.getString(_cursorIndexOfTimeZoneOffsetFromUTC));
                _item.setTrailerNumber(_cursor.isNull(_cursorIndexOfTrailerNumber) ? null : _cursor.getString(_cursorIndexOfTrailerNumber));
                _item.setVehicleOdometer(_cursor.isNull(_cursorIndexOfVehicleOdometer) ? null : _cursor.getLong(_cursorIndexOfVehicleOdometer));
                _item.setTotalOdometer(_cursor.isNull(_cursorIndexOfTotalOdometer) ? null : _cursor.getLong(_cursorIndexOfTotalOdometer));
                final Integer _tmpManualVin = _cursor.isNull(_cursorIndexOfManualVin) ? null : _cursor.getInt(_cursorIndexOfManualVin);
                _item.setManualVin(_tmpManualVin == null ? null : _tmpManualVin != 0);
                final Integer _tmpValid = _cursor.isNull(_cursorIndexOfValid) ? null : _cursor.getInt(_cursorIndexOfValid);
                _item.setValid(_tmpValid == null ? null : _tmpValid != 0);
                _item.setDateVersion(ErrorOriginConverters.longToDate(
                        _cursor.isNull(_cursorIndexOfDateVersion) ? null : _cursor.getLong(_cursorIndexOfDateVersion)));
                _result.add(_item);
            }
            // The list is returned from inside try, so the finally block below still closes the
            // cursor and releases the pooled query before the caller receives it.
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on success and on
            // exception alike.
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Runs a query built by the caller and maps every row through cursorToEvent. The SELECT may
     * therefore return any subset of ELD_EVENT's columns. The caller keeps ownership of
     * supportQuery: only the cursor is closed here.
     */
    @Override public List<EldEvent> selectMany(SupportSQLiteQuery supportQuery) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database,supportQuery, false, null);
        try {
            // Capacity comes from getCount, so an empty result returns an empty list rather than
            // null.
            final List<EldEvent> objects = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                final EldEvent o = cursorToEvent(cursor);
                objects.add(o);
            }
            return objects;
        } finally {
            cursor.close();
        }
    }

    /**
     * Behaves exactly as selectMany does. Which rows come back depends entirely on the SQL the
     * caller passes, so callers can use either method for any event query.
     */
    @Override public List<EldEvent> selectAll(SupportSQLiteQuery supportQuery) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, supportQuery, false, null);
        try{
            final ArrayList<EldEvent> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final EldEvent eldEvent = cursorToEvent(cursor);
                result.add(eldEvent);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Maps only the first row and returns null when the query yields no rows. Any further rows are
     * ignored, so an ORDER BY in the caller's query decides which event is returned.
     */
    @Override public EldEvent findFirst(SupportSQLiteQuery supportQuery) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, supportQuery, false, null);
        try {
            if (cursor.moveToFirst()) {
              final EldEvent toReturn =  cursorToEvent(cursor);
                return toReturn;
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same cursor loop as selectMany and selectAll, with filtering left to the caller's WHERE
     * clause. An empty result gives an empty list.
     */
    @Override public List<EldEvent> selectWhere(SupportSQLiteQuery supportQuery) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, supportQuery, false, null);
        try{
            final ArrayList<EldEvent> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final EldEvent eldEvent = cursorToEvent(cursor);
                result.add(eldEvent);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads column 0 of the first row as a long, so the caller's query must put the number first,
     * as in SELECT COUNT(*) FROM ELD_EVENT WHERE .... A result with no rows returns 0 from inside
     * try, and the finally block still closes the cursor.
     */
    @Override public long count(SupportSQLiteQuery supportQuery) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, supportQuery, false, null);
        try {
            final Long result;
            if (cursor.moveToFirst()) {
                // Only the first column of the first row is read. Any other columns or rows the
                // query returns are ignored.
                result = cursor.getLong(0);
            } else {
                return 0;
            }
            return result.longValue();
        } finally {
            cursor.close();
        }
    }

    // Maps the current row; columns missing from the result are left unset.
    public final EldEvent cursorToEvent(Cursor cursor){
        // Looks up every column index again on each call. The list readers call this once per row,
        // so a result with n rows performs n times 39 name lookups. getColumnIndex signals a
        // column absent from the result with -1 instead of throwing, which the checks below rely
        // on.
        final int idIndex = cursor.getColumnIndex("ID");
        final int userIdIndex = cursor.getColumnIndex("USER_ID");
        final int deviceIdIndex = cursor.getColumnIndex("DEVICE_ID");
        final int vehicleIdIndex = cursor.getColumnIndex("VEHICLE_ID");
        final int accountIdIndex = cursor.getColumnIndex("ACCOUNT_ID");
        final int coDriverIdIndex = cursor.getColumnIndex("CODRIVER_ID");
        final int timezoneIdIndex = cursor.getColumnIndex("TIMEZONE_ID");
        final int dateOccurrenceIndex = cursor.getColumnIndex("DATE_OCCURRENCE");
        final int dateDriverIndex = cursor.getColumnIndex("DATE_DRIVER");
        final int deviceKeyIndex = cursor.getColumnIndex("DEVICE_KEY");
        final int specialConditionIndex = cursor.getColumnIndex("SPECIAL_CONDITION");
        final int commentAnnotationIndex = cursor.getColumnIndex("COMMENT_ANNOTATION");
        final int dateCertifiedIndex = cursor.getColumnIndex("DATE_CERTIFIED");
        final int driversLocationDescriptionIndex = cursor.getColumnIndex("DRIVERS_LOCATION_DESCRIPTION");
        final int distanceSinceLastValidCoordinatesIndex = cursor.getColumnIndex("DISTANCE_SINCE_LAST_VALID_COORDINATES");
        final int eventTypeIndex = cursor.getColumnIndex("EVENT_TYPE");
        final int recordStatusIndex = cursor.getColumnIndex("RECORD_STATUS");
        final int powerUnitNumberIndex = cursor.getColumnIndex("POWER_UNIT_NUMBER");
        final int eventCodeIndex = cursor.getColumnIndex("EVENT_CODE");
        final int eventSourceIndex = cursor.getColumnIndex("EVENT_SOURCE");
        final int engineHoursIndex = cursor.getColumnIndex("ENGINE_HOURS");
        final int totalEngineHoursIndex = cursor.getColumnIndex("TOTAL_ENGINE_HOURS");
        final int eventDataCheckValueIndex = cursor.getColumnIndex("EVENT_DATA_CHECK_VALUE");
        final int geoLocationIndex = cursor.getColumnIndex("GEO_LOCATION");
        final int latitudeIndex = cursor.getColumnIndex("LATITUDE");
        final int longitudeIndex = cursor.getColumnIndex("LONGITUDE");
        final int dataDiagnosticEventIndicatorStatusIndex = cursor.getColumnIndex("DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS");
        final int malfunctionIndicatorStatusIndex = cursor.getColumnIndex("MALFUNCTION_INDICATOR_STATUS");
        final int malfunctionDiagnosticCodeIndex = cursor.getColumnIndex("MALFUNCTION_DIAGNOSTIC_CODE");
        final int recordOriginIndex = cursor.getColumnIndex("RECORD_ORIGIN");
        final int sequenceIdIndex = cursor.getColumnIndex("SEQUENCE_ID");
        final int shippingDocumentIndex = cursor.getColumnIndex("SHIPPING_DOCUMENT");
        final int timeZoneOffsetFromUtcIndex = cursor.getColumnIndex("TIME_ZONE_OFFSET_FROM_UTC");
        final int trailerNumberIndex = cursor.getColumnIndex("TRAILER_NUMBER");
        final int vehicleOdometerIndex = cursor.getColumnIndex("VEHICLE_ODOMETER");
        final int totalOdometerIndex = cursor.getColumnIndex("TOTAL_ODOMETER");
        final int manualVinIndex = cursor.getColumnIndex("MANUAL_VIN");
        final int validIndex = cursor.getColumnIndex("VALID");
        final int dateVersionIndex = cursor.getColumnIndex("DATE_VERSION");
            // Starts from a fresh EldEvent. Any field whose column is absent keeps whatever value
            // the no-argument constructor gives it.
            final EldEvent toReturn =  new EldEvent();
            // Skips the setter when the column is absent. For example, SELECT ID, DATE_OCCURRENCE
            // FROM ELD_EVENT yields events with only those two fields set.
            if(idIndex!=-1) {
                final Long __tmpId;
                if (cursor.isNull(idIndex)) {
                    __tmpId = null;
                } else {
                    __tmpId = cursor.getLong(idIndex);
                }
                toReturn.setId(__tmpId);
            }
            if(userIdIndex!=-1) {
                final Long __tmpUserId;
                if (cursor.isNull(userIdIndex)) {
                    __tmpUserId = null;
                } else {
                    __tmpUserId = cursor.getLong(userIdIndex);
                }
                toReturn.setUserId(__tmpUserId);
            }
            if(deviceIdIndex!=-1) {
                final Long __tmpDeviceId;
                if (cursor.isNull(deviceIdIndex)) {
                    __tmpDeviceId = null;
                } else {
                    __tmpDeviceId = cursor.getLong(deviceIdIndex);
                }
                toReturn.setDeviceId(__tmpDeviceId);
            }
            if(vehicleIdIndex!=-1) {
                final Long __tmpVehicleId;
                if (cursor.isNull(vehicleIdIndex)) {
                    __tmpVehicleId = null;
                } else {
                    __tmpVehicleId = cursor.getLong(vehicleIdIndex);
                }
                toReturn.setVehicleId(__tmpVehicleId);
            }
            if(accountIdIndex!=-1) {
                final Long __tmpAccountId;
                if (cursor.isNull(accountIdIndex)) {
                    __tmpAccountId = null;
                } else {
                    __tmpAccountId = cursor.getLong(accountIdIndex);
                }
                toReturn.setAccountId(__tmpAccountId);
            }
            if(coDriverIdIndex!=-1) {
                final Long __tmpCoDriverId;
                if (cursor.isNull(coDriverIdIndex)) {
                    __tmpCoDriverId = null;
                } else {
                    __tmpCoDriverId = cursor.getLong(coDriverIdIndex);
                }
                toReturn.setCoDriverId(__tmpCoDriverId);
            }
            if(timezoneIdIndex!=-1) {
                final Long __tmpTimezoneId;
                if (cursor.isNull(timezoneIdIndex)) {
                    __tmpTimezoneId = null;
                } else {
                    __tmpTimezoneId = cursor.getLong(timezoneIdIndex);
                }
                toReturn.setTimezoneId(__tmpTimezoneId);
            }
            // A present but NULL date column still calls the setter, passing whatever longToDate
            // returns for null. This differs from an absent column, which leaves the field
            // untouched.
            if(dateOccurrenceIndex!=-1) {
                final Date __tmpDateOccurrence;
                final Long __tmp;
                if (cursor.isNull(dateOccurrenceIndex)) {
                    __tmp = null;
                } else {
                    __tmp = cursor.getLong(dateOccurrenceIndex);
                }
                __tmpDateOccurrence = ErrorOriginConverters.longToDate(__tmp);
                toReturn.setDateOccurrence(__tmpDateOccurrence);
            }
            if(dateDriverIndex!=-1) {
                final Date __tmpDateDriver;
                final Long __tmp_1;
                if (cursor.isNull(dateDriverIndex)) {
                    __tmp_1 = null;
                } else {
                    __tmp_1 = cursor.getLong(dateDriverIndex);
                }
                __tmpDateDriver = ErrorOriginConverters.longToDate(__tmp_1);
                toReturn.setDateDriver(__tmpDateDriver);
            }
            if(deviceKeyIndex!=-1) {
                final Integer __tmpDeviceKey;
                if (cursor.isNull(deviceKeyIndex)) {
                    __tmpDeviceKey = null;
                } else {
                    __tmpDeviceKey = cursor.getInt(deviceKeyIndex);
                }
                toReturn.setDeviceKey(__tmpDeviceKey);
            }
            if(specialConditionIndex!=-1) {
                final Integer __tmpSpecialCondition;
                if (cursor.isNull(specialConditionIndex)) {
                    __tmpSpecialCondition = null;
                } else {
                    __tmpSpecialCondition = cursor.getInt(specialConditionIndex);
                }
                toReturn.setSpecialCondition(__tmpSpecialCondition);
            }
            if(commentAnnotationIndex!=-1) {
                final String __tmpCommentAnnotation;
                if (cursor.isNull(commentAnnotationIndex)) {
                    __tmpCommentAnnotation = null;
                } else {
                    __tmpCommentAnnotation = cursor.getString(commentAnnotationIndex);
                }
                toReturn.setCommentAnnotation(__tmpCommentAnnotation);
            }
            if(dateCertifiedIndex!=-1) {
                final Date __tmpDateCertified;
                final Long __tmp_2;
                if (cursor.isNull(dateCertifiedIndex)) {
                    __tmp_2 = null;
                } else {
                    __tmp_2 = cursor.getLong(dateCertifiedIndex);
                }
                __tmpDateCertified = ErrorOriginConverters.longToDate(__tmp_2);
                toReturn.setDateCertified(__tmpDateCertified);
            }
            if(driversLocationDescriptionIndex!=-1) {
                final String __tmpDriversLocationDescription;
                if (cursor.isNull(driversLocationDescriptionIndex)) {
                    __tmpDriversLocationDescription = null;
                } else {
                    __tmpDriversLocationDescription = cursor.getString(driversLocationDescriptionIndex);
                }
                toReturn.setDriversLocationDescription(__tmpDriversLocationDescription);
            }
            if(distanceSinceLastValidCoordinatesIndex!=-1) {
                final Long __tmpDistanceSinceLastValidCoordinates;
                if (cursor.isNull(distanceSinceLastValidCoordinatesIndex)) {
                    __tmpDistanceSinceLastValidCoordinates = null;
                } else {
                    __tmpDistanceSinceLastValidCoordinates = cursor.getLong(distanceSinceLastValidCoordinatesIndex);
                }
                toReturn.setDistanceSinceLastValidCoordinates(__tmpDistanceSinceLastValidCoordinates);
            }
            if(eventTypeIndex!=-1) {
                final Integer __tmpEventType;
                if (cursor.isNull(eventTypeIndex)) {
                    __tmpEventType = null;
                } else {
                    __tmpEventType = cursor.getInt(eventTypeIndex);
                }
                toReturn.setEventType(__tmpEventType);
            }
            if(recordStatusIndex!=-1) {
                final Integer __tmpRecordStatus;
                if (cursor.isNull(recordStatusIndex)) {
                    __tmpRecordStatus = null;
                } else {
                    __tmpRecordStatus = cursor.getInt(recordStatusIndex);
                }
                toReturn.setRecordStatus(__tmpRecordStatus);
            }
            if(powerUnitNumberIndex!=-1) {
                final String __tmpPowerUnitNumber;
                if (cursor.isNull(powerUnitNumberIndex)) {
                    __tmpPowerUnitNumber = null;
                } else {
                    __tmpPowerUnitNumber = cursor.getString(powerUnitNumberIndex);
                }
                toReturn.setPowerUnitNumber(__tmpPowerUnitNumber);
            }
            if(eventCodeIndex!=-1) {
                final Integer __tmpEventCode;
                if (cursor.isNull(eventCodeIndex)) {
                    __tmpEventCode = null;
                } else {
                    __tmpEventCode = cursor.getInt(eventCodeIndex);
                }
                toReturn.setEventCode(__tmpEventCode);
            }
            if(eventSourceIndex!=-1) {
                final Integer __tmpEventSource;
                if (cursor.isNull(eventSourceIndex)) {
                    __tmpEventSource = null;
                } else {
                    __tmpEventSource = cursor.getInt(eventSourceIndex);
                }
                toReturn.setEventSource(__tmpEventSource);
            }
            // Engine hours text is converted with SyncConverters.stringToBigDecimal, the
            // counterpart of the converter used on the write path.
            if(engineHoursIndex!=-1) {
            final String __tmp_3;
            if (cursor.isNull(engineHoursIndex)) {
                __tmp_3 = null;
            } else {
                __tmp_3 = cursor.getString(engineHoursIndex);
            }
            final BigDecimal __tmpEngineHours;
            __tmpEngineHours = SyncConverters.stringToBigDecimal(__tmp_3);
            toReturn.setEngineHours(__tmpEngineHours);
            }
            if(totalEngineHoursIndex!=-1) {
                final String __tmp_4;
                if (cursor.isNull(totalEngineHoursIndex)) {
                    __tmp_4 = null;
                } else {
                    __tmp_4 = cursor.getString(totalEngineHoursIndex);
                }
                final BigDecimal __tmpTotalEngineHours;
                __tmpTotalEngineHours = SyncConverters.stringToBigDecimal(__tmp_4);
                toReturn.setTotalEngineHours(__tmpTotalEngineHours);
            }
            if(eventDataCheckValueIndex!=-1) {
                final String __tmpEventDataCheckValue;
                if (cursor.isNull(eventDataCheckValueIndex)) {
                    __tmpEventDataCheckValue = null;
                } else {
                    __tmpEventDataCheckValue = cursor.getString(eventDataCheckValueIndex);
                }
                toReturn.setEventDataCheckValue(__tmpEventDataCheckValue);
            }
            if(geoLocationIndex!=-1) {
                final String __tmpGeoLocation;
                if (cursor.isNull(geoLocationIndex)) {
                    __tmpGeoLocation = null;
                } else {
                    __tmpGeoLocation = cursor.getString(geoLocationIndex);
                }
                toReturn.setGeoLocation(__tmpGeoLocation);
            }
            if(latitudeIndex!=-1) {
                final String __tmpLatitude;
                if (cursor.isNull(latitudeIndex)) {
                    __tmpLatitude = null;
                } else {
                    __tmpLatitude = cursor.getString(latitudeIndex);
                }
                toReturn.setLatitude(__tmpLatitude);
            }
            if(longitudeIndex!=-1) {
                final String __tmpLongitude;
                if (cursor.isNull(longitudeIndex)) {
                    __tmpLongitude = null;
                } else {
                    __tmpLongitude = cursor.getString(longitudeIndex);
                }
                toReturn.setLongitude(__tmpLongitude);
            }
            // Boolean flags follow the same rule as the strict readers: NULL becomes null, 0
            // becomes false and any other integer becomes true.
            if(dataDiagnosticEventIndicatorStatusIndex!=-1) {
                final Boolean __tmpDataDiagnosticEventIndicatorStatus;
                final Integer _tmp;
                if (cursor.isNull(dataDiagnosticEventIndicatorStatusIndex)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(dataDiagnosticEventIndicatorStatusIndex);
                }
                __tmpDataDiagnosticEventIndicatorStatus = _tmp == null ? null : _tmp != 0;
                toReturn.setDataDiagnosticEventIndicatorStatus(__tmpDataDiagnosticEventIndicatorStatus);
            }
            if(malfunctionIndicatorStatusIndex!=-1) {
                final Boolean __tmpMalfunctionIndicatorStatus;
                final Integer _tmp_1;
                if (cursor.isNull(malfunctionIndicatorStatusIndex)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getInt(malfunctionIndicatorStatusIndex);
                }
                __tmpMalfunctionIndicatorStatus = _tmp_1 == null ? null : _tmp_1 != 0;
                toReturn.setMalfunctionIndicatorStatus(__tmpMalfunctionIndicatorStatus);
            }
            if(malfunctionDiagnosticCodeIndex!=-1) {
                final String __tmpMalfunctionDiagnosticCode;
                if (cursor.isNull(malfunctionDiagnosticCodeIndex)) {
                    __tmpMalfunctionDiagnosticCode = null;
                } else {
                    __tmpMalfunctionDiagnosticCode = cursor.getString(malfunctionDiagnosticCodeIndex);
                }
                toReturn.setMalfunctionDiagnosticCode(__tmpMalfunctionDiagnosticCode);
            }
            if(recordOriginIndex!=-1) {
                final Integer __tmpRecordOrigin;
                if (cursor.isNull(recordOriginIndex)) {
                    __tmpRecordOrigin = null;
                } else {
                    __tmpRecordOrigin = cursor.getInt(recordOriginIndex);
                }
                toReturn.setRecordOrigin(__tmpRecordOrigin);
            }
            if(sequenceIdIndex!=-1) {
                final Long __tmpSequenceId;
                if (cursor.isNull(sequenceIdIndex)) {
                    __tmpSequenceId = null;
                } else {
                    __tmpSequenceId = cursor.getLong(sequenceIdIndex);
                }
                toReturn.setSequenceId(__tmpSequenceId);
            }
            if(shippingDocumentIndex!=-1) {
                final String __tmpShippingDocument;
                if (cursor.isNull(shippingDocumentIndex)) {
                    __tmpShippingDocument = null;
                } else {
                    __tmpShippingDocument = cursor.getString(shippingDocumentIndex);
                }
                toReturn.setShippingDocument(__tmpShippingDocument);
            }
            if(timeZoneOffsetFromUtcIndex!=-1) {
                final String __tmpTimeZoneOffsetFromUTC;
                if (cursor.isNull(timeZoneOffsetFromUtcIndex)) {
                    __tmpTimeZoneOffsetFromUTC = null;
                } else {
                    __tmpTimeZoneOffsetFromUTC = cursor.getString(timeZoneOffsetFromUtcIndex);
                }
                toReturn.setTimeZoneOffsetFromUTC(__tmpTimeZoneOffsetFromUTC);
            }
            if(trailerNumberIndex!=-1) {
                final String __tmpTrailerNumber;
                if (cursor.isNull(trailerNumberIndex)) {
                    __tmpTrailerNumber = null;
                } else {
                    __tmpTrailerNumber = cursor.getString(trailerNumberIndex);
                }
                toReturn.setTrailerNumber(__tmpTrailerNumber);
            }
            if(vehicleOdometerIndex!=-1) {
                final Long __tmpVehicleOdometer;
                if (cursor.isNull(vehicleOdometerIndex)) {
                    __tmpVehicleOdometer = null;
                } else {
                    __tmpVehicleOdometer = cursor.getLong(vehicleOdometerIndex);
                }
                toReturn.setVehicleOdometer(__tmpVehicleOdometer);
            }
            if(totalOdometerIndex!=-1) {
                final Long __tmpTotalOdometer;
                if (cursor.isNull(totalOdometerIndex)) {
                    __tmpTotalOdometer = null;
                } else {
                    __tmpTotalOdometer = cursor.getLong(totalOdometerIndex);
                }
                toReturn.setTotalOdometer(__tmpTotalOdometer);
            }
            if(manualVinIndex!=-1) {
                final Boolean __tmpManualVin;
                final Integer _tmp_2;
                if (cursor.isNull(manualVinIndex)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getInt(manualVinIndex);
                }
                __tmpManualVin = _tmp_2 == null ? null : _tmp_2 != 0;
                toReturn.setManualVin(__tmpManualVin);
            }
            if(validIndex!=-1) {
                final Boolean __tmpValid;
                final Integer _tmp_3;
                if (cursor.isNull(validIndex)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = cursor.getInt(validIndex);
                }
                __tmpValid = _tmp_3 == null ? null : _tmp_3 != 0;
                toReturn.setValid(__tmpValid);
            }
            if(dateVersionIndex!=-1) {
                final Date __tmpDateVersion;
                final Long __tmp_5;
                if (cursor.isNull(dateVersionIndex)) {
                    __tmp_5 = null;
                } else {
                    __tmp_5 = cursor.getLong(dateVersionIndex);
                }
                __tmpDateVersion = ErrorOriginConverters.longToDate(__tmp_5);
                toReturn.setDateVersion(__tmpDateVersion);
            }
            // Returns the populated entity without moving the cursor. The calling loop advances
            // it, so this method must be called while the cursor is positioned on a row.
            return toReturn;
    }

    /**
     * Returns 1 when at least one matching row exists and null when none does, since the query
     * selects the constant 1 and only the first row is read. A match is an event with the given
     * user and vehicle, EVENT_TYPE 1, EVENT_CODE 3 and RECORD_STATUS 1. It must also have no
     * DISCARDED_UNIDENTIFIED_EVENT entry for userId1 carrying the same event ID.
     */
    @Override public Integer countEvents(Long vehicleId, Long userId, Long userId1) {
        final String query = "SELECT 1 FROM ELD_EVENT E WHERE E.USER_ID = ? AND E.VEHICLE_ID = ?"
                + " AND E.EVENT_TYPE = 1 AND EVENT_CODE = 3 AND RECORD_STATUS = 1"
                + " AND NOT EXISTS (SELECT 1 FROM DISCARDED_UNIDENTIFIED_EVENT D WHERE D.USER_ID = ?"
                + " AND D.EVENT_ID = E.ID) ";
        // Three placeholders, bound by position rather than in parameter order. userId fills the
        // first placeholder (E.USER_ID), vehicleId the second (E.VEHICLE_ID) and userId1 the third
        // (D.USER_ID).
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 3);
        int _argIndex = 1;
        // A null userId binds NULL, and E.USER_ID = NULL never matches, so the method then returns
        // null. A null vehicleId behaves the same way. A null userId1 makes the subquery match
        // nothing, so no event is excluded.
        if (userId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindLong(_argIndex, userId);
        }
        _argIndex = 2;
        if (vehicleId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindLong(_argIndex, vehicleId);
        }
        _argIndex = 3;
        if (userId1 == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindLong(_argIndex, userId1);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            final Integer _result;
            // Only whether a first row exists matters. Its value is always the selected constant
            // 1.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query goes back to the pool.
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Returns full events with RECORD_STATUS 1, the given event type and vehicle, excluding any
     * listed in DISCARDED_UNIDENTIFIED_EVENT for userId. userId is used only inside the NOT EXISTS
     * subquery. The event rows themselves are limited by the literal E.USER_ID = 1 written in the
     * SQL.
     */
    @Override public List<EldEvent> findByUserId(long userId, Long vehicleId, int eventType) {
        final String query = "SELECT * FROM ELD_EVENT E WHERE E.USER_ID = 1 AND E.RECORD_STATUS = 1"
                + " AND E.EVENT_TYPE = ? AND E.VEHICLE_ID = ? AND NOT EXISTS (SELECT 1 FROM "
                + "DISCARDED_UNIDENTIFIED_EVENT D WHERE D.USER_ID = ? AND D.EVENT_ID = E.ID)";
        // Three placeholders: event type, vehicle ID and the subquery's user ID, in that order.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 3);
        int _argIndex = 1;
        // eventType is a primitive int, so it is bound directly with no null branch.
        statement.bindLong(_argIndex, eventType);
        _argIndex = 2;
        // A null vehicleId binds NULL, and E.VEHICLE_ID = NULL never matches, so the result is an
        // empty list.
        if (vehicleId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindLong(_argIndex, vehicleId);
        }
        _argIndex = 3;
        // userId is a primitive long and is always bound as a number.
        statement.bindLong(_argIndex, userId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            // Columns are resolved strictly, as in findByStatuses. SELECT * returns all of them,
            // so a missing column can only come from a table that differs from the column list
            // used here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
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
            // Capacity from getCount. An empty result returns an empty list, never null.
            final List<EldEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EldEvent _item;
                _item = new EldEvent();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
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
                // The date is read into a Long and converted by longToDate. A NULL column passes
                // null to the converter, the same as in the other readers.
                final Date _tmpDateOccurrence;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDateOccurrence)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDateOccurrence);
                }
                _tmpDateOccurrence = ErrorOriginConverters.longToDate(_tmp);
                _item.setDateOccurrence(_tmpDateOccurrence);
                final Date _tmpDateDriver;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDateDriver)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfDateDriver);
                }
                _tmpDateDriver = ErrorOriginConverters.longToDate(_tmp_1);
                _item.setDateDriver(_tmpDateDriver);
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
                final Date _tmpDateCertified;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDateCertified)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDateCertified);
                }
                _tmpDateCertified = ErrorOriginConverters.longToDate(_tmp_2);
                _item.setDateCertified(_tmpDateCertified);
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
                // Engine hours are read as text first and then converted. A NULL column reaches
                // stringToBigDecimal as null.
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEngineHours)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfEngineHours);
                }
                final BigDecimal _tmpEngineHours;
                _tmpEngineHours = SyncConverters.stringToBigDecimal(_tmp_3);
                _item.setEngineHours(_tmpEngineHours);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTotalEngineHours)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTotalEngineHours);
                }
                final BigDecimal _tmpTotalEngineHours;
                _tmpTotalEngineHours = SyncConverters.stringToBigDecimal(_tmp_4);
                _item.setTotalEngineHours(_tmpTotalEngineHours);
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
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDataDiagnosticEventIndicatorStatus)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfDataDiagnosticEventIndicatorStatus);
                }
                // The stored integer becomes a Boolean: NULL gives null, 0 gives false and any
                // nonzero value gives true. The same rule applies in the other readers.
                if (_tmp_5 == null) {
                    _tmpDataDiagnosticEventIndicatorStatus = null;
                } else {
                    _tmpDataDiagnosticEventIndicatorStatus = _tmp_5 != 0;
                }
                _item.setDataDiagnosticEventIndicatorStatus(_tmpDataDiagnosticEventIndicatorStatus);
                final Boolean _tmpMalfunctionIndicatorStatus;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMalfunctionIndicatorStatus)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfMalfunctionIndicatorStatus);
                }
                if (_tmp_6 == null) {
                    _tmpMalfunctionIndicatorStatus = null;
                } else {
                    _tmpMalfunctionIndicatorStatus = _tmp_6 != 0;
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
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfManualVin)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfManualVin);
                }
                // Manual VIN uses the same null, zero or nonzero rule, so a value of 1 written by
                // the bind methods reads back as true.
                if (_tmp_7 == null) {
                    _tmpManualVin = null;
                } else {
                    _tmpManualVin = _tmp_7 != 0;
                }
                _item.setManualVin(_tmpManualVin);
                final Boolean _tmpValid;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfValid)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfValid);
                }
                if (_tmp_8 == null) {
                    _tmpValid = null;
                } else {
                    _tmpValid = _tmp_8 != 0;
                }
                _item.setValid(_tmpValid);
                final Date _tmpDateVersion;
                final Long _tmp_9;
                if (_cursor.isNull(_cursorIndexOfDateVersion)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getLong(_cursorIndexOfDateVersion);
                }
                _tmpDateVersion = ErrorOriginConverters.longToDate(_tmp_9);
                _item.setDateVersion(_tmpDateVersion);
                // Rows are added in cursor order. The SQL has no ORDER BY, so the database alone
                // decides that order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the pooled query matches the other fixed-SQL
            // readers. Both run even if mapping a row throws.
            _cursor.close();
            statement.release();
        }
    }
}
