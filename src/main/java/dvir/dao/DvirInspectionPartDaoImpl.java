/*
 * Stores and loads DvirInspectionPart objects in the DVIR_INSPECTION_PART table through Room. The
 * constructor builds four statement adapters, one per kind of write. Each write method first
 * checks the calling context, then wraps a single adapter call in its own transaction. The read
 * methods run a caller-built SupportSQLiteQuery through DBUtil.query and turn cursor rows into
 * entities with readRow, so the caller's SQL decides which rows and columns come back. The only
 * state is the database and the four adapters, and all of them are fixed at construction.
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
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;

import java.util.ArrayList;
import java.util.List;

public final class DvirInspectionPartDaoImpl implements DvirInspectionPartDao {
  /**
   * Every method queries this database, and each adapter is built on it so that its statement is
   * compiled against the same connection.
   */
  public final RoomDatabase database;

  /**
   * Plain insert of all five columns. A row whose key already exists makes SQLite abort the
   * statement, so the call throws instead of overwriting the row.
   */
  public final EntityInsertionAdapter<DvirInspectionPart> insertionAdapter;

  /**
   * Deletes by ID alone; no other field of the passed entity is read.
   */
  public final EntityDeletionOrUpdateAdapter<DvirInspectionPart> deletionAdapter;

  /**
   * Binds exactly like insertionAdapter, but under OR REPLACE a row that conflicts on a key is
   * removed and the new row is written in its place.
   */
  public final EntityInsertionAdapter<DvirInspectionPart> insertOrReplaceAdapter;

  /**
   * Rewrites every column of the row found by the entity's ID; the ID is bound twice, once for SET
   * and once for WHERE.
   */
  public final EntityDeletionOrUpdateAdapter<DvirInspectionPart> updateAdapter;

  public DvirInspectionPartDaoImpl(RoomDatabase database) {
    super();
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<DvirInspectionPart>(database) {
      @java.lang.Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DVIR_INSPECTION_PART` (`ID`,`DVIR_HEADER_ID`,`VEHICLE_PART`,`NAME`,`PART_ORDER`) VALUES (?,?,?,?,?)";
      }

      @java.lang.Override
      public void bind(SupportSQLiteStatement stmt, DvirInspectionPart entity) {
        // Each nullable field binds SQL NULL when it is unset, and parameters 1 to 5 follow the
        // column order in createQuery.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getDvirHeaderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getDvirHeaderId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.bindNull(3);
        } else {
          // The Integer is widened to long because SupportSQLiteStatement binds integers only
          // through bindLong.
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
    deletionAdapter = new EntityDeletionOrUpdateAdapter<DvirInspectionPart>(database) {
      @java.lang.Override
      public String createQuery() {
        return "DELETE FROM `DVIR_INSPECTION_PART` WHERE `ID` = ?";
      }

      @java.lang.Override
      public void bind(SupportSQLiteStatement stmt, DvirInspectionPart entity) {
        // With a null ID the clause becomes ID = NULL, which is never true in SQL, so no row is
        // deleted.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
    insertOrReplaceAdapter = new EntityInsertionAdapter<DvirInspectionPart>(database) {
      @java.lang.Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DVIR_INSPECTION_PART` (`ID`,`DVIR_HEADER_ID`,`VEHICLE_PART`,`NAME`,`PART_ORDER`) VALUES (?,?,?,?,?)";
      }

      @java.lang.Override
      public void bind(SupportSQLiteStatement stmt, DvirInspectionPart entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getDvirHeaderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getDvirHeaderId());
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
    updateAdapter = new EntityDeletionOrUpdateAdapter<DvirInspectionPart>(database) {
      @java.lang.Override
      public String createQuery() {
        // SET and WHERE both take the entity's own ID, so the key never changes and only the other
        // four columns are rewritten.
        return "UPDATE OR ABORT `DVIR_INSPECTION_PART` SET `ID` = ?,`DVIR_HEADER_ID` = ?,`VEHICLE_PART` = ?,`NAME` = ?,`PART_ORDER` = ? WHERE `ID` = ?";
      }

      @java.lang.Override
      public void bind(SupportSQLiteStatement stmt, DvirInspectionPart entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getDvirHeaderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getDvirHeaderId());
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
        // Parameter 6 feeds the WHERE clause. Example: an entity with ID 7 and NAME "Brakes" binds
        // 7, header, part, "Brakes", order, then 7 again, so only row 7 changes. A null ID matches
        // no row and nothing is updated.
        if (entity.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getId());
        }
      }
    };
  }

  /**
   * Every write has the same shape. setTransactionSuccessful() runs only if the adapter call returns normally, and endTransaction()
   * runs in finally on every path, including when the adapter throws.
   */
  @Override
  public void delete(DvirInspectionPart entity) {
    // The asserts run before beginTransaction, so a call from a disallowed context throws before
    // any transaction is opened.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle returns the number of deleted rows, and this method drops that count; deleting an
      // entity with no matching row is not an error.
      deletionAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * All entities go through one adapter call between beginTransaction() and endTransaction(). An empty array leaves the table
   * unchanged.
   */
  @Override
  public void deleteN(DvirInspectionPart[] entities) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Deletes run one element at a time. If any element fails, setTransactionSuccessful is
      // skipped and rows already deleted from the array are rolled back as well.
      deletionAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the long from insertionAdapter.insertAndReturnId, boxed into Long.
   */
  @Override
  public Long insert(DvirInspectionPart entity) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The value is the rowid SQLite reports for the new row. Because the statement uses OR
      // ABORT, a conflict throws here instead of returning a value.
      long __result = insertionAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return __result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes each element with INSERT OR REPLACE inside one transaction. Example: row ID 4 exists
   * with NAME "Mirror" and the array holds ID 4 with NAME "Horn"; afterwards a single row ID 4
   * named "Horn" remains, and elements with new IDs are added.
   */
  @Override
  public void insertOrUpdate(DvirInspectionPart[] entities) {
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
   * Single-entity form of insertOrUpdate. It returns the rowid of the row just written, which
   * after a replace is the new row.
   */
  @Override
  public Long insertOrUpdateSingle(DvirInspectionPart entity) {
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
  public DvirInspectionPart findFirst(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    DvirInspectionPart result = null;
    // false leaves the cursor uncopied, and the null signal means the query cannot be cancelled
    // from outside.
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        result = readRow(_cursor);
      }
      return result;
    } finally {
      // Closing in finally releases the cursor even when readRow throws.
      _cursor.close();
    }
  }

  /**
   * List counterpart of insertOrUpdate, done through insertOrReplaceAdapter.insert.
   */
  @Override
  public void upsertAll(List<DvirInspectionPart> items) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // An empty list writes nothing, yet an empty transaction still commits.
      insertOrReplaceAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(DvirInspectionPart entity) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The affected-row count is discarded. An entity whose ID has no row changes nothing and
      // does not throw, while a key conflict aborts and throws.
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<DvirInspectionPart> selectAll(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // getCount presizes the list. moveToNext starts before the first row and visits each row
      // once, so an empty result yields an empty list, never null.
      List<DvirInspectionPart> result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        DvirInspectionPart _item;
        _item = readRow(_cursor);
        result.add(_item);
      }
      return result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirInspectionPart> selectMany(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      List<DvirInspectionPart> result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        DvirInspectionPart _item;
        _item = readRow(_cursor);
        result.add(_item);
      }
      return result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirInspectionPart> selectWhere(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      List<DvirInspectionPart> result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        DvirInspectionPart _item;
        _item = readRow(_cursor);
        result.add(_item);
      }
      return result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one entity from the cursor's current row without moving the cursor. Columns are found
   * by name, so a query selecting fewer columns or a different order still maps. A column that is
   * absent has index -1, and its field is left as the no-argument constructor set it. The lookups
   * run again for every row that the list methods read.
   */
  public final DvirInspectionPart readRow(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("ID");
    final int _cursorIndexOfDvirHeaderId = cursor.getColumnIndex("DVIR_HEADER_ID");
    final int _cursorIndexOfVehiclePart = cursor.getColumnIndex("VEHICLE_PART");
    final int _cursorIndexOfName = cursor.getColumnIndex("NAME");
    final int _cursorIndexOfPartOrder = cursor.getColumnIndex("PART_ORDER");
    DvirInspectionPart _entity;
    _entity = new DvirInspectionPart();
    if (_cursorIndexOfId != -1) {
      Long _tmpId;
      // isNull is checked first so that SQL NULL stays a null Long; getLong itself can never
      // return null.
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfDvirHeaderId != -1) {
      Long _tmpDvirHeaderId;
      if (cursor.isNull(_cursorIndexOfDvirHeaderId)) {
        _tmpDvirHeaderId = null;
      } else {
        _tmpDvirHeaderId = cursor.getLong(_cursorIndexOfDvirHeaderId);
      }
      _entity.setDvirHeaderId(_tmpDvirHeaderId);
    }
    if (_cursorIndexOfVehiclePart != -1) {
      Integer _tmpVehiclePart;
      if (cursor.isNull(_cursorIndexOfVehiclePart)) {
        _tmpVehiclePart = null;
      } else {
        // getInt returns an int, so a stored value outside int range would not come back intact.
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
