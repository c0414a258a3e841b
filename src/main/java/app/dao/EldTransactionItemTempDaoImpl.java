/*
 * Stores and reads EldTransactionItemTemp rows in the ELD_TRANSACTION_ITEM_TEMP table through a
 * Room database. The constructor builds four statement adapters: an insert that aborts on
 * conflict, an insert that replaces, a delete by ID and an update by ID. The three adapters that
 * write every column bind them the same way. Each write method wraps one adapter call in its own
 * transaction, which commits only if that call returns without throwing. Read methods run a query
 * supplied by the caller and map each cursor row through __readItem, which copes with result sets
 * that leave out any of the five columns.
 */
package app.dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

public final class EldTransactionItemTempDaoImpl implements EldTransactionItemTempDao {
  /**
   * Shared by every adapter and method; its assertions guard each call against suspending
   * transactions and, for writes, the main thread.
   */
  public final RoomDatabase database;

  /**
   * Used only by insert; a constraint conflict aborts the statement and surfaces as an exception
   * instead of overwriting a row.
   */
  public final EntityInsertionAdapter<EldTransactionItemTemp> insertAdapter;

  /**
   * Used by upsertAll, insertOrUpdate and insertOrUpdateSingle; on a conflict SQLite deletes the
   * clashing row and inserts the new one whole, so nothing is merged from the old row.
   */
  public final EntityInsertionAdapter<EldTransactionItemTemp> replaceAdapter;

  /**
   * Matches rows by ID alone; every other field of the passed entity is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<EldTransactionItemTemp> deletionAdapter;

  /**
   * Rewrites all five columns of the row whose ID equals the entity's current ID.
   */
  public final EntityDeletionOrUpdateAdapter<EldTransactionItemTemp> updateAdapter;

