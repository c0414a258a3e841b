/*
 * Maps DvirVehicleComponent objects to rows of the DVIR_VEHICLE_COMPONENT table and back. The
 * constructor builds four statement adapters: plain insert, insert-or-replace, delete by ID, and
 * update by ID. Each adapter binds the entity's four fields in column order. Every write method
 * runs its adapter inside its own transaction. Every read method runs a caller-supplied
 * SupportSQLiteQuery and turns each row into an entity through mapCursor. mapCursor only fills the
 * columns that the query actually returned.
 */
package dvir.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DvirVehicleComponentDaoImpl implements DvirVehicleComponentDao {
  // Shared by all adapters and queries; every write and read in this class goes through this one
  // database.
  public final RoomDatabase database;

  public final  EntityInsertionAdapter<DvirVehicleComponent> insertAdapter;

  public final  EntityInsertionAdapter<DvirVehicleComponent> insertOrReplaceAdapter;

  public final  EntityDeletionOrUpdateAdapter<DvirVehicleComponent> deleteAdapter;

  public final  EntityDeletionOrUpdateAdapter<DvirVehicleComponent> updateAdapter;

  public DvirVehicleComponentDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR ABORT fails the statement when the ID already exists, so insert() throws instead
    // of overwriting an existing row.
    this.insertAdapter = new EntityInsertionAdapter<DvirVehicleComponent>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DVIR_VEHICLE_COMPONENT` (`ID`,`VEHICLE_PART`,`NAME`,`ACTIVE`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirVehicleComponent entity) {
        // A null ID is bound as SQL NULL, which lets SQLite assign a row ID if ID is the integer
        // primary key.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getVehiclePart());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        // SQLite has no boolean type, so Active is stored as an integer: true becomes 1, false
        // becomes 0, and null stays NULL.
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    // REPLACE removes any row with a conflicting ID before inserting, so callers can use this
    // adapter as an upsert.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<DvirVehicleComponent>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DVIR_VEHICLE_COMPONENT` (`ID`,`VEHICLE_PART`,`NAME`,`ACTIVE`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirVehicleComponent entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getVehiclePart());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    // Only the ID is bound. With a null ID the condition is `ID = NULL`, which matches no row in
    // SQL, so nothing is deleted.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DvirVehicleComponent>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DVIR_VEHICLE_COMPONENT` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirVehicleComponent entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
    // The ID is bound twice: once as position 1 in SET, which writes back the same value, and once
    // as position 5 in WHERE, which picks the row to change.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DvirVehicleComponent>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DVIR_VEHICLE_COMPONENT` SET `ID` = ?,`VEHICLE_PART` = ?,`NAME` = ?,`ACTIVE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirVehicleComponent entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getVehiclePart());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Position 5 feeds the WHERE clause. It must hold the same ID as position 1, or the update
        // would target a different row.
        if (entity.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(DvirVehicleComponent[] entity) {
    // Every write starts this way: it refuses to run on the main thread or while a suspending
    // transaction is open, then opens a transaction.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // All elements of the array are written in this one transaction. If any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
      insertOrReplaceAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(DvirVehicleComponent entity) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle returns the number of rows affected, but that count is dropped here, so callers
      // cannot tell whether a row was actually deleted.
      deleteAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Long insertOrUpdateSingle(DvirVehicleComponent entity) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite row ID of the new row. If REPLACE removed an old row
      // first, the result is the ID of the row that replaced it.
      Long _result = insertOrReplaceAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteN(DvirVehicleComponent[] vehicleComponentsWrong) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // All components are deleted inside a single transaction, so either every matching row is
      // removed or none is.
      deleteAdapter.handleMultiple(vehicleComponentsWrong);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(DvirVehicleComponent entity) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public DvirVehicleComponent findFirst(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    // Unlike the writes, the reads check only for a suspending transaction, not for the main
    // thread, and they open no transaction.
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // Only the first row is mapped; any further rows are ignored. An empty result gives null
      // rather than an exception.
      if (_cursor.moveToFirst()) {
        DvirVehicleComponent _result = mapCursor(_cursor);
        return _result;
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long count(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final long _result;
      // The count is read from column 0 of the first row, so the query must select the count as
      // its first column. For example, SELECT COUNT(*) over 3 rows gives 3. An empty cursor gives
      // 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirVehicleComponent> selectWhere(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // The list is sized from getCount up front. moveToNext starts before the first row, so the
      // loop visits every row exactly once, and an empty cursor yields an empty list.
      final List<DvirVehicleComponent> _result = new ArrayList<DvirVehicleComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirVehicleComponent _item;
        _item = mapCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirVehicleComponent> selectMany(SupportSQLiteQuery selectManySelectQuery) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, selectManySelectQuery, false, null);
    try {
      final List<DvirVehicleComponent> _result = new ArrayList<DvirVehicleComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirVehicleComponent _item;
        _item = mapCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void upsertAll(List<DvirVehicleComponent> list) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Same upsert as insertOrUpdate, but for a List. The whole list is committed or rolled back
      // together.
      insertOrReplaceAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<DvirVehicleComponent> selectAll(SupportSQLiteQuery selectAllSelectQuery) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, selectAllSelectQuery, false, null);
    try {
      final List<DvirVehicleComponent> _result = new ArrayList<DvirVehicleComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirVehicleComponent _item;
        _item = mapCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Long insert(DvirVehicleComponent entity) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The primitive long result is boxed into the Long return type. A conflicting ID aborts the
      // insert by throwing, so no result is returned in that case.
      long _result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Column indexes are looked up by name on every call. getColumnIndex gives -1 for a column the
  // query did not select. In that case the setter is skipped, and the field keeps whatever value
  // the no-argument constructor gave it.
  public final DvirVehicleComponent mapCursor(final Cursor _cursor) {
    final int _cursorIndexOfID = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfVEHICLEPART = _cursor.getColumnIndex("VEHICLE_PART");
    final int _cursorIndexOfNAME = _cursor.getColumnIndex("NAME");
    final int _cursorIndexOfACTIVE = _cursor.getColumnIndex("ACTIVE");
    DvirVehicleComponent _item = new DvirVehicleComponent();
    final Long _tmpId;
    if (_cursorIndexOfID != -1) {
      if (_cursor.isNull(_cursorIndexOfID)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfID);
      }
      _item.setId(_tmpId);
    }
    final Long _tmpVehiclePart;
    if (_cursorIndexOfVEHICLEPART != -1) {
      if (_cursor.isNull(_cursorIndexOfVEHICLEPART)) {
        _tmpVehiclePart = null;
      } else {
        _tmpVehiclePart = _cursor.getLong(_cursorIndexOfVEHICLEPART);
      }
      _item.setVehiclePart(_tmpVehiclePart);
    }
    final String _tmpName;
    if (_cursorIndexOfNAME != -1) {
      if (_cursor.isNull(_cursorIndexOfNAME)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfNAME);
      }
      _item.setName(_tmpName);
    }
    // Any nonzero integer reads back as true, so a stored 2 maps to true, 0 maps to false, and
    // NULL maps to null.
    final Boolean _tmpActive;
    if (_cursorIndexOfACTIVE != -1) {
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfACTIVE)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfACTIVE);
      }
      if (_tmp == null) {
        _tmpActive = null;
      } else {
        _tmpActive = _tmp != 0;
      }
      _item.setActive(_tmpActive);
    }
    return _item;
  }
}
