/*
 * Maps Jurisdiction objects to and from rows of the JURISDICTION table, using the Room database
 * passed to the constructor. The constructor builds four statement adapters once: plain insert,
 * insert-or-replace, delete by ID and update by ID. Every write method then runs one of them
 * inside a transaction. Reads take a query the caller builds, run it through DBUtil.query and turn
 * each cursor row into an object with readEntity(), so only columns named ID, NAME, DESCRIPTION or
 * ACTIVE fill any field. The Boolean ACTIVE field is stored as 1, 0 or NULL.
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
import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the JURISDICTION table. Each write method runs its adapter between beginTransaction() and endTransaction(), and each
 * read closes its cursor before returning.
 */
public final class JurisdictionDaoImpl implements JurisdictionDao {
  /**
   * Every method goes through this one database: reads run their queries on it, and writes begin,
   * mark and end their transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Built once here and reused by every insert() call; its OR ABORT clause makes a conflicting row
   * fail with an exception instead of overwriting what is stored.
   */
  public final EntityInsertionAdapter<Jurisdiction> insertAdapter;

  /**
   * Shared by insertOrUpdate(), insertOrUpdateSingle() and upsertAll(), so a change to its SQL or
   * binding changes all three.
   */
  public final EntityInsertionAdapter<Jurisdiction> insertOrReplaceAdapter;

  /**
   * Deletes by ID alone; NAME, DESCRIPTION and ACTIVE of the entity passed in play no part.
   */
  public final EntityDeletionOrUpdateAdapter<Jurisdiction> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<Jurisdiction> updateAdapter;