  public EldTransactionItemTempDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<EldTransactionItemTemp>(__db) {
      // SQL of the statement
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ELD_TRANSACTION_ITEM_TEMP` (`NEW_RECORD`,`ID`,`ELD_TRANSACTION_TEMP_ID`,`ELD_EVENT_ID`,`ELD_EVENT_TEMP_ID`) VALUES (?,?,?,?,?)";
      }

      // binds the entity's columns to the statement's parameters
      @Override
      public void bind(SupportSQLiteStatement loc, EldTransactionItemTemp val) {
        final Integer _tmp;
        // NEW_RECORD is stored as an integer: true becomes 1, false 0, and null stays NULL, so
        // __readItem can restore all three states.
        if (val.getNewRecord() == null) {
          _tmp = null;
        } else {
          _tmp = val.getNewRecord() ? 1 : 0;
        }
        if (_tmp == null) {
          loc.bindNull(1);
        } else {
          loc.bindLong(1, _tmp);
        }
        // Each nullable Long is bound as NULL instead of being unboxed, which would throw;
        // parameter numbers follow the column order in the statement text.
        if (val.getId() == null) {
          loc.bindNull(2);
        } else {
          loc.bindLong(2, val.getId());
        }
        if (val.getEldTransactionTempId() == null) {
          loc.bindNull(3);
        } else {
          loc.bindLong(3, val.getEldTransactionTempId());
        }
        if (val.getEldEventId() == null) {
          loc.bindNull(4);
        } else {
          loc.bindLong(4, val.getEldEventId());
        }
        if (val.getEldEventTempId() == null) {
          loc.bindNull(5);
        } else {
          loc.bindLong(5, val.getEldEventTempId());
        }
      }
    };
    this.replaceAdapter = new EntityInsertionAdapter<EldTransactionItemTemp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ELD_TRANSACTION_ITEM_TEMP` (`NEW_RECORD`,`ID`,`ELD_TRANSACTION_TEMP_ID`,`ELD_EVENT_ID`,`ELD_EVENT_TEMP_ID`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement loc, EldTransactionItemTemp val) {
        final Integer _tmp;
        if (val.getNewRecord() == null) {
          _tmp = null;
        } else {
          _tmp = val.getNewRecord() ? 1 : 0;
        }
        if (_tmp == null) {
          loc.bindNull(1);
        } else {
          loc.bindLong(1, _tmp);
        }
        if (val.getId() == null) {
          loc.bindNull(2);
        } else {
          loc.bindLong(2, val.getId());
        }
        if (val.getEldTransactionTempId() == null) {
          loc.bindNull(3);
        } else {
          loc.bindLong(3, val.getEldTransactionTempId());
        }
        if (val.getEldEventId() == null) {
          loc.bindNull(4);
        } else {
          loc.bindLong(4, val.getEldEventId());
        }
        if (val.getEldEventTempId() == null) {
          loc.bindNull(5);
        } else {
          loc.bindLong(5, val.getEldEventTempId());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EldTransactionItemTemp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ELD_TRANSACTION_ITEM_TEMP` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement loc, EldTransactionItemTemp val) {
        // A null ID binds NULL, and `ID = NULL` never matches in SQL, so such an entity deletes
        // nothing.
        if (val.getId() == null) {
          loc.bindNull(1);
        } else {
          loc.bindLong(1, val.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<EldTransactionItemTemp>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ELD_TRANSACTION_ITEM_TEMP` SET `NEW_RECORD` = ?,`ID` = ?,`ELD_TRANSACTION_TEMP_ID` = ?,`ELD_EVENT_ID` = ?,`ELD_EVENT_TEMP_ID` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement loc, EldTransactionItemTemp val) {
        final Integer _tmp;
        if (val.getNewRecord() == null) {
          _tmp = null;
        } else {
          _tmp = val.getNewRecord() ? 1 : 0;
        }
        if (_tmp == null) {
          loc.bindNull(1);
        } else {
          loc.bindLong(1, _tmp);
        }
        if (val.getId() == null) {
          loc.bindNull(2);
        } else {
          loc.bindLong(2, val.getId());
        }
        if (val.getEldTransactionTempId() == null) {
          loc.bindNull(3);
        } else {
          loc.bindLong(3, val.getEldTransactionTempId());
        }
        if (val.getEldEventId() == null) {
          loc.bindNull(4);
        } else {
          loc.bindLong(4, val.getEldEventId());
        }
        if (val.getEldEventTempId() == null) {
          loc.bindNull(5);
        } else {
          loc.bindLong(5, val.getEldEventTempId());
        }
        // Parameter 6 feeds the WHERE clause from the same getId value as parameter 2, so this
        // update cannot move a row to a new ID; with a null ID no row matches and nothing changes.
        if (val.getId() == null) {
          loc.bindNull(6);
        } else {
          loc.bindLong(6, val.getId());
        }
      }
    };
  }

