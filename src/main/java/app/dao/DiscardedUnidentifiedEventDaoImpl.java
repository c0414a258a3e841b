/*
 * Room-style data access for the DISCARDED_UNIDENTIFIED_EVENT table, whose four columns are id,
 * USER_ID, EVENT_ID and EVENT_TEMP_ID. The constructor builds every statement once against the
 * given database. Each method then reuses those adapters or shared statements. Writes run inside a
 * database transaction that is committed only when setTransactionSuccessful is reached. Reads map
 * each cursor row through cursorToEvent. Each method checks that it is not inside a suspending
 * transaction. The writing methods also check that they are not on the main thread. So every call
 * must come from a background thread.
 */
package app.dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.event.DiscardedUnidentifiedEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.hos.ErrorOriginConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

public final class DiscardedUnidentifiedEventDaoImpl implements DiscardedUnidentifiedEventDao {
  /**
   * The database that all adapters, shared statements and transactions in this class are built on
   * and run against.
   */
  public final RoomDatabase db;

  /**
   * Plain insert: a conflict on the primary key or another constraint aborts the statement and
   * raises an exception instead of overwriting.
   */
  public final EntityInsertionAdapter<DiscardedUnidentifiedEvent> insertionAdapter;

  /**
   * Upsert adapter used by insertOrUpdate, insertOrUpdateSingle and upsertAll; a conflicting row
   * is replaced by the new one.
   */
  public final EntityInsertionAdapter<DiscardedUnidentifiedEvent> insertOrReplaceAdapter;

  /**
   * Deletes a single row matched by its id; the other columns are not bound.
   */
  public final EntityDeletionOrUpdateAdapter<DiscardedUnidentifiedEvent> deletionAdapter;

  /**
   * Rewrites all four columns of the row whose id matches the entity's own id.
   */
  public final EntityDeletionOrUpdateAdapter<DiscardedUnidentifiedEvent> updateAdapter;

  /**
   * Reusable compiled DELETE that removes rows linked to old ELD_EVENT records; it is acquired and
   * released per call.
   */
  public final SharedSQLiteStatement deleteByEventIdStatement;

  /**
   * Same purge as the field above, but keyed by EVENT_TEMP_ID against ELD_EVENT_TEMP.
   */
  public final SharedSQLiteStatement deleteByEventTempIdStatement;

  public DiscardedUnidentifiedEventDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<DiscardedUnidentifiedEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DISCARDED_UNIDENTIFIED_EVENT` (`id`,`USER_ID`,`EVENT_ID`,`EVENT_TEMP_ID`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscardedUnidentifiedEvent value) {
        // Null wrapper values are bound as SQL NULL rather than unboxed, because unboxing a null
        // Long would throw; the same pattern repeats for every column.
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
        if (value.getEventId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEventId());
        }
        if (value.getEventTempId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEventTempId());
        }
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<DiscardedUnidentifiedEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DISCARDED_UNIDENTIFIED_EVENT` (`id`,`USER_ID`,`EVENT_ID`,`EVENT_TEMP_ID`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscardedUnidentifiedEvent value) {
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
        if (value.getEventId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEventId());
        }
        if (value.getEventTempId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEventTempId());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DiscardedUnidentifiedEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DISCARDED_UNIDENTIFIED_EVENT` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscardedUnidentifiedEvent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DiscardedUnidentifiedEvent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DISCARDED_UNIDENTIFIED_EVENT` SET `id` = ?,`USER_ID` = ?,`EVENT_ID` = ?,`EVENT_TEMP_ID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscardedUnidentifiedEvent value) {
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
        if (value.getEventId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEventId());
        }
        if (value.getEventTempId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEventTempId());
        }
        // The id is bound a second time at position 5 for the WHERE clause, so the row keeps its
        // id; a null id matches no row and updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    this.deleteByEventIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes a discarded record only when its event is older than the bound time and that
        // event appears in neither transaction-item table. Events still referenced by a
        // transaction keep their discarded record.
        final String _query = "DELETE FROM DISCARDED_UNIDENTIFIED_EVENT WHERE EVENT_ID IN (SELECT ID FROM ELD_EVENT WHERE DATE_OCCURRENCE < ? AND ID NOT IN (SELECT ELD_EVENT_ID FROM ELD_TRANSACTION_ITEM_TEMP) AND ID NOT IN (SELECT ELD_EVENT_ID FROM ELD_TRANSACTION_ITEM))";
        return _query;
      }
    };
    this.deleteByEventTempIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The temp variant checks only ELD_TRANSACTION_ITEM_TEMP, since temp events are matched by
        // ELD_EVENT_TEMP_ID there.
        final String _query = "DELETE FROM DISCARDED_UNIDENTIFIED_EVENT WHERE EVENT_TEMP_ID IN (SELECT ID FROM ELD_EVENT_TEMP WHERE DATE_OCCURRENCE < ? AND ID NOT IN (SELECT ELD_EVENT_TEMP_ID FROM ELD_TRANSACTION_ITEM_TEMP))";
        return _query;
      }
    };
  }

  @Override
  public void delete(final DiscardedUnidentifiedEvent discardedUnidentifiedEvent) {
    // Runs the delete inside a transaction; if handle throws, endTransaction runs without
    // setTransactionSuccessful and the change is rolled back.
    db.assertNotSuspendingTransaction();
    RoomDatabase _i = db;
    _i.assertNotMainThread();
    _i.beginTransaction();
    try {
      deletionAdapter.handle(discardedUnidentifiedEvent);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteEventsBefore(final Date date) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByEventIdStatement.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // When the converter yields null, NULL is bound. Then DATE_OCCURRENCE < NULL is never true in
    // SQL, so nothing is deleted.
    _tmp = ErrorOriginConverters.dateToLong(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    RoomDatabase _i = db;
    _i.assertNotMainThread();
    _i.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Releasing in finally returns the shared statement for reuse even when the update throws;
      // it happens after the transaction has ended.
      deleteByEventIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteTempEventsBefore(final Date date) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByEventTempIdStatement.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = ErrorOriginConverters.dateToLong(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    RoomDatabase _i = db;
    _i.assertNotMainThread();
    _i.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByEventTempIdStatement.release(_stmt);
    }
  }

  @Override
  public Long insert(final DiscardedUnidentifiedEvent discardedUnidentifiedEvent) {
    db.assertNotSuspendingTransaction();
    RoomDatabase _i = db;
    _i.assertNotMainThread();
    _i.beginTransaction();
    try {
      // Returns the new row id; with INSERT OR ABORT a constraint conflict throws instead, and the
      // transaction rolls back.
      long _result = insertionAdapter.insertAndReturnId(discardedUnidentifiedEvent);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final DiscardedUnidentifiedEvent[] eldSleepValue) {
    db.assertNotSuspendingTransaction();
    RoomDatabase _i = db;
    _i.assertNotMainThread();
    _i.beginTransaction();
    try {
      // All array elements are written in one transaction, so a failure on any element rolls back
      // the whole batch.
      insertOrReplaceAdapter.insert(eldSleepValue);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Long insertOrUpdateSingle(DiscardedUnidentifiedEvent model) {
    db.assertNotSuspendingTransaction();
    RoomDatabase _i = db;
    _i.assertNotMainThread();
    _i.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = insertOrReplaceAdapter.insertAndReturnId(model);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteN(DiscardedUnidentifiedEvent[] arr) {
    db.assertNotSuspendingTransaction();
    RoomDatabase _i = db;
    _i.assertNotMainThread();
    _i.beginTransaction();
    try {
      // Deletes every element by id in one transaction; the affected-row count returned by
      // handleMultiple is discarded.
      deletionAdapter.handleMultiple(arr);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public DiscardedUnidentifiedEvent findFirst(SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final DiscardedUnidentifiedEvent _result;
      // Only the first row is mapped; an empty result gives null.
      if (_cursor.moveToFirst()) {
        _result = cursorToEvent(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DiscardedUnidentifiedEvent> selectAll(SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      // The list is presized to the cursor's row count; an empty result gives an empty list, never
      // null.
      final List<DiscardedUnidentifiedEvent> _result = new ArrayList<DiscardedUnidentifiedEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscardedUnidentifiedEvent _item;
        _item = cursorToEvent(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DiscardedUnidentifiedEvent> selectWhere(SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      // Same mapping as selectAll; the filtering lives entirely in the query passed in.
      final List<DiscardedUnidentifiedEvent> _result = new ArrayList<DiscardedUnidentifiedEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscardedUnidentifiedEvent _item;
        _item = cursorToEvent(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public final DiscardedUnidentifiedEvent cursorToEvent(final Cursor _cursor) {
     // getColumnIndex returns -1 for a column absent from the query's projection. That field is
     // then left untouched on the new object, so partial projections still map.
     final int _cursorIndexOfId = _cursor.getColumnIndex("id");
     final int _cursorIndexOfUserId = _cursor.getColumnIndex("USER_ID");
     final int _cursorIndexOfEventId = _cursor.getColumnIndex("EVENT_ID");
     final int _cursorIndexOfEventTempId = _cursor.getColumnIndex("EVENT_TEMP_ID");
    final DiscardedUnidentifiedEvent model = new DiscardedUnidentifiedEvent();
      final Long _tmpId;
      if (_cursorIndexOfId != -1) {
        // isNull is checked first because getLong would read a NULL column as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        model.setId(_tmpId);
      }
      final Long _tmpUserId;
      if (_cursorIndexOfUserId != -1) {
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        model.setUserId(_tmpUserId);
      }
      final Long _tmpEventId;
      if (_cursorIndexOfEventId != -1) {
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        }
        model.setEventId(_tmpEventId);
      }
      final Long _tmpEventTempId;
      if (_cursorIndexOfEventTempId != -1) {
        if (_cursor.isNull(_cursorIndexOfEventTempId)) {
          _tmpEventTempId = null;
        } else {
          _tmpEventTempId = _cursor.getLong(_cursorIndexOfEventTempId);
        }
        model.setEventTempId(_tmpEventTempId);
      }
     return model;
  }

  @Override
  public long count(SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // Reads column 0 of the first row, so the query must put the count first; no rows gives 0.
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
  public List<DiscardedUnidentifiedEvent> selectMany(SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      // Identical to selectAll.
      final List<DiscardedUnidentifiedEvent> _result = new ArrayList<DiscardedUnidentifiedEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscardedUnidentifiedEvent _item;
        _item = cursorToEvent(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void update(final DiscardedUnidentifiedEvent discardedUnidentifiedEvent) {
    db.assertNotSuspendingTransaction();
    RoomDatabase _i = db;
    _i.assertNotMainThread();
    _i.beginTransaction();
    try {
      // Matches by id; a row that no longer exists is silently not updated, and a constraint
      // conflict aborts.
      updateAdapter.handle(discardedUnidentifiedEvent);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void upsertAll(List<DiscardedUnidentifiedEvent> model) {
    db.assertNotSuspendingTransaction();
    RoomDatabase _i = db;
    _i.assertNotMainThread();
    _i.beginTransaction();
    try {
      // Same replace semantics as insertOrUpdate, taking a List; the whole list commits or rolls
      // back together.
      insertOrReplaceAdapter.insert(model);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
