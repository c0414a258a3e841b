/*
 * Maps BluetoothDevice objects to and from the BLUETOOTH_DEVICE table through a Room database. The
 * constructor builds four statement adapters. Each one pairs a SQL string with a bind method that
 * writes the object's fields into numbered placeholders. Every write method runs one adapter
 * inside a transaction that commits only if the adapter call returns normally. Read methods either
 * run a caller-supplied query and turn each row into an object through readDevice, which tolerates
 * missing columns, or bind one string argument into a fixed SELECT that must return all five
 * columns. Every method that touches the database first asserts it is off the main thread.
 */
package dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

import java.util.ArrayList;
import java.util.List;

public final class BluetoothDeviceDaoImpl implements BluetoothDeviceDao {
  /**
   * Shared by all four adapters and every query; its begin/end transaction calls bracket each
   * write below.
   */
  public final RoomDatabase database;

  /**
   * OR ABORT makes an insert whose key collides with an existing row throw instead of overwriting
   * it.
   */
  public final EntityInsertionAdapter<BluetoothDevice> insertionAdapter;

  /**
   * OR REPLACE deletes any row that conflicts on a unique key and inserts the new values, so the
   * same call both creates and overwrites.
   */
  public final EntityInsertionAdapter<BluetoothDevice> insertOrReplaceAdapter;

  /**
   * Deletes are keyed on ID alone; the other fields of the passed object are ignored.
   */
  public final EntityDeletionOrUpdateAdapter<BluetoothDevice> deletionAdapter;

  /**
   * Rewrites all five columns of the row whose ID matches, so fields left null on the object
   * become NULL in the table.
   */
  public final EntityDeletionOrUpdateAdapter<BluetoothDevice> updateAdapter;

