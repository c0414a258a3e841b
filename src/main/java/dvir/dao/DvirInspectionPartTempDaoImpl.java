/*
 * Reads and writes DvirInspectionPartTemp rows in the DVIR_INSPECTION_PART_TEMP table through
 * Room. It follows the same layout as DvirInspectionPartDaoImpl, except that the foreign key
 * column is DVIR_HEADER_TEMP_ID instead of DVIR_HEADER_ID. Four adapters built in the constructor
 * hold the SQL for insert, delete, replace and update. Each write method checks its context and
 * runs one adapter call in a transaction. Reads execute whatever SupportSQLiteQuery the caller
 * supplies and map every row through readRow.
 */
package dvir.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;

import java.util.ArrayList;
import java.util.List;

public final class DvirInspectionPartTempDaoImpl implements DvirInspectionPartTempDao {
  /**
   * Shared by all methods and handed to each adapter, which compiles its statement against it.
   */
  public final RoomDatabase database;

  /**
   * OR ABORT insert: a key that already exists makes the statement fail and the call throw, and
   * the existing row is left untouched.
   */
  public final EntityInsertionAdapter<DvirInspectionPartTemp> insertionAdapter;

  /**
   * Matches rows by ID only; the remaining fields of the entity play no part.
   */
  public final EntityDeletionOrUpdateAdapter<DvirInspectionPartTemp> deletionAdapter;

  /**
   * Same five bindings as insertionAdapter, but a conflicting row is deleted and replaced instead
   * of causing an abort.
   */
  public final EntityInsertionAdapter<DvirInspectionPartTemp> insertOrReplaceAdapter;

  /**
   * Overwrites all five columns of the row keyed by the entity's ID.
   */
  public final EntityDeletionOrUpdateAdapter<DvirInspectionPartTemp> updateAdapter;