  public JurisdictionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Jurisdiction>(database) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict undoes only this statement and raises an error,
        // which the calling method lets escape before setTransactionSuccessful().
        return "INSERT OR ABORT INTO `JURISDICTION` (`ID`,`NAME`,`DESCRIPTION`,`ACTIVE`) VALUES (?,?,?,?)";
      }

      // Placeholder indexes are 1-based and must follow the column order in createQuery(), so moving a
      // column in the SQL means renumbering here.
      @Override
      public void bind(SupportSQLiteStatement statement,
          Jurisdiction entity) {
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
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        final Integer _tmp;
        // SQLite has no Boolean type, so ACTIVE is written as an integer: true becomes 1, false
        // becomes 0 and a null Boolean stays NULL, the reverse of what readEntity() does.
        _tmp = entity.getActive() == null ? null : (entity.getActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<Jurisdiction>(database) {
      @Override
      public String createQuery() {
        // When the new row clashes with a stored one on a unique column, OR REPLACE removes the
        // stored row and writes this one whole. Example: a stored row with NAME "A" and
        // DESCRIPTION "x", replaced by an entity with NAME "B" and a null description, ends as
        // NAME "B" and DESCRIPTION NULL; nothing is merged.
        return "INSERT OR REPLACE INTO `JURISDICTION` (`ID`,`NAME`,`DESCRIPTION`,`ACTIVE`) VALUES (?,?,?,?)";
      }

      // Binds the same four values in the same order as the plain insert's bind(), so the two must
      // be changed together.
      @Override
      public void bind(SupportSQLiteStatement statement,
          Jurisdiction entity) {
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
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        final Integer _tmp;
        _tmp = entity.getActive() == null ? null : (entity.getActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Jurisdiction>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JURISDICTION` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          Jurisdiction entity) {
        // A null ID binds NULL, and since ID = NULL is never true in SQL, such an entity deletes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Jurisdiction>(database) {
      @Override
      public String createQuery() {
        // ID appears both in SET and in WHERE, and both take the entity's own ID. An entity with
        // ID 7 therefore runs SET ID = 7, ... WHERE ID = 7, which rewrites the other columns but
        // cannot move a row to a new ID.
        return "UPDATE OR ABORT `JURISDICTION` SET `ID` = ?,`NAME` = ?,`DESCRIPTION` = ?,`ACTIVE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          Jurisdiction entity) {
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
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        final Integer _tmp;
        _tmp = entity.getActive() == null ? null : (entity.getActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Placeholder 5 is the WHERE key; a null ID here matches no row, so the update changes
        // nothing and does not throw.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
      }
    };
  }

  @Override
  public long count(SupportSQLiteQuery query) {
    // Reads run only this check and open no transaction of their own.
    database.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor, and null passes no cancellation
    // signal.
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final long _result;
      // Only column 0 of the first row is read, so the query should return one value, as SELECT
      // COUNT(*) FROM JURISDICTION does. An empty result gives 0 rather than an exception, and
      // extra rows or columns are ignored.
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
  public List<Jurisdiction> selectAll(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // The list is sized from the row count up front, for example 25 rows gives capacity 25. A
      // cursor starts before the first row, so the first moveToNext() lands on row 0, and an empty
      // result returns an empty list, never null.
      final List<Jurisdiction> _result = new ArrayList<Jurisdiction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Jurisdiction _item;
        _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<Jurisdiction> selectMany(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // Same steps as selectAll(); any filtering lives entirely in the SQL of the query the caller
      // passes.
      final List<Jurisdiction> _result = new ArrayList<Jurisdiction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Jurisdiction _item;
        _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<Jurisdiction> selectWhere(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // Runs exactly as selectAll() and selectMany() do; the method name does not change the
      // statement, only the query argument does.
      final List<Jurisdiction> _result = new ArrayList<Jurisdiction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Jurisdiction _item;
        _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keep this order: assertNotSuspendingTransaction() and assertNotMainThread() run before beginTransaction(). setTransactionSuccessful() is reached only when the adapter call
   * returns, and endTransaction() runs in every case, including a failed cast.
   */
  @Override
  public void delete(Jurisdiction param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle() returns how many rows were removed, and that count is dropped, so deleting an
      // entity whose ID is not stored finishes normally.
      deleteAdapter.handle(((Jurisdiction)param));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteN(Jurisdiction[] param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    // All deletes for the array share this one transaction, so a throw partway through rolls back
    // the rows already deleted in this call.
    database.beginTransaction();
    try {
      // The cast needs an array whose runtime type is Jurisdiction[]. An Object[] that merely
      // holds Jurisdictions throws ClassCastException inside the try, so setTransactionSuccessful() is skipped.
      deleteAdapter.handleMultiple(((Jurisdiction[])param));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Long insert(Jurisdiction param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The primitive long from insertAndReturnId() is boxed into the Long result.
      final long _tmp = insertAdapter.insertAndReturnId(((Jurisdiction)param));
      // Reached only after the id comes back; an OR ABORT constraint error skips this line, so
      // endTransaction() rolls the transaction back.
      database.setTransactionSuccessful();
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(Jurisdiction[] param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Each element is bound and executed in turn inside the one transaction, so an exception on
      // the third element also undoes the first two. An empty array runs no statement and commits
      // an empty transaction.
      insertOrReplaceAdapter.insert(((Jurisdiction[])param));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Long insertOrUpdateSingle(Jurisdiction param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Unlike insertOrUpdate(), this returns the rowid SQLite reports for the written row.
      final long _tmp = insertOrReplaceAdapter.insertAndReturnId(((Jurisdiction)param));
      database.setTransactionSuccessful();
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Jurisdiction findFirst(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      final Jurisdiction _result;
      // Only the first row is mapped and later rows are ignored; no rows gives null rather than an
      // exception, so callers must check for null.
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
  public void upsertAll(List<Jurisdiction> list) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Same replace adapter and same all-or-nothing transaction as insertOrUpdate(), taking a
      // List instead of an array.
      insertOrReplaceAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(Jurisdiction param) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The affected-row count from handle() is dropped, so an entity with no stored match leaves
      // the table unchanged without error.
      updateAdapter.handle(((Jurisdiction)param));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Columns missing from the result set leave the matching fields unset.
  public final Jurisdiction readEntity(final Cursor _cursor) {
    // Columns are found by name, not position, so the query may list them in any order or use
    // SELECT *; getColumnIndex() returns -1 for a column the result lacks.
    final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfName = _cursor.getColumnIndex("NAME");
    final int _cursorIndexOfDescription = _cursor.getColumnIndex("DESCRIPTION");
    final int _cursorIndexOfActive = _cursor.getColumnIndex("ACTIVE");
    final Jurisdiction _item;
    _item = new Jurisdiction();
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // isNull() is tested before getLong() so a NULL column stays null instead of being read as a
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
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      if (_cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
      }
      _item.setDescription(_tmpDescription);
    }
    if (_cursorIndexOfActive != -1) {
      final Boolean _tmpActive;
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfActive)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfActive);
      }
      // Any non-zero integer reads as true, so a stored 2 becomes true just as 1 does, 0 becomes
      // false and NULL stays null.
      _tmpActive = _tmp == null ? null : _tmp != 0;
      _item.setActive(_tmpActive);
    }
    return _item;
  }
}
