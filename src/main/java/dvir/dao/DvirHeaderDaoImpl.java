/*
 * Persists and reads DvirHeader rows in DVIR_HEADER. Four adapters built once in the constructor
 * hold the SQL and bind each entity's fields to numbered placeholders. Each write method wraps one
 * adapter call in a transaction that is committed only if that call returns. The read methods take
 * a query built by the caller, run it through DBUtil.query and turn each row into an entity with
 * the shared fromCursor. Nullable boxed fields map to SQL NULL both ways, booleans are stored as 1
 * or 0, and the creation date passes through ErrorOriginConverters.
 */
package dvir.dao;

import android.database.Cursor;

import app.hos.ErrorOriginConverters;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps DvirHeader to the DVIR_HEADER table. Every method refuses to run on the main thread, and
 * the write methods also check that no suspending transaction runs before starting their own.
 */
public final class DvirHeaderDaoImpl implements DvirHeaderDao {
  /**
   * Database every adapter is created against, and on which each method opens its transaction or
   * runs its query.
   */
  private final RoomDatabase database;

  /**
   * Plain insert: on a key conflict the INSERT OR ABORT statement fails and the call throws
   * instead of overwriting the stored row.
   */
  private final EntityInsertionAdapter<DvirHeader> insertAdapter;

  /**
   * Same columns as insertAdapter but INSERT OR REPLACE, so a row whose key conflicts is deleted
   * and the new one is written in its place; backs insertOrUpdate, insertOrUpdateSingle and
   * upsertAll.
   */
  private final EntityInsertionAdapter<DvirHeader> upsertAdapter;

  /**
   * Deletes by ID only; no other field of the entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<DvirHeader> deleteAdapter;

  /**
   * Rewrites every column of the row whose ID matches the entity's ID.
   */
  private final EntityDeletionOrUpdateAdapter<DvirHeader> updateAdapter;

  public DvirHeaderDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<DvirHeader>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers that bind uses, from 1 for ID to 11
        // for GEO_LOCATION, so adding or moving a column means changing both together.
        return "INSERT OR ABORT INTO `DVIR_HEADER` (`ID`,`PENDING_SYNC`,`ACCOUNT_ID`,`VEHICLE_ID`,`USER_ID`,`STATUS`,`DATE_CREATION`,`ODOMETER`,`LATITUDE`,`LONGITUDE`,`GEO_LOCATION`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirHeader value) {
        // A null ID binds NULL, and what the table then stores is decided by its own definition,
        // not by this code.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        final Integer _tmp;
        // Tri-state flag: true binds 1, false binds 0 and null binds NULL; fromCursor reads any
        // nonzero value back as true.
        _tmp = value.getPendingSync() == null ? null : (value.getPendingSync() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        if (value.getAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAccountId());
        }

