/*
 * Stores, updates, deletes and reads DvirHeaderTemp rows in the DVIR_HEADER_TEMP table using
 * Room's adapter and cursor helpers over one shared RoomDatabase. The constructor builds four
 * statement adapters: an ABORT insert, a REPLACE insert, a delete by ID and an update by ID. Each
 * write method opens a transaction, calls one adapter and commits only if that call returns
 * normally. Most read methods run a query supplied by the caller and map rows through
 * cursorToEntity, which tolerates missing columns. findByKey instead runs a fixed query and maps
 * every column strictly. ErrorOriginConverters turns the error origin and the creation date into
 * stored numbers and back, on both the write and the read paths.
 */
package dvir.dao;

import android.database.Cursor;

import app.hos.ErrorOriginConverters;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DvirHeaderTempDaoImpl implements DvirHeaderTempDao {
  /**
   * Shared by every adapter and every method, so all reads and writes here go through one database
   * and its transaction state.
   */
  public final RoomDatabase __database;
  /**
   * Used only by insert; under OR ABORT a row that breaks a table constraint makes the call throw
   * instead of being written.
   */
  public final EntityInsertionAdapter<DvirHeaderTemp> __insertionAdapterOfDvirHeaderTemp;
  /**
   * Same columns as the ABORT adapter, but used by insertOrUpdate, insertOrUpdateSingle and
   * upsertAll, so an existing row with a conflicting key is replaced.
   */
  public final EntityInsertionAdapter<DvirHeaderTemp> __insertionAdapterOfDvirHeaderTemp_1;
  /**
   * Deletes by ID alone; every other field of the passed entity is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<DvirHeaderTemp> __deleteAdapterOfDvirHeaderTemp;
  /**
   * Rewrites all thirteen columns of the row whose ID matches the entity's ID.
   */
  public final EntityDeletionOrUpdateAdapter<DvirHeaderTemp> __updateAdapterOfDvirHeaderTemp;

  /**
   * Only stores the database and builds the adapters; no SQL runs until one of the methods below
   * is called.
   */
  public DvirHeaderTempDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfDvirHeaderTemp = new EntityInsertionAdapter<DvirHeaderTemp>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 13, and bind must fill them in
        // exactly this order; adding a column means changing both lists together.
        return "INSERT OR ABORT INTO `DVIR_HEADER_TEMP` (`ID`,`ERROR_ORIGIN`,`ERROR_VERSION`,`ERROR_MSG`,`ACCOUNT_ID`,`VEHICLE_ID`,`USER_ID`,`STATUS`,`DATE_CREATION`,`ODOMETER`,`LATITUDE`,`LONGITUDE`,`GEO_LOCATION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirHeaderTemp value) {
        // A null ID binds SQL NULL, so the value the row receives for ID is left to the table
        // definition.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // The error origin is stored as the Integer code from the converter; a null code, whatever
        // the reason, becomes SQL NULL.
        final Integer _tmp = ErrorOriginConverters.errorOriginToCode(value.getErrorOrigin());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getErrorVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorVersion());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorMsg());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAccountId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getVehicleId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUserId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStatus());
        }
        // The creation date is stored as a Long from dateToLong, so readers must decode it with
        // longToDate.
        final Long _tmp_1 = ErrorOriginConverters.dateToLong(value.getDateCreation());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getOdometer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOdometer());
        }
        // Latitude and longitude are bound as doubles, and a null coordinate is stored as NULL
        // rather than as 0.
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLongitude());
        }
        if (value.getGeoLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGeoLocation());
        }
      }
    };
    this.__insertionAdapterOfDvirHeaderTemp_1 = new EntityInsertionAdapter<DvirHeaderTemp>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row whose unique key conflicts and then
        // inserts, so passing an entity with an existing ID overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `DVIR_HEADER_TEMP` (`ID`,`ERROR_ORIGIN`,`ERROR_VERSION`,`ERROR_MSG`,`ACCOUNT_ID`,`VEHICLE_ID`,`USER_ID`,`STATUS`,`DATE_CREATION`,`ODOMETER`,`LATITUDE`,`LONGITUDE`,`GEO_LOCATION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirHeaderTemp value) {
        // This binding repeats the ABORT adapter's binding position by position, so a change to
        // one must be mirrored in the other.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final Integer _tmp = ErrorOriginConverters.errorOriginToCode(value.getErrorOrigin());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getErrorVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorVersion());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorMsg());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAccountId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getVehicleId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUserId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStatus());
        }
        final Long _tmp_1 = ErrorOriginConverters.dateToLong(value.getDateCreation());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getOdometer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOdometer());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLongitude());
        }
        if (value.getGeoLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGeoLocation());
        }
      }
    };
    this.__deleteAdapterOfDvirHeaderTemp = new EntityDeletionOrUpdateAdapter<DvirHeaderTemp>(__db) {
      @Override
      public String createQuery() {
        // With a null ID, `ID` = NULL is never true in SQL, so no row is deleted and no error is
        // raised.
        return "DELETE FROM `DVIR_HEADER_TEMP` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirHeaderTemp value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDvirHeaderTemp = new EntityDeletionOrUpdateAdapter<DvirHeaderTemp>(__db) {
      @Override
      public String createQuery() {
        // The SET list reuses the insert column order for positions 1 to 13, and position 14 is
        // the WHERE key; OR ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `DVIR_HEADER_TEMP` SET `ID` = ?,`ERROR_ORIGIN` = ?,`ERROR_VERSION` = ?,`ERROR_MSG` = ?,`ACCOUNT_ID` = ?,`VEHICLE_ID` = ?,`USER_ID` = ?,`STATUS` = ?,`DATE_CREATION` = ?,`ODOMETER` = ?,`LATITUDE` = ?,`LONGITUDE` = ?,`GEO_LOCATION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirHeaderTemp value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Same conversions as the insert adapters, so an updated row is encoded exactly like an
        // inserted one.
        final Integer _tmp = ErrorOriginConverters.errorOriginToCode(value.getErrorOrigin());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getErrorVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorVersion());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorMsg());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAccountId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getVehicleId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUserId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStatus());
        }
        final Long _tmp_1 = ErrorOriginConverters.dateToLong(value.getDateCreation());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getOdometer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOdometer());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLongitude());
        }
        if (value.getGeoLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGeoLocation());
        }
        // WHERE `ID` = ?
        if (value.getId() == null) {
          // Positions 1 and 14 both come from getId, so an update rewrites ID with its own value
          // and cannot move a row to a new ID; a null ID matches no row.
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
  }

  /**
   * Every write method has the same shape: the adapter call comes before setTransactionSuccessful(), and endTransaction() runs in
   * finally. setTransactionSuccessful() is reached only if the adapter call returns without throwing, for example without
   * a conflict under OR ABORT. endTransaction() runs on every path.
   */
  @Override
  public Long insert(DvirHeaderTemp entity) {
    __database.assertNotSuspendingTransaction();
    __database.assertNotMainThread();
    __database.beginTransaction();
    try {
      // insertAndReturnId returns the row id reported for the new row, boxed into a Long; a
      // constraint conflict under OR ABORT throws here instead.
      final Long _result = __insertionAdapterOfDvirHeaderTemp.insertAndReturnId(entity);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Varargs form of the REPLACE insert. All entities go through one adapter call inside one try
   * block, so a throw on any of them leaves setTransactionSuccessful() unreached.
   */
  @Override
  public void insertOrUpdate(DvirHeaderTemp... entities) {
    __database.assertNotSuspendingTransaction();
    __database.assertNotMainThread();
    __database.beginTransaction();
    try {
      // Every entity is written with the same prepared statement in this one transaction; an empty
      // array writes nothing but still begins and commits.
      __insertionAdapterOfDvirHeaderTemp_1.insert(entities);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public Long insertOrUpdateSingle(DvirHeaderTemp entity) {
    __database.assertNotSuspendingTransaction();
    __database.assertNotMainThread();
    __database.beginTransaction();
    try {
      // Under REPLACE the returned id is that of the newly written row, which may stand in place
      // of an older row that had the same key.
      final Long _result = __insertionAdapterOfDvirHeaderTemp_1.insertAndReturnId(entity);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void delete(DvirHeaderTemp entity) {
    __database.assertNotSuspendingTransaction();
    __database.assertNotMainThread();
    __database.beginTransaction();
    try {
      // The number of affected rows from handle is discarded, so deleting an entity with no
      // matching row passes silently.
      __deleteAdapterOfDvirHeaderTemp.handle(entity);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void deleteN(DvirHeaderTemp... entities) {
    __database.assertNotSuspendingTransaction();
    __database.assertNotMainThread();
    __database.beginTransaction();
    try {
      // Each entity is deleted by its own ID within the single transaction, so either all
      // deletions commit or none do.
      __deleteAdapterOfDvirHeaderTemp.handleMultiple(entities);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void update(DvirHeaderTemp entity) {
    __database.assertNotSuspendingTransaction();
    __database.assertNotMainThread();
    __database.beginTransaction();
    try {
      // An entity whose ID matches no row changes nothing, and that outcome is not reported back
      // to the caller.
      __updateAdapterOfDvirHeaderTemp.handle(entity);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void upsertAll(List<DvirHeaderTemp> items) {
    __database.assertNotSuspendingTransaction();
    __database.assertNotMainThread();
    __database.beginTransaction();
    try {
      // This list form uses the same REPLACE adapter as insertOrUpdate; an empty list commits an
      // empty transaction.
      __insertionAdapterOfDvirHeaderTemp_1.insert(items);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public List<DvirHeaderTemp> selectAll(SupportSQLiteQuery query) {
    __database.assertNotSuspendingTransaction();
    // Reads open no transaction and, unlike the write methods, do not assert that they run off the
    // main thread.
    final Cursor _cursor = DBUtil.query(__database, query, false, null);
    try {
      // The list is sized from the row count, so a query returning no rows gives an empty list,
      // never null.
      final List<DvirHeaderTemp> _result = new ArrayList<DvirHeaderTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // cursorToEntity looks up the column indexes again for every row, so a projection without
        // some columns leaves those fields unset.
        final DvirHeaderTemp _item = cursorToEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps only the first row, ignores any later rows, and returns null for an empty cursor.
   */
  @Override
  public DvirHeaderTemp findFirst(SupportSQLiteQuery query) {
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, query, false, null);
    try {
      final DvirHeaderTemp _result;
      // moveToFirst returns false on an empty cursor, which is the only case that leads to a null
      // result.
      if(_cursor.moveToFirst()) {
        _result = cursorToEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Body matches selectAll and selectWhere; the three methods differ only in the query the caller
   * supplies.
   */
  @Override
  public List<DvirHeaderTemp> selectMany(SupportSQLiteQuery query) {
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, query, false, null);
    try {
      final List<DvirHeaderTemp> _result = new ArrayList<DvirHeaderTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DvirHeaderTemp _item = cursorToEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long count(SupportSQLiteQuery query) {
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, query, false, null);
    try {
      final long _result;
      // Reads column 0 of the first row, so the query should return the count as its first column,
      // for example SELECT COUNT(*); no rows yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirHeaderTemp> findByKey(final String errVersion) {
    // A row is selected if ERROR_ORIGIN is NULL, equals code 1, or has ERROR_VERSION below
    // errVersion. With string values SQLite compares text character by character, so "10" < "9". A
    // null errVersion makes the third test NULL, leaving only the first two. Results are sorted by
    // DATE_CREATION ascending, and SQLite sorts NULL dates first.
    final String _sql = "SELECT * FROM DVIR_HEADER_TEMP WHERE (ERROR_ORIGIN IS NULL OR ERROR_VERSION < ? OR ERROR_ORIGIN = 1) ORDER BY DATE_CREATION";
    // acquire takes a pooled query with room for one argument; it must be handed back with
    // release, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (errVersion == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, errVersion);
    }
    // Arguments are bound before the query runs, because DBUtil.query executes the statement with
    // whatever is bound at that moment.
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Unlike cursorToEntity, these indexes come from CursorUtil.a, and each column is read without a -1
      // check. SELECT * returns every table column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      // getColumnIndexOrThrow throws when a column is absent, so a schema without one of these
      // columns fails here before any row is read.
      final int _cursorIndexOfErrorOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_ORIGIN");
      final int _cursorIndexOfErrorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_VERSION");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "ERROR_MSG");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_ID");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CREATION");
      final int _cursorIndexOfOdometer = CursorUtil.getColumnIndexOrThrow(_cursor, "ODOMETER");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfGeoLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "GEO_LOCATION");
      final List<DvirHeaderTemp> _result = new ArrayList<DvirHeaderTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DvirHeaderTemp _item;
        _item = new DvirHeaderTemp();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfErrorOrigin)) {
          _tmp = null;
        } else {
          // The stored Integer code, or null, goes through codeToErrorOrigin to become the
          // entity's error origin again.
          _tmp = _cursor.getInt(_cursorIndexOfErrorOrigin);
        }
        _item.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmp));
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
        final Long _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _item.setAccountId(_tmpAccountId);
        final Long _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
        }
        _item.setVehicleId(_tmpVehicleId);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateCreation)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreation);
        }
        // The stored Long, or null, is passed to longToDate, the reverse of the dateToLong call
        // used when writing.
        _item.setDateCreation(ErrorOriginConverters.longToDate(_tmp_1));
        final Long _tmpOdometer;
        if (_cursor.isNull(_cursorIndexOfOdometer)) {
          _tmpOdometer = null;
        } else {
          _tmpOdometer = _cursor.getLong(_cursorIndexOfOdometer);
        }
        _item.setOdometer(_tmpOdometer);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpGeoLocation;
        if (_cursor.isNull(_cursorIndexOfGeoLocation)) {
          _tmpGeoLocation = null;
        } else {
          _tmpGeoLocation = _cursor.getString(_cursorIndexOfGeoLocation);
        }
        _item.setGeoLocation(_tmpGeoLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run whatever the outcome of the loop, with the cursor closed before
      // _statement.release().
      _cursor.close();
      // release returns the query object to Room's pool, so _statement must not be used after this
      // point.
      _statement.release();
    }
  }

  @Override
  public List<DvirHeaderTemp> selectWhere(SupportSQLiteQuery query) {
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, query, false, null);
    try {
      final List<DvirHeaderTemp> _result = new ArrayList<DvirHeaderTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DvirHeaderTemp _item = cursorToEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns missing from the cursor are left unset.
  public final DvirHeaderTemp cursorToEntity(final Cursor _cursor) {
    // getColumnIndex returns -1 for a column the cursor lacks, which the checks below use to skip
    // that field.
    final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfErrorOrigin = _cursor.getColumnIndex("ERROR_ORIGIN");
    final int _cursorIndexOfErrorVersion = _cursor.getColumnIndex("ERROR_VERSION");
    final int _cursorIndexOfErrorMsg = _cursor.getColumnIndex("ERROR_MSG");
    final int _cursorIndexOfAccountId = _cursor.getColumnIndex("ACCOUNT_ID");
    final int _cursorIndexOfVehicleId = _cursor.getColumnIndex("VEHICLE_ID");
    final int _cursorIndexOfUserId = _cursor.getColumnIndex("USER_ID");
    final int _cursorIndexOfStatus = _cursor.getColumnIndex("STATUS");
    final int _cursorIndexOfDateCreation = _cursor.getColumnIndex("DATE_CREATION");
    final int _cursorIndexOfOdometer = _cursor.getColumnIndex("ODOMETER");
    final int _cursorIndexOfLatitude = _cursor.getColumnIndex("LATITUDE");
    final int _cursorIndexOfLongitude = _cursor.getColumnIndex("LONGITUDE");
    final int _cursorIndexOfGeoLocation = _cursor.getColumnIndex("GEO_LOCATION");

    final DvirHeaderTemp _item;
    _item = new DvirHeaderTemp();
    // Each field is set only when its column is present; a NULL value in a present column sets the
    // field to null explicitly.
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfErrorOrigin != -1) {
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfErrorOrigin)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfErrorOrigin);
      }
      // A NULL code is passed to the converter as null rather than skipped, so the converter
      // decides what a missing origin becomes.
      _item.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmp));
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
    if (_cursorIndexOfAccountId != -1) {
      final Long _tmpAccountId;
      if (_cursor.isNull(_cursorIndexOfAccountId)) {
        _tmpAccountId = null;
      } else {
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
      }
      _item.setAccountId(_tmpAccountId);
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
    if (_cursorIndexOfUserId != -1) {
      final Long _tmpUserId;
      if (_cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
      }
      _item.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfStatus != -1) {
      final Integer _tmpStatus;
      if (_cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
      }
      _item.setStatus(_tmpStatus);
    }
    if (_cursorIndexOfDateCreation != -1) {
      final Long _tmp_1;
      if (_cursor.isNull(_cursorIndexOfDateCreation)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreation);
      }
      // The stored Long is turned back into the entity's date by longToDate, matching dateToLong
      // on the write path.
      _item.setDateCreation(ErrorOriginConverters.longToDate(_tmp_1));
    }
    if (_cursorIndexOfOdometer != -1) {
      final Long _tmpOdometer;
      if (_cursor.isNull(_cursorIndexOfOdometer)) {
        _tmpOdometer = null;
      } else {
        _tmpOdometer = _cursor.getLong(_cursorIndexOfOdometer);
      }
      _item.setOdometer(_tmpOdometer);
    }
    if (_cursorIndexOfLatitude != -1) {
      final Double _tmpLatitude;
      if (_cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
      }
      _item.setLatitude(_tmpLatitude);
    }
    if (_cursorIndexOfLongitude != -1) {
      final Double _tmpLongitude;
      if (_cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
      }
      _item.setLongitude(_tmpLongitude);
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
    // A new object is returned on every call; if no column matched, every setter was skipped and
    // the object keeps only its constructor defaults.
    return _item;
  }
}
