/*
 * Stores and reads rows of the DVIR_INSP_PART_TEMP_COMP link table through a Room database; each
 * row pairs a temp inspection part id with a vehicle component id. The constructor builds four
 * statement adapters over the one shared database: an insert that aborts on conflict, an insert
 * that replaces on conflict, a delete and an update. The delete and the update locate a row by
 * both ids. Each write checks the thread, runs one adapter inside a transaction and marks it
 * successful only if the adapter returns. Reads map caller-built queries through one converter, or
 * join to DVIR_VEHICLE_COMPONENT to list a temp part's components.
 */
package dvir.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * All members work on the single RoomDatabase passed to the constructor. The four adapters are
 * created there once and reused on every write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DvirInspPartTempCompDaoImpl implements DvirInspPartTempCompDao {
  // This database is shared by the adapters and the queries. Writes also use it to check the
  // thread and to open and end transactions; reads use it only for the suspending-transaction
  // check and the query.
  public final RoomDatabase __db;

  // Used only by insert(). With OR ABORT, a row that clashes with a constraint makes the statement
  // fail instead of replacing what is stored.
  public final EntityInsertionAdapter<DvirInspPartTempComp> __insertionAdapterOfDvirInspPartTempComp;

  // Used by insertOrUpdate, insertOrUpdateSingle and upsertAll. OR REPLACE has SQLite delete a row
  // that clashes on a unique or primary key and then insert, so such a clash does not throw.
  public final EntityInsertionAdapter<DvirInspPartTempComp> __insertionAdapterOfDvirInspPartTempComp_1;

  // Used by delete and deleteN. It removes a row only when both the temp part id and the component
  // id equal the entity's.
  public final EntityDeletionOrUpdateAdapter<DvirInspPartTempComp> __deletionAdapterOfDvirInspPartTempComp;

  // Used by update, and it locates the row by the same two ids that it writes.
  public final EntityDeletionOrUpdateAdapter<DvirInspPartTempComp> __updateAdapterOfDvirInspPartTempComp;

  public DvirInspPartTempCompDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDvirInspPartTempComp = new EntityInsertionAdapter<DvirInspPartTempComp>(__db) {
      @Override
      public String createQuery() {
        // A constraint clash makes this statement fail. The exception leaves insert() before the
        // success mark, so endTransaction rolls the insert back.
        return "INSERT OR ABORT INTO `DVIR_INSP_PART_TEMP_COMP` (`DVIR_INSPECTION_PART_TEMP_ID`,`DVIR_VEHICLE_COMPONENT_ID`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirInspPartTempComp value) {
        // Placeholder 1 is the temp part id and 2 is the component id, matching the column list. A
        // null id takes the bindNull branch, and only non-null ids reach bindLong.
        if (value.getPartId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getComponentId());
        }
      }
    };
    this.__insertionAdapterOfDvirInspPartTempComp_1 = new EntityInsertionAdapter<DvirInspPartTempComp>(__db) {
      @Override
      public String createQuery() {
        // This adapter binds the same columns in the same order as the abort adapter and only the
        // conflict clause differs. Each bind method must match the column list of its own SQL.
        return "INSERT OR REPLACE INTO `DVIR_INSP_PART_TEMP_COMP` (`DVIR_INSPECTION_PART_TEMP_ID`,`DVIR_VEHICLE_COMPONENT_ID`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirInspPartTempComp value) {
        if (value.getPartId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getComponentId());
        }
      }
    };
    this.__deletionAdapterOfDvirInspPartTempComp = new EntityDeletionOrUpdateAdapter<DvirInspPartTempComp>(__db) {
      @Override
      public String createQuery() {
        // A comparison against a bound NULL is never true in SQL, so an entity with either id null
        // removes nothing, even if a stored row has null ids.
        return "DELETE FROM `DVIR_INSP_PART_TEMP_COMP` WHERE `DVIR_INSPECTION_PART_TEMP_ID` = ? AND `DVIR_VEHICLE_COMPONENT_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirInspPartTempComp value) {
        if (value.getPartId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getComponentId());
        }
      }
    };
    this.__updateAdapterOfDvirInspPartTempComp = new EntityDeletionOrUpdateAdapter<DvirInspPartTempComp>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DVIR_INSP_PART_TEMP_COMP` SET `DVIR_INSPECTION_PART_TEMP_ID` = ?,`DVIR_VEHICLE_COMPONENT_ID` = ? WHERE `DVIR_INSPECTION_PART_TEMP_ID` = ? AND `DVIR_VEHICLE_COMPONENT_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirInspPartTempComp value) {
        // Slots 1 and 2 fill the SET list and slots 3 and 4 the WHERE clause, all from the same
        // two getters. The row found by its pair is therefore rewritten with that same pair, and a
        // null id finds no row.
        if (value.getPartId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getComponentId());
        }
        if (value.getPartId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getComponentId());
        }
      }
    };
  }

  // setTransactionSuccessful() is reached only when the adapter call returns normally. endTransaction() in finally runs on every path,
  // including an exception.
  @Override
  public Long insert(final DvirInspPartTempComp entity) {
    // These checks come before beginTransaction, so a call from a disallowed thread or context
    // throws before any transaction exists.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The Long returned is the rowid SQLite reports for the inserted row.
      final Long _result = __insertionAdapterOfDvirInspPartTempComp.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // This uses the same call order as insert(). setTransactionSuccessful() runs only after the whole array has passed
  // through insert() without throwing.
  @Override
  public void insertOrUpdate(final DvirInspPartTempComp... entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDvirInspPartTempComp_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This single-entity replace-insert differs from insertOrUpdate by returning the rowid of the
  // row that now holds the pair.
  @Override
  public Long insertOrUpdateSingle(final DvirInspPartTempComp entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfDvirInspPartTempComp_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<DvirInspPartTempComp> entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The list is written in one transaction. If any element throws, the elements already
      // written from this list are rolled back too, and an empty list commits with no change.
      __insertionAdapterOfDvirInspPartTempComp_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DvirInspPartTempComp entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is dropped, so deleting an entity that
      // matches nothing still commits normally.
      __deletionAdapterOfDvirInspPartTempComp.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteN(final DvirInspPartTempComp... entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All the deletes share one transaction, so an exception partway through restores the rows
      // this call had already deleted.
      __deletionAdapterOfDvirInspPartTempComp.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DvirInspPartTempComp entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // An entity whose pair matches no row updates nothing, and the transaction still commits.
      __updateAdapterOfDvirInspPartTempComp.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DvirInspPartTempComp> selectAll(final SupportSQLiteQuery query) {
    // Reads perform only this check. They do not assert the main thread and start no transaction
    // of their own.
    __db.assertNotSuspendingTransaction();
    // The caller supplies the whole query. Each row goes through the lenient converter below, so
    // the query may leave out either link column.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized from getCount, and moveToNext starts before the first row, so zero
      // rows give an empty list.
      final List<DvirInspPartTempComp> _result = new ArrayList<DvirInspPartTempComp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirInspPartTempComp _item = __entityCursorConverter_DvirInspPartTempComp(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor on every path, including an exception while mapping.
      _cursor.close();
    }
  }

  @Override
  public List<DvirVehicleComponent> findVehiclesByPartId(final Long partId) {
    // Only link rows whose component id is found in DVIR_VEHICLE_COMPONENT survive the inner join.
    // Each surviving link row adds one component, so the result mirrors that part's link rows.
    final String _sql = "SELECT V.* FROM DVIR_INSP_PART_TEMP_COMP IPTP INNER JOIN DVIR_VEHICLE_COMPONENT V ON V.ID = IPTP.DVIR_VEHICLE_COMPONENT_ID WHERE IPTP.DVIR_INSPECTION_PART_TEMP_ID = ?";
    // The statement is taken from a pool with room for one argument, and release in the finally
    // block gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null partId is bound through bindNull, and any other value through bindLong.
    if (partId == null) {
      // Binding NULL makes the WHERE test never true, so a null partId returns an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, partId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw at once if the joined row lacks any of the four columns, which V.*
      // always supplies from DVIR_VEHICLE_COMPONENT.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfVehiclePart = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_PART");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVE");
      final List<DvirVehicleComponent> _result = new ArrayList<DvirVehicleComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirVehicleComponent _item;
        _item = new DvirVehicleComponent();
        final Long _tmpId;
        // isNull is checked before each read because getLong and getInt would not return a stored
        // NULL as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpVehiclePart;
        if (_cursor.isNull(_cursorIndexOfVehiclePart)) {
          _tmpVehiclePart = null;
        } else {
          _tmpVehiclePart = _cursor.getLong(_cursorIndexOfVehiclePart);
        }
        _item.setVehiclePart(_tmpVehiclePart);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        // The integer ACTIVE maps to a Boolean: NULL stays null, 0 gives false, and any non-zero
        // value, for example 1 or 5, gives true.
        _item.setActive(_tmpActive == null ? null : _tmpActive != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release comes after the cursor is closed, so the pooled statement is not reused while its
      // cursor is still open.
      _statement.release();
    }
  }

  @Override
  public List<DvirInspPartTempComp> selectWhere(final SupportSQLiteQuery query) {
    // This body matches selectAll and selectMany, so which rows are returned depends only on the
    // query supplied.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<DvirInspPartTempComp> _result = new ArrayList<DvirInspPartTempComp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirInspPartTempComp _item = __entityCursorConverter_DvirInspPartTempComp(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirInspPartTempComp> selectMany(final SupportSQLiteQuery query) {
    // This is the third method with this same body; a caller may use any of the three with the
    // same query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<DvirInspPartTempComp> _result = new ArrayList<DvirInspPartTempComp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirInspPartTempComp _item = __entityCursorConverter_DvirInspPartTempComp(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long count(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final long _result;
      // The count must be in column 0 of the first row, as SELECT COUNT(*) places it. If the query
      // returns no row at all, moveToFirst is false and 0 comes back.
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

  // Reads the current row without moving the cursor. A column the query did not select gets index
  // -1, so its setter is skipped and the new DvirInspPartTempComp keeps its starting value for
  // that field.
  public final DvirInspPartTempComp __entityCursorConverter_DvirInspPartTempComp(
      final Cursor cursor) {
    final int _cursorIndexOfPartId = cursor.getColumnIndex("DVIR_INSPECTION_PART_TEMP_ID");
    final int _cursorIndexOfComponentId = cursor.getColumnIndex("DVIR_VEHICLE_COMPONENT_ID");
    final DvirInspPartTempComp _item;
    _item = new DvirInspPartTempComp();
    final Long _tmpPartId;
    if (_cursorIndexOfPartId != -1) {
      if (cursor.isNull(_cursorIndexOfPartId)) {
        _tmpPartId = null;
      } else {
        _tmpPartId = cursor.getLong(_cursorIndexOfPartId);
      }
      _item.setPartId(_tmpPartId);
    }
    final Long _tmpComponentId;
    if (_cursorIndexOfComponentId != -1) {
      if (cursor.isNull(_cursorIndexOfComponentId)) {
        _tmpComponentId = null;
      } else {
        _tmpComponentId = cursor.getLong(_cursorIndexOfComponentId);
      }
      _item.setComponentId(_tmpComponentId);
    }
    return _item;
  }
}