  public DvirInspectionPartTempDaoImpl(RoomDatabase database) {
    super();
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<DvirInspectionPartTemp>(database) {
      @java.lang.Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DVIR_INSPECTION_PART_TEMP` (`ID`,`DVIR_HEADER_TEMP_ID`,`VEHICLE_PART`,`NAME`,`PART_ORDER`) VALUES (?,?,?,?,?)";
      }

      @java.lang.Override
      public void bind(SupportSQLiteStatement stmt, DvirInspectionPartTemp entity) {
        // A null field is bound as SQL NULL. Indexes 1 to 5 must stay in the column order written
        // in createQuery, or values land in the wrong columns.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getDvirHeaderTempId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getDvirHeaderTempId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.bindNull(3);
        } else {
          // VEHICLE_PART is an Integer, but it goes through bindLong because the statement API has
          // no int binder.
          stmt.bindLong(3, entity.getVehiclePart());
        }
        if (entity.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getName());
        }
        if (entity.getPartOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getPartOrder());
        }
      }
    };
    deletionAdapter = new EntityDeletionOrUpdateAdapter<DvirInspectionPartTemp>(database) {
      @java.lang.Override
      public String createQuery() {
        return "DELETE FROM `DVIR_INSPECTION_PART_TEMP` WHERE `ID` = ?";
      }

      @java.lang.Override
      public void bind(SupportSQLiteStatement stmt, DvirInspectionPartTemp entity) {
        // A null ID yields WHERE ID = NULL, which matches nothing, so the delete removes no row.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
    insertOrReplaceAdapter = new EntityInsertionAdapter<DvirInspectionPartTemp>(database) {
      @java.lang.Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DVIR_INSPECTION_PART_TEMP` (`ID`,`DVIR_HEADER_TEMP_ID`,`VEHICLE_PART`,`NAME`,`PART_ORDER`) VALUES (?,?,?,?,?)";
      }

      @java.lang.Override
      public void bind(SupportSQLiteStatement stmt, DvirInspectionPartTemp entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getDvirHeaderTempId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getDvirHeaderTempId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getVehiclePart());
        }
        if (entity.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getName());
        }
        if (entity.getPartOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getPartOrder());
        }
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<DvirInspectionPartTemp>(database) {
      @java.lang.Override
      public String createQuery() {
        // The ID is both written and used to find the row. Both placeholders receive the same
        // value, so the key is unchanged and the other four columns are what actually change.
        return "UPDATE OR ABORT `DVIR_INSPECTION_PART_TEMP` SET `ID` = ?,`DVIR_HEADER_TEMP_ID` = ?,`VEHICLE_PART` = ?,`NAME` = ?,`PART_ORDER` = ? WHERE `ID` = ?";
      }

      @java.lang.Override
      public void bind(SupportSQLiteStatement stmt, DvirInspectionPartTemp entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getDvirHeaderTempId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getDvirHeaderTempId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getVehiclePart());
        }
        if (entity.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getName());
        }
        if (entity.getPartOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getPartOrder());
        }
        // The sixth placeholder is the WHERE key. Example: ID 3 with PART_ORDER 2 binds 3, header,
        // part, name, 2, then 3, and only row 3 is updated. A null ID updates nothing.
        if (entity.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getId());
        }
      }
    };
  }

  /**
   * setTransactionSuccessful() is reached only when the adapter call returns without throwing. endTransaction() sits in finally and
   * runs on every path. All writes below share this order.
   */
  @Override
  public void delete(DvirInspectionPartTemp entity) {
    // Both asserts come before the transaction opens, so an illegal calling context fails without
    // leaving a transaction behind.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The count of deleted rows from handle is discarded, so a missing row passes silently.
      deletionAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * One adapter call covers the whole array between beginTransaction() and endTransaction(). An empty array changes nothing.
   */
  @Override
  public void deleteN(DvirInspectionPartTemp[] entities) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Each element is deleted in turn. An exception from any of them skips
      // setTransactionSuccessful and undoes the earlier deletions too.
      deletionAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The long from insertionAdapter.insertAndReturnId is boxed into the returned Long.
   */
  @Override
  public Long insert(DvirInspectionPartTemp entity) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The result is the rowid of the inserted row. On a conflict, OR ABORT throws before any
      // value is returned.
      long __result = insertionAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return __result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Each array element is written with INSERT OR REPLACE under one transaction. Example: if ID 9
   * holds PART_ORDER 1 and the array has ID 9 with PART_ORDER 5, row 9 ends with PART_ORDER 5, and
   * unseen IDs become new rows.
   */
  @Override
  public void insertOrUpdate(DvirInspectionPartTemp[] entities) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertOrReplaceAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Single-entity replace; the returned value is the rowid of the row now stored.
   */
  @Override
  public Long insertOrUpdateSingle(DvirInspectionPartTemp entity) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      long __result = insertOrReplaceAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return __result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public DvirInspectionPartTemp findFirst(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    DvirInspectionPartTemp result = null;
    // Passing false skips copying the cursor, and the null cancellation signal leaves the query
    // uncancellable.
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        result = readRow(_cursor);
      }
      return result;
    } finally {
      // The cursor closes in finally, even if mapping a row throws.
      _cursor.close();
    }
  }

  /**
   * List form of insertOrUpdate through insertOrReplaceAdapter.insert.
   */
  @Override
  public void upsertAll(List<DvirInspectionPartTemp> items) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // An empty list leaves the table untouched and commits an empty transaction.
      insertOrReplaceAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(DvirInspectionPartTemp entity) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The row count is ignored, so an ID with no row is a silent no-op. A key clash under OR
      // ABORT throws and rolls back.
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<DvirInspectionPartTemp> selectAll(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // The list is presized from getCount. moveToNext begins before the first row, so every row
      // is read once, and no rows gives an empty list.
      List<DvirInspectionPartTemp> result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        DvirInspectionPartTemp _item;
        _item = readRow(_cursor);
        result.add(_item);
      }
      return result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirInspectionPartTemp> selectMany(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      List<DvirInspectionPartTemp> result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        DvirInspectionPartTemp _item;
        _item = readRow(_cursor);
        result.add(_item);
      }
      return result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirInspectionPartTemp> selectWhere(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      List<DvirInspectionPartTemp> result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        DvirInspectionPartTemp _item;
        _item = readRow(_cursor);
        result.add(_item);
      }
      return result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps the current cursor row to a new entity and leaves the cursor where it is. Columns are
   * resolved by name on each call, so a partial SELECT works. Any column the query omits has index
   * -1, and its setter is skipped, leaving the value the no-argument constructor gives.
   */
  public final DvirInspectionPartTemp readRow(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("ID");
    final int _cursorIndexOfDvirHeaderTempId = cursor.getColumnIndex("DVIR_HEADER_TEMP_ID");
    final int _cursorIndexOfVehiclePart = cursor.getColumnIndex("VEHICLE_PART");
    final int _cursorIndexOfName = cursor.getColumnIndex("NAME");
    final int _cursorIndexOfPartOrder = cursor.getColumnIndex("PART_ORDER");
    DvirInspectionPartTemp _entity;
    _entity = new DvirInspectionPartTemp();
    if (_cursorIndexOfId != -1) {
      Long _tmpId;
      // The isNull check preserves SQL NULL as a null Long, which getLong alone cannot express.
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfDvirHeaderTempId != -1) {
      Long _tmpDvirHeaderTempId;
      if (cursor.isNull(_cursorIndexOfDvirHeaderTempId)) {
        _tmpDvirHeaderTempId = null;
      } else {
        _tmpDvirHeaderTempId = cursor.getLong(_cursorIndexOfDvirHeaderTempId);
      }
      _entity.setDvirHeaderTempId(_tmpDvirHeaderTempId);
    }
    if (_cursorIndexOfVehiclePart != -1) {
      Integer _tmpVehiclePart;
      if (cursor.isNull(_cursorIndexOfVehiclePart)) {
        _tmpVehiclePart = null;
      } else {
        _tmpVehiclePart = cursor.getInt(_cursorIndexOfVehiclePart);
      }
      _entity.setVehiclePart(_tmpVehiclePart);
    }
    if (_cursorIndexOfName != -1) {
      String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfPartOrder != -1) {
      Integer _tmpPartOrder;
      if (cursor.isNull(_cursorIndexOfPartOrder)) {
        _tmpPartOrder = null;
      } else {
        // PART_ORDER is read with getInt, so stored values beyond int range would not round-trip.
        _tmpPartOrder = cursor.getInt(_cursorIndexOfPartOrder);
      }
      _entity.setPartOrder(_tmpPartOrder);
    }
    return _entity;
  }

  @Override
  public long count(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return _cursor.getLong(0);
      } else {
        return 0L;
      }
    } finally {
      _cursor.close();
    }
  }
}
