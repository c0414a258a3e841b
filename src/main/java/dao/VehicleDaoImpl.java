/*
 * Maps Vehicle objects to and from the VEHICLE table through a RoomDatabase, and answers lookups
 * that join VEHICLE with the DEVICE and ACCOUNT tables. The constructor builds four statement
 * adapters and one shared UPDATE statement once. Every write method then runs inside its own
 * begin, mark-successful and end transaction, so a throw rolls the write back. Reads run either a
 * caller-supplied SupportSQLiteQuery, whose rows readVehicle turns into Vehicle objects, or a
 * fixed SQL string from the RoomSQLiteQuery pool that is bound, run and released in a finally
 * block. Null fields map to SQL NULL, and Booleans are stored as 1 or 0.
 */
package dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.to.VehicleAccountTO;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds no per-call state: all fields are final and set in the constructor, so one instance can
 * serve every call made against the same database.
 */
public final class VehicleDaoImpl implements VehicleDao {
  /**
   * Every adapter and the shared statement below is built against this same database, and every
   * method asserts, queries and opens transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * Plain insert that aborts on a key conflict; used only by insert(Vehicle).
   */
  public final EntityInsertionAdapter<Vehicle> __insertAdapterOfVehicle;

  /**
   * Insert that replaces any conflicting row; used by insertOrUpdate, insertOrUpdateSingle and
   * upsertAll.
   */
  public final EntityInsertionAdapter<Vehicle> __insertionAdapterOfVehicle;

  /**
   * Deletes by ID only; the other fields of the passed Vehicle are ignored.
   */
  public final EntityDeletionOrUpdateAdapter<Vehicle> __deleteAdapterOfVehicle;

  /**
   * Rewrites every column of the row whose ID matches the passed Vehicle's ID.
   */
  public final EntityDeletionOrUpdateAdapter<Vehicle> __updateAdapterOfVehicle;