  public BluetoothDeviceDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BluetoothDevice>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BLUETOOTH_DEVICE` (`ID`,`NAME`,`LABEL`,`HARDWARE_ADDRESS`,`BT_PIN`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BluetoothDevice value) {
        // Placeholders are numbered from 1 in column-list order. A null field is bound as SQL NULL
        // because passing it to bindLong would unbox null and throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getHardwareAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHardwareAddress());
        }
        if (value.getBtPin() == null) {
          stmt.bindNull(5);
        } else {
          // The Integer pin is widened to long, since SQLite binds all integers as 64-bit values.
          stmt.bindLong(5, value.getBtPin());
        }
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<BluetoothDevice>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BLUETOOTH_DEVICE` (`ID`,`NAME`,`LABEL`,`HARDWARE_ADDRESS`,`BT_PIN`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BluetoothDevice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getHardwareAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHardwareAddress());
        }
        if (value.getBtPin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBtPin());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BluetoothDevice>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BLUETOOTH_DEVICE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BluetoothDevice value) {
        // A null ID binds NULL, and `ID = NULL` is never true in SQL, so such an object deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BluetoothDevice>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BLUETOOTH_DEVICE` SET `ID` = ?,`NAME` = ?,`LABEL` = ?,`HARDWARE_ADDRESS` = ?,`BT_PIN` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BluetoothDevice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getHardwareAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHardwareAddress());
        }
        if (value.getBtPin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBtPin());
        }
        // The sixth placeholder is the WHERE key and takes the same ID as the first, so the row
        // keeps its ID; a null ID matches no row.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
  }

  @Override
  public void delete(BluetoothDevice obj) {
    // Both checks throw before any transaction opens, so a misplaced call leaves the database
    // untouched.
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    // Order matters: if handle throws, setTransactionSuccessful is skipped and the endTransaction
    // in finally rolls the change back.
    database.beginTransaction();
    try {
      deletionAdapter.handle(((BluetoothDevice)obj));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteN(BluetoothDevice[] obj) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All elements are deleted in one transaction, so one failure undoes the deletes already
      // made for the array.
      deletionAdapter.handleMultiple(((BluetoothDevice[])obj));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Long insert(BluetoothDevice obj) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row ID; a key conflict throws under OR ABORT, and nothing is committed.
      long _result = insertionAdapter.insertAndReturnId(((BluetoothDevice)obj));
      database.setTransactionSuccessful();
      // The return runs before finally, but setTransactionSuccessful has already been called, so
      // endTransaction commits.
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(BluetoothDevice[] obj) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each array element is inserted or replaced within one transaction; the whole batch commits
      // or none of it does.
      insertOrReplaceAdapter.insert(((BluetoothDevice[])obj));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Long insertOrUpdateSingle(BluetoothDevice obj) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The returned ID is that of the freshly written row, including when an existing row was
      // replaced.
      long _result = insertOrReplaceAdapter.insertAndReturnId(((BluetoothDevice)obj));
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public BluetoothDevice findFirst(SupportSQLiteQuery IBaseEntity) {
    database.assertNotMainThread();
    // Runs the caller's query unchanged; the query decides the table, filters and which columns
    // come back.
    final Cursor _cursor = DBUtil.query(database, IBaseEntity, false, null);
    try {
      // Only the first row is read; an empty result gives null rather than throwing.
      if(_cursor.moveToFirst()) {
        return readDevice(_cursor);
      }else {
        return null;
      }
    } finally {
      // Closing in finally releases the cursor even when readDevice throws.
      _cursor.close();
    }
  }

  @Override
  public void upsertAll(List<BluetoothDevice> t) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same insert-or-replace behaviour as insertOrUpdate, taking a List instead of an array.
      insertOrReplaceAdapter.insert(t);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(BluetoothDevice obj) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If no row has the object's ID, the statement changes nothing and no exception is raised.
      updateAdapter.handle(((BluetoothDevice)obj));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<BluetoothDevice> selectAll(SupportSQLiteQuery IBaseEntity) {
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, IBaseEntity, false, null);
    try {
      // Presizing with getCount avoids regrowth; for an empty result the list is simply empty,
      // never null.
      final List<BluetoothDevice> _result = new ArrayList<BluetoothDevice>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final BluetoothDevice _item;
        _item = readDevice(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<BluetoothDevice> selectMany(SupportSQLiteQuery IBaseEntity) {
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, IBaseEntity, false, null);
    try {
      final List<BluetoothDevice> _result = new ArrayList<BluetoothDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BluetoothDevice _item;
        _item = readDevice(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Arbitrary queries may omit columns, so each one is read only when present.
  public final BluetoothDevice readDevice(Cursor _cursor) {
    // getColumnIndex returns -1 for a column the query did not select, which the checks below rely
    // on.
    final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfName = _cursor.getColumnIndex("NAME");
    final int _cursorIndexOfLabel = _cursor.getColumnIndex("LABEL");
    final int _cursorIndexOfHardwareAddress = _cursor.getColumnIndex("HARDWARE_ADDRESS");
    final int _cursorIndexOfBtPin = _cursor.getColumnIndex("BT_PIN");
    final BluetoothDevice _item = new BluetoothDevice();
    final Long _tmpId;
    // An absent column leaves the field at whatever the new object holds, while a present NULL
    // column sets the field to null explicitly.
    if (_cursorIndexOfId != -1) {
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      _item.setName(_tmpName);
    }
    final String _tmpLabel;
    if (_cursorIndexOfLabel != -1) {
      if (_cursor.isNull(_cursorIndexOfLabel)) {
        _tmpLabel = null;
      } else {
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
      }
      _item.setLabel(_tmpLabel);
    }
    final String _tmpHardwareAddress;
    if (_cursorIndexOfHardwareAddress != -1) {
      if (_cursor.isNull(_cursorIndexOfHardwareAddress)) {
        _tmpHardwareAddress = null;
      } else {
        _tmpHardwareAddress = _cursor.getString(_cursorIndexOfHardwareAddress);
      }
      _item.setHardwareAddress(_tmpHardwareAddress);
    }
    final Integer _tmpBtPin;
    if (_cursorIndexOfBtPin != -1) {
      if (_cursor.isNull(_cursorIndexOfBtPin)) {
        _tmpBtPin = null;
      } else {
        // BT_PIN is read as a 32-bit int to match the Integer field.
        _tmpBtPin = _cursor.getInt(_cursorIndexOfBtPin);
      }
      _item.setBtPin(_tmpBtPin);
    }
    return _item;
  }

  @Override
  public List<BluetoothDevice> findByHardwareAddress(String deviceAddress) {
    // LIKE lets the caller pass % and _ wildcards; in SQLite it also ignores ASCII case by
    // default, so "aa:bb" matches "AA:BB". A null argument makes LIKE yield NULL, giving an empty
    // list.
    final String _sql = "SELECT * FROM BLUETOOTH_DEVICE WHERE HARDWARE_ADDRESS like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceAddress);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up once before the loop; a missing column throws
      // IllegalArgumentException instead of being skipped as in readDevice.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "LABEL");
      final int _cursorIndexOfHardwareAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "HARDWARE_ADDRESS");
      final int _cursorIndexOfBtPin = CursorUtil.getColumnIndexOrThrow(_cursor, "BT_PIN");
      final List<BluetoothDevice> _result = new ArrayList<BluetoothDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BluetoothDevice _item;
        _item = new BluetoothDevice();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpHardwareAddress;
        if (_cursor.isNull(_cursorIndexOfHardwareAddress)) {
          _tmpHardwareAddress = null;
        } else {
          _tmpHardwareAddress = _cursor.getString(_cursorIndexOfHardwareAddress);
        }
        _item.setHardwareAddress(_tmpHardwareAddress);
        final Integer _tmpBtPin;
        if (_cursor.isNull(_cursorIndexOfBtPin)) {
          _tmpBtPin = null;
        } else {
          _tmpBtPin = _cursor.getInt(_cursorIndexOfBtPin);
        }
        _item.setBtPin(_tmpBtPin);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's shared pool, and the
      // statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BluetoothDevice> findByLabel(String fuzzyBtLabelMatch) {
    // Same matching rules as findByHardwareAddress, applied to LABEL: for example "%van%" finds
    // labels containing "van" in any ASCII case.
    final String _sql = "SELECT * FROM BLUETOOTH_DEVICE WHERE LABEL like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fuzzyBtLabelMatch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fuzzyBtLabelMatch);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "LABEL");
      final int _cursorIndexOfHardwareAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "HARDWARE_ADDRESS");
      final int _cursorIndexOfBtPin = CursorUtil.getColumnIndexOrThrow(_cursor, "BT_PIN");
      final List<BluetoothDevice> _result = new ArrayList<BluetoothDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BluetoothDevice _item;
        _item = new BluetoothDevice();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpHardwareAddress;
        if (_cursor.isNull(_cursorIndexOfHardwareAddress)) {
          _tmpHardwareAddress = null;
        } else {
          _tmpHardwareAddress = _cursor.getString(_cursorIndexOfHardwareAddress);
        }
        _item.setHardwareAddress(_tmpHardwareAddress);
        final Integer _tmpBtPin;
        if (_cursor.isNull(_cursorIndexOfBtPin)) {
          _tmpBtPin = null;
        } else {
          _tmpBtPin = _cursor.getInt(_cursorIndexOfBtPin);
        }
        _item.setBtPin(_tmpBtPin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BluetoothDevice findByName(String btName) {
    // Unlike the LIKE lookups, = is an exact, case-sensitive match; limit 1 caps the result at one
    // row, and without ORDER BY which of several same-named rows comes back is unspecified.
    final String _sql = "SELECT * FROM BLUETOOTH_DEVICE WHERE NAME = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which `NAME = NULL` never matches, so the method returns null.
    if (btName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, btName);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "LABEL");
      final int _cursorIndexOfHardwareAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "HARDWARE_ADDRESS");
      final int _cursorIndexOfBtPin = CursorUtil.getColumnIndexOrThrow(_cursor, "BT_PIN");
      final BluetoothDevice _result;
      // No matching row yields null instead of an empty object.
      if(_cursor.moveToFirst()) {
        _result = new BluetoothDevice();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final String _tmpHardwareAddress;
        if (_cursor.isNull(_cursorIndexOfHardwareAddress)) {
          _tmpHardwareAddress = null;
        } else {
          _tmpHardwareAddress = _cursor.getString(_cursorIndexOfHardwareAddress);
        }
        _result.setHardwareAddress(_tmpHardwareAddress);
        final Integer _tmpBtPin;
        if (_cursor.isNull(_cursorIndexOfBtPin)) {
          _tmpBtPin = null;
        } else {
          _tmpBtPin = _cursor.getInt(_cursorIndexOfBtPin);
        }
        _result.setBtPin(_tmpBtPin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long count(SupportSQLiteQuery IBaseEntity) {
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, IBaseEntity, false, null);
    try {
      if(_cursor.moveToFirst()) {
        // Reads column 0 of the first row as a long, so the query must put the count first, e.g.
        // SELECT COUNT(*) FROM BLUETOOTH_DEVICE returns one row holding the total.
        return _cursor.getLong(0);
      } else {
        // A query that returns no rows counts as 0.
        return 0;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<BluetoothDevice> selectWhere(SupportSQLiteQuery IBaseEntity) {
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, IBaseEntity, false, null);
    try {
      final List<BluetoothDevice> _result = new ArrayList<BluetoothDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BluetoothDevice _item;
        _item = readDevice(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