        if (value.getVehicleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVehicleId());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUserId());
        }

        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }

        final Long _tmp_1;
        // The date is stored as whatever long the converter returns, and a null result binds NULL.
        _tmp_1 = ErrorOriginConverters.dateToLong(value.getDateCreation());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }

        if (value.getOdometer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOdometer());
        }

        if (value.getLatitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLatitude());
        }

        if (value.getLongitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getLongitude());
        }

        if (value.getGeoLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGeoLocation());
        }
      }
    };
    this.upsertAdapter = new EntityInsertionAdapter<DvirHeader>(__db) {
      @Override
      public String createQuery() {
        // REPLACE removes the old row before inserting, so every column comes from the new entity;
        // stored values are not merged with the new ones.
        return "INSERT OR REPLACE INTO `DVIR_HEADER` (`ID`,`PENDING_SYNC`,`ACCOUNT_ID`,`VEHICLE_ID`,`USER_ID`,`STATUS`,`DATE_CREATION`,`ODOMETER`,`LATITUDE`,`LONGITUDE`,`GEO_LOCATION`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirHeader value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        final Integer _tmp;
        _tmp = value.getPendingSync() == null ? null : (value.getPendingSync() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        if (value.getAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAccountId());
        }

        if (value.getVehicleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVehicleId());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUserId());
        }

        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }

        final Long _tmp_1;
        _tmp_1 = ErrorOriginConverters.dateToLong(value.getDateCreation());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }

        if (value.getOdometer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOdometer());
        }

        if (value.getLatitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLatitude());
        }

        if (value.getLongitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getLongitude());
        }

        if (value.getGeoLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGeoLocation());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DvirHeader>(__db) {
      @Override
      public String createQuery() {
        // With a null ID the WHERE clause compares against NULL, which is never true, so nothing
        // is deleted.
        return "DELETE FROM `DVIR_HEADER` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirHeader value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DvirHeader>(__db) {
      @Override
      public String createQuery() {
        // ID appears both in SET and in WHERE, and bind fills position 12 with the same ID as
        // position 1, so the row keeps its key: an entity with ID 7 binds 7 twice and only row 7
        // changes.
        return "UPDATE OR ABORT `DVIR_HEADER` SET `ID` = ?,`PENDING_SYNC` = ?,`ACCOUNT_ID` = ?,`VEHICLE_ID` = ?,`USER_ID` = ?,`STATUS` = ?,`DATE_CREATION` = ?,`ODOMETER` = ?,`LATITUDE` = ?,`LONGITUDE` = ?,`GEO_LOCATION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirHeader value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        final Integer _tmp;
        _tmp = value.getPendingSync() == null ? null : (value.getPendingSync() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        if (value.getAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAccountId());
        }

        if (value.getVehicleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVehicleId());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUserId());
        }

        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }

        final Long _tmp_1;
        _tmp_1 = ErrorOriginConverters.dateToLong(value.getDateCreation());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }

        if (value.getOdometer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOdometer());
        }

        if (value.getLatitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLatitude());
        }

        if (value.getLongitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getLongitude());
        }

        if (value.getGeoLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGeoLocation());
        }

        // Because the WHERE placeholder is bound from the entity's own ID, a null ID matches no
        // row and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
  }

  /**
   * Returns the row id SQLite reports for the new row. A key conflict throws from the adapter, so
   * setTransactionSuccessful is skipped and endTransaction rolls back.
   */
  @Override
  public Long insert(final DvirHeader entity) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    // The transaction is opened only after both checks pass, so a failed check leaves no
    // transaction open that would need ending.
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return  _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * All entities are written in one transaction, so if any row fails, none of the batch is kept.
   * An empty array commits a transaction with no writes.
   */
  @Override
  public void insertOrUpdate(final DvirHeader... entities) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      upsertAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the row id of the written row; when a conflicting row was replaced, this is the id of
   * the row inserted in its place.
   */
  @Override
  public Long insertOrUpdateSingle(final DvirHeader entity) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = upsertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return  _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs a single delete; the count of removed rows returned by the adapter is discarded.
   */
  @Override
  public void delete(final DvirHeader entity) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes each entity by ID inside one transaction, so either every matching row goes or, on
   * failure, none does.
   */
  @Override
  public void deleteN(final DvirHeader... entities) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Changes nothing if no row has the entity's ID, and this is not reported, because the adapter's
   * count is dropped.
   */
  @Override
  public void update(final DvirHeader entity) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs whatever query the caller built, so its WHERE, ORDER BY and column list decide the
   * result; reads open no transaction.
   */
  @Override
  public List<DvirHeader> selectAll(final SupportSQLiteQuery query) {
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // Sizing the list to the cursor count avoids regrowth; a query with no rows returns an empty
      // list, never null.
      final List<DvirHeader> _result = new ArrayList<DvirHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirHeader _item;
        _item = fromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when fromCursor throws.
      _cursor.close();
    }
  }

  /**
   * Same row mapping as selectAll and selectWhere; the three differ only in name.
   */
  @Override
  public List<DvirHeader> selectMany(final SupportSQLiteQuery query) {
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final List<DvirHeader> _result = new ArrayList<DvirHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirHeader _item;
        _item = fromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns null when the query yields no row. Only the first row is mapped, so the query's ORDER
   * BY decides which one is returned.
   */
  @Override
  public DvirHeader findFirst(final SupportSQLiteQuery query) {
    database.assertNotMainThread();
    final DvirHeader _result;
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        _result = fromCursor(_cursor);
      } else {
        _result = null;
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  /**
   * List form of insertOrUpdate: one transaction, REPLACE on a key conflict, and all or nothing.
   */
  @Override
  public void upsertAll(final List<DvirHeader> entities) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      upsertAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Maps the cursor's current row without moving the cursor, so callers must position it first.
   * Columns are looked up by name, and getColumnIndex gives -1 for a column the query did not
   * select; that field then keeps whatever the no-argument constructor set. For example, SELECT
   * ID, STATUS fills only id and status. Unlike the other public methods, it makes no thread
   * check.
   */
  public final DvirHeader fromCursor(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("ID");
    final int _cursorIndexOfPendingSync = cursor.getColumnIndex("PENDING_SYNC");
    final int _cursorIndexOfAccountId = cursor.getColumnIndex("ACCOUNT_ID");
    final int _cursorIndexOfVehicleId = cursor.getColumnIndex("VEHICLE_ID");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("USER_ID");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("STATUS");
    final int _cursorIndexOfDateCreation = cursor.getColumnIndex("DATE_CREATION");
    final int _cursorIndexOfOdometer = cursor.getColumnIndex("ODOMETER");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("LATITUDE");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("LONGITUDE");
    final int _cursorIndexOfGeoLocation = cursor.getColumnIndex("GEO_LOCATION");
    final DvirHeader _entity;
    _entity = new DvirHeader();
    if (_cursorIndexOfId != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmp);
    }
    if (_cursorIndexOfPendingSync != -1) {
      final Boolean _tmp_1;
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfPendingSync)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfPendingSync);
      }
      // Any nonzero integer maps to true, so a stored 2 also reads as true; NULL stays null.
      _tmp_1 = _tmp_2 == null ? null : _tmp_2 != 0;
      _entity.setPendingSync(_tmp_1);
    }
    if (_cursorIndexOfAccountId != -1) {
      final Long _tmp_3;
      if (cursor.isNull(_cursorIndexOfAccountId)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getLong(_cursorIndexOfAccountId);
      }
      _entity.setAccountId(_tmp_3);
    }
    if (_cursorIndexOfVehicleId != -1) {
      final Long _tmp_4;
      if (cursor.isNull(_cursorIndexOfVehicleId)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getLong(_cursorIndexOfVehicleId);
      }
      _entity.setVehicleId(_tmp_4);
    }
    if (_cursorIndexOfUserId != -1) {
      final Long _tmp_5;
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getLong(_cursorIndexOfUserId);
      }
      _entity.setUserId(_tmp_5);
    }
    if (_cursorIndexOfStatus != -1) {
      final Integer _tmp_6;
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getInt(_cursorIndexOfStatus);
      }
      _entity.setStatus(_tmp_6);
    }
    if (_cursorIndexOfDateCreation != -1) {
      final Date _tmp_7;
      final Long _tmp_8;
      if (cursor.isNull(_cursorIndexOfDateCreation)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getLong(_cursorIndexOfDateCreation);
      }
      // The converter receives null for a NULL column, and its result goes straight to
      // setDateCreation.
      _tmp_7 = ErrorOriginConverters.longToDate(_tmp_8);
      _entity.setDateCreation(_tmp_7);
    }
    if (_cursorIndexOfOdometer != -1) {
      final Long _tmp_9;
      if (cursor.isNull(_cursorIndexOfOdometer)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getLong(_cursorIndexOfOdometer);
      }
      _entity.setOdometer(_tmp_9);
    }
    if (_cursorIndexOfLatitude != -1) {
      final Double _tmp_10;
      if (cursor.isNull(_cursorIndexOfLatitude)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = cursor.getDouble(_cursorIndexOfLatitude);
      }
      _entity.setLatitude(_tmp_10);
    }
    if (_cursorIndexOfLongitude != -1) {
      final Double _tmp_11;
      if (cursor.isNull(_cursorIndexOfLongitude)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = cursor.getDouble(_cursorIndexOfLongitude);
      }
      _entity.setLongitude(_tmp_11);
    }
    if (_cursorIndexOfGeoLocation != -1) {
      final String _tmp_12;
      if (cursor.isNull(_cursorIndexOfGeoLocation)) {
        _tmp_12 = null;
      } else {
        _tmp_12 = cursor.getString(_cursorIndexOfGeoLocation);
      }
      _entity.setGeoLocation(_tmp_12);
    }
    return _entity;
  }

  /**
   * Reads the first column of the first row as a long, so the query should select a single number
   * such as COUNT(*); a query with no rows gives 0.
   */
  @Override
  public long count(final SupportSQLiteQuery query) {
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final long _result;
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

  /**
   * Same row mapping as selectAll.
   */
  @Override
  public List<DvirHeader> selectWhere(final SupportSQLiteQuery query) {
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final List<DvirHeader> _result = new ArrayList<DvirHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirHeader _item;
        _item = fromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