  /**
   * Runs whatever query the caller passes, so the name does not limit the rows; no rows gives an
   * empty list, not null.
   */
  @Override
  public List<EldTransactionItemTemp> selectAll(final SupportSQLiteQuery supportSQLiteQuery) {
    this.database.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(database, supportSQLiteQuery, false, null);
    try {
      // getCount sizes the list up front, avoiding regrowth while rows are added.
      final List<EldTransactionItemTemp> _result = new ArrayList<EldTransactionItemTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EldTransactionItemTemp _item = __readItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same steps as selectAll and selectWhere; the three differ only in name.
   */
  @Override
  public List<EldTransactionItemTemp> selectMany(final SupportSQLiteQuery supportSQLiteQuery) {
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, supportSQLiteQuery, false, null);
    try {
      final List<EldTransactionItemTemp> _result = new ArrayList<EldTransactionItemTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EldTransactionItemTemp _item = __readItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps only the first row and ignores any others; an empty result gives null.
   */
  @Override
  public EldTransactionItemTemp findFirst(final SupportSQLiteQuery supportSQLiteQuery) {
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, supportSQLiteQuery, false, null);
    try {
      final EldTransactionItemTemp _result;
      if (_cursor.moveToFirst()) {
        _result = __readItem(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reads column 0 of the first row as a long, so the query must put the number first, e.g. SELECT
   * COUNT(*) FROM ... giving 7 returns 7; no rows returns 0.
   */
  @Override
  public long count(final SupportSQLiteQuery supportSQLiteQuery) {
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, supportSQLiteQuery, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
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
   * Returns the row id reported for the new row; a conflict throws instead of returning.
   */
  @Override
  public Long insert(final EldTransactionItemTemp value) {
    Long result;
    this.database.assertNotSuspendingTransaction();
    // Writes are refused on the main thread unless the database was configured to allow it.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    try {
      result = this.insertAdapter.insertAndReturnId(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

    return result;
  }

  /**
   * The whole list goes through one transaction, so a failure on any element keeps none of them.
   */
  @Override
  public void upsertAll(final List<EldTransactionItemTemp> value) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.replaceAdapter.insert(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final EldTransactionItemTemp[] value) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.replaceAdapter.insert(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns the row id of the inserted row; after a replace this is the row that took the old
   * one's place.
   */
  @Override
  public Long insertOrUpdateSingle(final EldTransactionItemTemp value) {
    Long result;
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      result = this.replaceAdapter.insertAndReturnId(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

    return result;
  }

  @Override
  public void delete(final EldTransactionItemTemp value) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // handle reports how many rows it removed, but the count is discarded, so deleting an absent
      // row is silent.
      this.deletionAdapter.handle(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * All elements are deleted inside one transaction and roll back together if any delete throws.
   */
  @Override
  public void deleteN(final EldTransactionItemTemp[] value) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.deletionAdapter.handleMultiple(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final EldTransactionItemTemp value) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // An entity whose ID matches no row changes nothing and raises no error.
      this.updateAdapter.handle(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<EldTransactionItemTemp> selectWhere(final SupportSQLiteQuery supportSQLiteQuery) {
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, supportSQLiteQuery, false, null);
    try {
      final List<EldTransactionItemTemp> _result = new ArrayList<EldTransactionItemTemp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EldTransactionItemTemp _item = __readItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Looks columns up by name on every row, so queries that select a subset or reorder columns
   * still map; a missing column gives index -1 and leaves that field as the no-argument
   * constructor set it. For example, SELECT ID, ELD_EVENT_ID fills only those two fields.
   */
  public final EldTransactionItemTemp __readItem(final Cursor _cursor) {
    final int _cursorIndexOfNewRecord = _cursor.getColumnIndex("NEW_RECORD");
    final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfEldTransactionTempId = _cursor.getColumnIndex("ELD_TRANSACTION_TEMP_ID");
    final int _cursorIndexOfEldEventId = _cursor.getColumnIndex("ELD_EVENT_ID");
    final int _cursorIndexOfEldEventTempId = _cursor.getColumnIndex("ELD_EVENT_TEMP_ID");
    final EldTransactionItemTemp _item;
    _item = new EldTransactionItemTemp();
    if (_cursorIndexOfNewRecord != -1) {
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfNewRecord)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfNewRecord);
      }
      // Any nonzero value maps to true: 1 gives true, 0 gives false and NULL gives null.
      _item.setNewRecord(_tmp == null ? null : _tmp != 0);
    }
    if (_cursorIndexOfId != -1) {
      final Long _tmp_1;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmp_1);
    }
    if (_cursorIndexOfEldTransactionTempId != -1) {
      final Long _tmp_2;
      if (_cursor.isNull(_cursorIndexOfEldTransactionTempId)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getLong(_cursorIndexOfEldTransactionTempId);
      }
      _item.setEldTransactionTempId(_tmp_2);
    }
    if (_cursorIndexOfEldEventId != -1) {
      final Long _tmp_3;
      if (_cursor.isNull(_cursorIndexOfEldEventId)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getLong(_cursorIndexOfEldEventId);
      }
      _item.setEldEventId(_tmp_3);
    }
    if (_cursorIndexOfEldEventTempId != -1) {
      final Long _tmp_4;
      if (_cursor.isNull(_cursorIndexOfEldEventTempId)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _cursor.getLong(_cursorIndexOfEldEventTempId);
      }
      _item.setEldEventTempId(_tmp_4);
    }
    return _item;
  }
}
