/*
 * Stores and loads Timezone objects in the TIMEZONE table through the Room database given to the
 * constructor. Four adapters built once in the constructor cover plain insert, insert-or-replace,
 * delete by ID and update by ID. Each write method wraps one adapter call in a transaction. Reads
 * run a query the caller supplies through DBUtil.query, map rows with readEntity() and close the
 * cursor in finally. Only the columns ID, NAME and ACTIVE are written or read, and ACTIVE holds
 * the Boolean as 1, 0 or NULL.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.Timezone;

import java.util.ArrayList;
import java.util.List;

public final class TimezoneDaoImpl implements TimezoneDao {
  /**
   * Every read and write goes through this one database: reads query it and writes begin and end
   * their transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Created once in the constructor and reused by insert(); a conflicting row makes its OR ABORT
   * statement fail with an error rather than overwrite.
   */
  public final EntityInsertionAdapter<Timezone> insertAdapter;

  /**
   * Shared by insertOrUpdate(), insertOrUpdateSingle() and upsertAll().
   */
  public final EntityInsertionAdapter<Timezone> insertOrReplaceAdapter;

  public final EntityDeletionOrUpdateAdapter<Timezone> deleteAdapter;

  /**
   * Rewrites NAME and ACTIVE of the row whose ID matches the entity's.
   */
  public final EntityDeletionOrUpdateAdapter<Timezone> updateAdapter;

  public TimezoneDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Timezone>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TIMEZONE` (`ID`,`NAME`,`ACTIVE`) VALUES (?,?,?)";
      }

      // Indexes 1 to 3 follow the column list in createQuery(), so the two must change together.
      @Override
      public void bind(SupportSQLiteStatement statement,
          Timezone entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final Integer _tmp;
        // ACTIVE is stored as an integer: true binds 1, false binds 0 and null binds NULL, the
        // inverse of the mapping in readEntity().
        _tmp = entity.getActive() == null ? null : (entity.getActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<Timezone>(database) {
      @Override
      public String createQuery() {
        // On a clash with a stored row on a unique column, OR REPLACE removes that row and inserts
        // this one with all three values. A null NAME here therefore leaves NAME NULL instead of
        // keeping the old name.
        return "INSERT OR REPLACE INTO `TIMEZONE` (`ID`,`NAME`,`ACTIVE`) VALUES (?,?,?)";
      }

      // Same three values in the same order as the plain insert's bind(), so change both together.
      @Override
      public void bind(SupportSQLiteStatement statement,
          Timezone entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final Integer _tmp;
        _tmp = entity.getActive() == null ? null : (entity.getActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Timezone>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TIMEZONE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          Timezone entity) {
        // Only the ID is bound; a null ID compares as NULL, which matches no row, so nothing is
        // deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Timezone>(database) {
      @Override
      public String createQuery() {
        // The SET value and the WHERE key for ID come from the same entity field. An entity with
        // ID 3 runs SET ID = 3, ... WHERE ID = 3, so a row can never be renumbered this way.
        return "UPDATE OR ABORT `TIMEZONE` SET `ID` = ?,`NAME` = ?,`ACTIVE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          Timezone entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final Integer _tmp;
        _tmp = entity.getActive() == null ? null : (entity.getActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // Index 4 is the WHERE placeholder; binding NULL there selects no row, so the update
        // changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
      }
    };
  }

  @Override
  public long count(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    // No cursor copy is requested and no cancellation signal is passed.
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final long _result;
      // Reads the first column of the first row, which is what a COUNT(*) query returns; an empty
      // result yields 0.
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

  @Override
  public List<Timezone> selectAll(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // Capacity comes from getCount(). The loop starts before row 0, so an empty result yields an
      // empty list rather than null.
      final List<Timezone> _result = new ArrayList<Timezone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Timezone _item;
        _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<Timezone> selectMany(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // Same body as selectAll(); which rows come back depends only on the SQL the caller passes.
      final List<Timezone> _result = new ArrayList<Timezone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Timezone _item;
        _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<Timezone> selectWhere(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // Also the same as selectAll(); the query argument alone decides the rows.
      final List<Timezone> _result = new ArrayList<Timezone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Timezone _item;
        _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * beginTransaction() comes after assertNotSuspendingTransaction() and assertNotMainThread(). setTransactionSuccessful() runs only if the adapter returns without throwing, and endTransaction()
   * always runs in finally.
   */
  @Override
  public void delete(Timezone param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The row count from handle() is discarded, so a Timezone whose ID is not in the table is
      // deleted without error.
      deleteAdapter.handle(((Timezone)param));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteN(Timezone[] param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    // The whole array is deleted under this single transaction: if one delete throws, the earlier
    // ones in this call roll back.
    database.beginTransaction();
    try {
      // This needs a Timezone[] at runtime. A plain Object[] fails the cast inside the try, so setTransactionSuccessful()
      // is skipped while endTransaction() still runs.
      deleteAdapter.handleMultiple(((Timezone[])param));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Long insert(Timezone param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Boxes the long returned by insertAndReturnId().
      final long _tmp = insertAdapter.insertAndReturnId(((Timezone)param));
      // Reached only when the insert returns; an OR ABORT constraint failure throws past it, and
      // endTransaction() rolls back.
      database.setTransactionSuccessful();
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(Timezone[] param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Elements are written one after another in this transaction, so a failure on any one undoes
      // those before it; an empty array writes nothing.
      insertOrReplaceAdapter.insert(((Timezone[])param));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Long insertOrUpdateSingle(Timezone param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the written row, which insertOrUpdate() does not.
      final long _tmp = insertOrReplaceAdapter.insertAndReturnId(((Timezone)param));
      database.setTransactionSuccessful();
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Timezone findFirst(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final Timezone _result;
      // Maps the first row only; no rows returns null.
      if (_cursor.moveToFirst()) {
        _result = readEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void upsertAll(List<Timezone> list) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // List form of insertOrUpdate(), with the same replace adapter and the same all-or-nothing
      // transaction.
      insertOrReplaceAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(Timezone param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The affected-row count is dropped; an unmatched ID changes nothing and raises nothing.
      updateAdapter.handle(((Timezone)param));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Columns missing from the result set leave the matching fields unset.
  public final Timezone readEntity(final Cursor _cursor) {
    // Looked up by name, so the query's column order does not matter; an absent column gives -1,
    // and its field is skipped.
    final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfName = _cursor.getColumnIndex("NAME");
    final int _cursorIndexOfActive = _cursor.getColumnIndex("ACTIVE");
    final Timezone _item;
    _item = new Timezone();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // isNull() is tested before getLong() so a NULL ID stays null rather than turning into a
      // number.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      _item.setName(_tmpName);
    }
    if (_cursorIndexOfActive != -1) {
      final Boolean _tmpActive;
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfActive)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfActive);
      }
      // Any non-zero value maps to true, for example 5, while 0 maps to false and NULL to null.
      _tmpActive = _tmp == null ? null : _tmp != 0;
      _item.setActive(_tmpActive);
    }
    return _item;
  }
}