  /**
   * Single compiled UPDATE of the ELD_ENABLED flag, reused across calls through acquire and
   * release.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateEldEnabled;

  public VehicleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With OR ABORT, a row whose ID already exists makes the statement fail with a constraint
    // error. The enclosing transaction in insert then ends unmarked and rolls back.
    this.__insertAdapterOfVehicle = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `VEHICLE` (`ID`,`ACCOUNT_ID`,`POWER_UNIT_NUMBER`,`VIN`,`VIN_ECM`,`ELD_ENABLED`,`ACTIVE`) VALUES (?,?,?,?,?,?,?)";
      }

      // The placeholder order 1..7 must match the column list in createQuery() exactly. Reordering one side
      // without the other writes values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        final Vehicle value = (Vehicle) entity;
        // Each nullable field is checked before binding, because bindLong and bindString need a
        // value; a null getter result becomes SQL NULL.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getAccountId());
        }
        if (value.getPowerUnitNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPowerUnitNumber());
        }
        if (value.getVin() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getVin());
        }
        if (value.getVinEcm() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getVinEcm());
        }
        // Booleans are stored as integers in three states: TRUE binds 1, FALSE binds 0, and null
        // binds NULL instead of defaulting to 0.
        final Integer _tmp;
        if (value.getEldEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEldEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
    // Uses the same column and placeholder layout as the abort adapter above. On a conflict, OR
    // REPLACE removes the existing row and inserts this one, so it acts as an upsert.
    this.__insertionAdapterOfVehicle = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VEHICLE` (`ID`,`ACCOUNT_ID`,`POWER_UNIT_NUMBER`,`VIN`,`VIN_ECM`,`ELD_ENABLED`,`ACTIVE`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        final Vehicle value = (Vehicle) entity;
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getAccountId());
        }
        if (value.getPowerUnitNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPowerUnitNumber());
        }
        if (value.getVin() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getVin());
        }
        if (value.getVinEcm() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getVinEcm());
        }
        final Integer _tmp;
        if (value.getEldEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEldEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
    this.__deleteAdapterOfVehicle = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // A Vehicle with a null ID binds NULL, and ID = NULL is never true in SQL, so such a
        // delete removes nothing and raises no error.
        return "DELETE FROM `VEHICLE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        final Vehicle value = (Vehicle) entity;
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfVehicle = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: seven SET values and then the WHERE key. The ID is bound twice, at 1
        // and 8, so the row is matched and rewritten with the same key.
        return "UPDATE OR ABORT `VEHICLE` SET `ID` = ?,`ACCOUNT_ID` = ?,`POWER_UNIT_NUMBER` = ?,`VIN` = ?,`VIN_ECM` = ?,`ELD_ENABLED` = ?,`ACTIVE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        final Vehicle value = (Vehicle) entity;
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getAccountId());
        }
        if (value.getPowerUnitNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPowerUnitNumber());
        }
        if (value.getVin() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getVin());
        }
        if (value.getVinEcm() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getVinEcm());
        }
        final Integer _tmp;
        if (value.getEldEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEldEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        // The WHERE key comes from the same getId() as placeholder 1. For example, a Vehicle with
        // ID 42 updates only row 42 and cannot move it to another ID.
        if (value.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement compiles this SQL once and hands the same statement to successive
    // acquire calls, as long as each caller releases it.
    this.__preparedStmtOfUpdateEldEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the adapters, this uses unquoted names and takes two placeholders: the new flag
        // value first, then the ID.
        final String _query = "UPDATE VEHICLE SET ELD_ENABLED = ? WHERE ID = ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(Vehicle instance) {
    // Both checks run before the transaction opens. They make a call from the main thread or from
    // a suspending transaction throw before any SQL runs.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Each write sits in try/finally so endTransaction() runs even when the write throws. setTransactionSuccessful() is reached only
      // when the write returns normally.
      __deleteAdapterOfVehicle.handle((Vehicle) instance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteN(Vehicle[] instances) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deleteAdapterOfVehicle.handleMultiple((Vehicle[]) instances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id that insertAndReturnId reports for the new row. A conflict throws out of
   * this method instead of returning a value.
   */
  @Override
  public Long insert(Vehicle instance) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Long _result = __insertAdapterOfVehicle.insertAndReturnId((Vehicle) instance);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts the whole array in one transaction, so a failure partway leaves the table as it was
   * before the call.
   */
  @Override
  public void insertOrUpdate(Vehicle[] instances) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicle.insert((Vehicle[]) instances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same replace semantics as insertOrUpdate, but for one Vehicle, and it returns the row id of
   * the written row.
   */
  @Override
  public Long insertOrUpdateSingle(Vehicle instances) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfVehicle.insertAndReturnId((Vehicle) instances);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns null when the query yields no rows. Only the first row is read, and any further rows
   * are ignored.
   */
  @Override
  public Vehicle findFirst(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
      // The false flag asks DBUtil not to copy the cursor into memory first, and null passes no
      // cancellation signal. Unlike the write methods, this read does not check for the main
      // thread.
      Cursor c = DBUtil.query(__db, query, false, null);
      try {
        Vehicle result = null;
        if (c.moveToFirst()) {
          result = readVehicle(c);
        }
        return result;
      } finally {
        c.close();
      }

  }

  /**
   * Takes a List rather than an array but runs the same replace adapter, all inside one
   * transaction.
   */
  @Override
  public void upsertAll(final List<Vehicle> vehicles) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicle.insert(vehicles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes only the row matching the Vehicle's current ID. If no row has that ID, nothing changes
   * and no error is raised.
   */
  @Override
  public void update(Vehicle vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfVehicle.handle((Vehicle) vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only the ELD_ENABLED column is written, so the other fields of the vehicle stay as they are.
   */
  @Override
  public void updateEldEnabled(final Long id, final boolean value) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before assertNotMainThread() and beginTransaction(), so the shared statement must already be acquired here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEldEnabled.acquire();
    int _argIndex = 1;
    // The primitive boolean maps to 1 or 0, so this path never writes NULL to ELD_ENABLED.
    final int _tmp = value ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, which matches no row, so the update affects zero rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // hand the shared statement back so it can be acquired again
      __preparedStmtOfUpdateEldEnabled.release(_stmt);
    }
  }

  /**
   * selectAll, selectMany and selectWhere have identical bodies: each runs the caller's query and
   * maps every row through readVehicle.
   */
  @Override
  public List<Vehicle> selectAll(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount sizes the list up front. An empty result gives an empty list, never null.
      final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Vehicle _item;
        _item = readVehicle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<Vehicle> selectMany(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Vehicle _item;
        _item = readVehicle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps the cursor's current row into a new Vehicle. It does not move the cursor, so callers
   * position it first with moveToFirst or moveToNext.
   */
  public final Vehicle readVehicle(Cursor _cursor) {
        // getColumnIndex returns -1 for a column the query did not select. Each block below skips
        // such a column, so a partial projection still maps and leaves those fields unset.
        final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
        final int _cursorIndexOfAccountId = _cursor.getColumnIndex("ACCOUNT_ID");
        final int _cursorIndexOfPowerUnitNumber = _cursor.getColumnIndex("POWER_UNIT_NUMBER");
        final int _cursorIndexOfVin = _cursor.getColumnIndex("VIN");
        final int _cursorIndexOfVinEcm = _cursor.getColumnIndex("VIN_ECM");
        final int _cursorIndexOfEldEnabled = _cursor.getColumnIndex("ELD_ENABLED");
        final int _cursorIndexOfActive = _cursor.getColumnIndex("ACTIVE");
        Vehicle entity = new Vehicle();
        // isNull is checked before getLong or getString, so a NULL cell becomes a null field
        // instead of 0 or an empty value.
        if (_cursorIndexOfId != -1) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          entity.setId(_tmpId);
        }
        if (_cursorIndexOfAccountId != -1) {
          final Long _tmpAccountId;
          if (_cursor.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
          }
          entity.setAccountId(_tmpAccountId);
        }
        if (_cursorIndexOfPowerUnitNumber != -1) {
          final String _tmpPowerUnitNumber;
          if (_cursor.isNull(_cursorIndexOfPowerUnitNumber)) {
            _tmpPowerUnitNumber = null;
          } else {
            _tmpPowerUnitNumber = _cursor.getString(_cursorIndexOfPowerUnitNumber);
          }
          entity.setPowerUnitNumber(_tmpPowerUnitNumber);
        }
        if (_cursorIndexOfVin != -1) {
          final String _tmpVin;
          if (_cursor.isNull(_cursorIndexOfVin)) {
            _tmpVin = null;
          } else {
            _tmpVin = _cursor.getString(_cursorIndexOfVin);
          }
          entity.setVin(_tmpVin);
        }
        if (_cursorIndexOfVinEcm != -1) {
          final String _tmpVinEcm;
          if (_cursor.isNull(_cursorIndexOfVinEcm)) {
            _tmpVinEcm = null;
          } else {
            _tmpVinEcm = _cursor.getString(_cursorIndexOfVinEcm);
          }
          entity.setVinEcm(_tmpVinEcm);
        }
        if (_cursorIndexOfEldEnabled != -1) {
          final Boolean _tmpEldEnabled;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfEldEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfEldEnabled);
          }
          // Reads back the integer form written by bind. Any nonzero value is true, so 0 gives
          // false, 1 or 5 give true, and NULL gives null.
          _tmpEldEnabled = _tmp == null ? null : _tmp != 0;
          entity.setEldEnabled(_tmpEldEnabled);
        }
        if (_cursorIndexOfActive != -1) {
          final Boolean _tmpActive;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfActive)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
          }
          _tmpActive = _tmp_1 == null ? null : _tmp_1 != 0;
          entity.setActive(_tmpActive);
        }
        return entity;
  }

  /**
   * Returns 1 when the account has at least one vehicle with ACTIVE = 1 linked to a device with
   * ACTIVE_SUBSCRIPTION = 1; otherwise returns null, never 0.
   */
  @Override
  public Integer existActiveVehicle(final Long accountId) {
    final String _sql = "SELECT 1 FROM VEHICLE V INNER JOIN DEVICE D ON D.VEHICLE_ID = V.ID WHERE ACCOUNT_ID = ? AND ACTIVE = 1 AND D.ACTIVE_SUBSCRIPTION = 1 LIMIT 1";
    // The 1 is the number of placeholders in the SQL. The pooled query must be released after the
    // cursor closes, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, accountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // SELECT 1 with LIMIT 1 gives either no row, which yields null, or a single row whose first
      // column is 1.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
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
   * Starts from DEVICE with outer joins, so a device whose vehicle or account is missing still
   * returns a row with those columns null. Only an unknown device key returns null.
   */
  @Override
  public VehicleAccountTO findVehicle(final Integer deviceKey) {
    final String _sql = "SELECT V.ID, V.POWER_UNIT_NUMBER, V.ACCOUNT_ID, A.NAME, V.ACTIVE, D.ACTIVE_SUBSCRIPTION FROM DEVICE D LEFT OUTER JOIN VEHICLE V ON V.ID = D.VEHICLE_ID LEFT OUTER JOIN ACCOUNT A ON A.ID = V.ACCOUNT_ID WHERE D.DEVICE_KEY = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer key is widened to long for binding.
      _statement.bindLong(_argIndex, deviceKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails with an exception if the result lacks a column, rather than
      // returning -1 as readVehicle tolerates.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfPowerUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "POWER_UNIT_NUMBER");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVE");
      final int _cursorIndexOfActiveSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVE_SUBSCRIPTION");
      final VehicleAccountTO _result;
      // Only the first row is mapped. If the same device key appears on several DEVICE rows, the
      // later ones are ignored.
      if (_cursor.moveToFirst()) {
        _result = new VehicleAccountTO();
        final Long _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setVehicleId(_tmpVehicleId);
        final String _tmpPowerUnitNumber;
        if (_cursor.isNull(_cursorIndexOfPowerUnitNumber)) {
          _tmpPowerUnitNumber = null;
        } else {
          _tmpPowerUnitNumber = _cursor.getString(_cursorIndexOfPowerUnitNumber);
        }
        _result.setPowerUnitNumber(_tmpPowerUnitNumber);
        final Long _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _result.setAccountId(_tmpAccountId);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setAccountName(_tmpAccountName);
        final boolean _tmpActive;
        final int _tmp;
        // ACTIVE and ACTIVE_SUBSCRIPTION go into primitive booleans with no isNull check, and any
        // nonzero integer reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _result.setActive(_tmpActive);
        final boolean _tmpActiveSubscription;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActiveSubscription);
        _tmpActiveSubscription = _tmp_1 != 0;
        _result.setActiveSubscription(_tmpActiveSubscription);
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
   * Same 1-or-null existence check as existActiveVehicle, narrowed to one vehicle, so a non-null
   * result means that vehicle of that account is active with a subscribed device.
   */
  @Override
  public Integer isVehicleAbleToDrive(final Long vehicleId, final Long accountId) {
    final String _sql = "SELECT 1 FROM VEHICLE V INNER JOIN DEVICE D ON D.VEHICLE_ID = V.ID WHERE VEHICLE_ID = ? AND ACCOUNT_ID = ? AND ACTIVE = 1 AND D.ACTIVE_SUBSCRIPTION = 1 LIMIT 1";
    // Two placeholders are bound in order: the vehicle id at index 1 and the account id at index
    // 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, accountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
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
   * Expects a query whose first column holds the count, such as SELECT COUNT(*). If the query
   * returns no row, the result is 0.
   */
  @Override
  public long count(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
      Cursor c = DBUtil.query(__db, query, false, null);
      try {
        long result = 0;
        if (c.moveToFirst()) {
          result = c.getLong(0);
        }
        return result;
      } finally {
        c.close();
      }
  }

  /**
   * Returns the account's active vehicles that have a subscribed device, sorted by power unit
   * number. The inner join yields one row per matching device, so a vehicle with two such devices
   * appears twice.
   */
  @Override
  public List<Vehicle> findVehicles(final Long accountId) {
    final String _sql = "SELECT V.* FROM VEHICLE V INNER JOIN DEVICE D ON D.VEHICLE_ID = V.ID WHERE V.ACCOUNT_ID = ? AND V.ACTIVE = 1 AND D.ACTIVE_SUBSCRIPTION = 1 ORDER BY V.POWER_UNIT_NUMBER";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, accountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These indexes are looked up once before the loop and reused for every row. A missing
      // column throws here instead of being skipped as in readVehicle.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_ID");
      final int _cursorIndexOfPowerUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "POWER_UNIT_NUMBER");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "VIN");
      final int _cursorIndexOfVinEcm = CursorUtil.getColumnIndexOrThrow(_cursor, "VIN_ECM");
      final int _cursorIndexOfEldEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ELD_ENABLED");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVE");
      // The loop decodes each column the same way readVehicle does, including the NULL-to-null
      // checks and the nonzero-is-true rule for the two flags.
      final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Vehicle _item;
        _item = new Vehicle();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _item.setAccountId(_tmpAccountId);
        final String _tmpPowerUnitNumber;
        if (_cursor.isNull(_cursorIndexOfPowerUnitNumber)) {
          _tmpPowerUnitNumber = null;
        } else {
          _tmpPowerUnitNumber = _cursor.getString(_cursorIndexOfPowerUnitNumber);
        }
        _item.setPowerUnitNumber(_tmpPowerUnitNumber);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _item.setVin(_tmpVin);
        final String _tmpVinEcm;
        if (_cursor.isNull(_cursorIndexOfVinEcm)) {
          _tmpVinEcm = null;
        } else {
          _tmpVinEcm = _cursor.getString(_cursorIndexOfVinEcm);
        }
        _item.setVinEcm(_tmpVinEcm);
        final Boolean _tmpEldEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEldEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEldEnabled);
        }
        _tmpEldEnabled = _tmp == null ? null : _tmp != 0;
        _item.setEldEnabled(_tmpEldEnabled);
        final Boolean _tmpActive;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        }
        _tmpActive = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setActive(_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like selectAll, this returns an empty list rather than null when no row matches.
   */
  @Override
  public List<Vehicle> selectWhere(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Vehicle _item;
        _item = readVehicle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
