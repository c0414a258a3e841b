/*
 * Maps AccountUser objects to and from ACCOUNT_USER rows, and lists the Account rows a user is
 * actively linked to. The constructor builds four statement adapters once, each holding its SQL
 * and binding entity fields to numbered placeholders; every write method hands entities to one of
 * them inside a transaction on __db. Read methods run a query through DBUtil.query and build
 * objects from the rows, via __entityCursorConverter_AccountUser for caller-supplied queries or
 * via fixed column lookups for the two built-in ones. Booleans travel as 1 or 0 integers and nulls
 * stay SQL NULL both ways. Every cursor is closed, and every acquired statement released, in a
 * finally block.
 */
package dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ACCOUNT_USER rows. In every write method, __db.setTransactionSuccessful() is reached only when the
 * adapter call returns without throwing, while __db.endTransaction() runs on every exit from the try.
 */
public final class AccountUserDaoImpl implements AccountUserDao {
  /**
   * Database that every query runs against and that owns the transactions; each adapter is also
   * built on it so its statement is compiled against the same connection.
   */
  public final androidx.room.RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter, used only by insert: a row that conflicts with an existing key makes
   * the statement fail instead of overwriting.
   */
  public final androidx.room.EntityInsertionAdapter<AccountUser> __insertionAdapterOfAccountUser;

  /**
   * INSERT OR REPLACE adapter, shared by insertOrUpdate, insertOrUpdateSingle and upsertAll: a
   * conflicting row is removed and the new one written in its place.
   */
  public final androidx.room.EntityInsertionAdapter<AccountUser> __insertionAdapterOfAccountUser_1;

  /**
   * Delete adapter keyed on ID alone; no other field of the passed entity affects which row goes.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<AccountUser> __deletionAdapterOfAccountUser;

  /**
   * Update adapter that rewrites all eleven columns of the row whose ID matches the entity's ID.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<AccountUser> __updateAdapterOfAccountUser;

  public AccountUserDaoImpl(final androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountUser = new androidx.room.EntityInsertionAdapter<AccountUser>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders follow the column list, so bind must fill positions 1 to 11 in
        // exactly this column order.
        return "INSERT OR ABORT INTO `ACCOUNT_USER` (`ID`,`ACCOUNT_ID`,`USER_ID`,`TIMEZONE_ID`,`ALLOW_PERSONAL_USE`,`ALLOW_YARD_MOVES`,`EXEMPT`,`STARTING_TIME`,`CYCLE_RULE`,`CYCLE_RULE_CANADA`,`ACTIVE`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final AccountUser entity) {
        // Each nullable field is tested before binding so a null becomes SQL NULL; passing a null
        // Long straight to bindLong would unbox it and throw NullPointerException.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAccountId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserId());
        }
        if (entity.getTimezoneId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getTimezoneId());
        }
        // Booleans are stored as integers: true binds 1, false binds 0, null binds NULL. For
        // example getAllowPersonalUse() returning false puts 0 at position 5.
        final Integer _tmp;
        final Boolean _tmpAllowPersonalUse = entity.getAllowPersonalUse();
        if (_tmpAllowPersonalUse == null) {
          _tmp = null;
        } else {
          _tmp = _tmpAllowPersonalUse ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        final Boolean _tmpAllowYardMoves = entity.getAllowYardMoves();
        if (_tmpAllowYardMoves == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpAllowYardMoves ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        final Boolean _tmpExempt = entity.getExempt();
        if (_tmpExempt == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmpExempt ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        // The three text columns at positions 8 to 10 are bound as strings with no conversion.
        if (entity.getStartingTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStartingTime());
        }
        if (entity.getCycleRule() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCycleRule());
        }
        if (entity.getCycleRuleCanada() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCycleRuleCanada());
        }
        final Integer _tmp_3;
        final Boolean _tmpActive = entity.getActive();
        if (_tmpActive == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmpActive ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfAccountUser_1 = new androidx.room.EntityInsertionAdapter<AccountUser>(__db) {
      @Override
      public String createQuery() {
        // Same columns, order and binding as the OR ABORT adapter; only the conflict clause
        // differs.
        return "INSERT OR REPLACE INTO `ACCOUNT_USER` (`ID`,`ACCOUNT_ID`,`USER_ID`,`TIMEZONE_ID`,`ALLOW_PERSONAL_USE`,`ALLOW_YARD_MOVES`,`EXEMPT`,`STARTING_TIME`,`CYCLE_RULE`,`CYCLE_RULE_CANADA`,`ACTIVE`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final AccountUser entity) {
        // Mirrors the other full-row binds position for position, so a change to one column's
        // binding has to be made in all three.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAccountId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserId());
        }
        if (entity.getTimezoneId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getTimezoneId());
        }
        final Integer _tmp;
        final Boolean _tmpAllowPersonalUse = entity.getAllowPersonalUse();
        if (_tmpAllowPersonalUse == null) {
          _tmp = null;
        } else {
          _tmp = _tmpAllowPersonalUse ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        final Boolean _tmpAllowYardMoves = entity.getAllowYardMoves();
        if (_tmpAllowYardMoves == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpAllowYardMoves ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        final Boolean _tmpExempt = entity.getExempt();
        if (_tmpExempt == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmpExempt ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        if (entity.getStartingTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStartingTime());
        }
        if (entity.getCycleRule() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCycleRule());
        }
        if (entity.getCycleRuleCanada() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCycleRuleCanada());
        }
        final Integer _tmp_3;
        final Boolean _tmpActive = entity.getActive();
        if (_tmpActive == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmpActive ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfAccountUser = new androidx.room.EntityDeletionOrUpdateAdapter<AccountUser>(__db) {
      @Override
      public String createQuery() {
        // A null ID binds NULL, and ID = NULL is never true in SQL, so such an entity deletes
        // nothing.
        return "DELETE FROM `ACCOUNT_USER` WHERE `ID` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final AccountUser entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfAccountUser = new androidx.room.EntityDeletionOrUpdateAdapter<AccountUser>(__db) {
      @Override
      public String createQuery() {
        // ID appears twice: once in SET at position 1 and once in WHERE at position 12. OR ABORT
        // makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `ACCOUNT_USER` SET `ID` = ?,`ACCOUNT_ID` = ?,`USER_ID` = ?,`TIMEZONE_ID` = ?,`ALLOW_PERSONAL_USE` = ?,`ALLOW_YARD_MOVES` = ?,`EXEMPT` = ?,`STARTING_TIME` = ?,`CYCLE_RULE` = ?,`CYCLE_RULE_CANADA` = ?,`ACTIVE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final AccountUser entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAccountId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserId());
        }
        if (entity.getTimezoneId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getTimezoneId());
        }
        final Integer _tmp;
        final Boolean _tmpAllowPersonalUse = entity.getAllowPersonalUse();
        if (_tmpAllowPersonalUse == null) {
          _tmp = null;
        } else {
          _tmp = _tmpAllowPersonalUse ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        final Boolean _tmpAllowYardMoves = entity.getAllowYardMoves();
        if (_tmpAllowYardMoves == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpAllowYardMoves ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        final Boolean _tmpExempt = entity.getExempt();
        if (_tmpExempt == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmpExempt ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        if (entity.getStartingTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStartingTime());
        }
        if (entity.getCycleRule() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCycleRule());
        }
        if (entity.getCycleRuleCanada() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCycleRuleCanada());
        }
        final Integer _tmp_3;
        final Boolean _tmpActive = entity.getActive();
        if (_tmpActive == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmpActive ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        // Position 12 takes the same getId() as position 1, so the update finds the row by its own
        // ID and cannot move it to another ID; a null ID matches no row.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getId());
        }
      }
    };
  }

  @Override
  public void delete(final AccountUser entity) {
    // Both checks run before beginTransaction, so a call from the main thread or inside a
    // suspending transaction fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is dropped here, so deleting an entity
      // with no matching row is not reported as an error.
      __deletionAdapterOfAccountUser.handle((AccountUser) entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteN(final AccountUser[] entity_s) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All array elements are deleted inside the one transaction, so they commit together or not
      // at all.
      __deletionAdapterOfAccountUser.handleMultiple((AccountUser[]) entity_s);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(final AccountUser entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the new row. On a key conflict the OR ABORT
      // statement throws, setTransactionSuccessful is skipped and nothing is returned.
      final long _result = __insertionAdapterOfAccountUser.insertAndReturnId((AccountUser) entity);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs endTransaction in finally after the value is
      // computed, so the commit happens before the caller gets the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final AccountUser[] entity_s) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Every element is written in the one transaction; if one fails partway, the rows written
      // before it roll back as well.
      __insertionAdapterOfAccountUser_1.insert((AccountUser[]) entity_s);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertOrUpdateSingle(final AccountUser entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Under OR REPLACE a conflicting row is replaced rather than rejected, so this returns the
      // rowid of the freshly written row in both cases.
      final long _result = __insertionAdapterOfAccountUser_1.insertAndReturnId((AccountUser) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AccountUser findFirst(final androidx.sqlite.db.SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query may select any subset of columns, since the converter skips columns the
    // cursor lacks.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
    try {
      final AccountUser _result;
      // Only the first row is used; an empty result gives null rather than throwing.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_AccountUser(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * List form of the OR REPLACE write. An empty list still runs __db.beginTransaction() through __db.endTransaction().
   */
  @Override
  public void upsertAll(final List<AccountUser> users) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Elements are written in list order, so when two share a key the later one replaces the
      // earlier one.
      __insertionAdapterOfAccountUser_1.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AccountUser entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Like delete, the row count from handle is dropped, so an entity whose ID matches no row
      // changes nothing and raises no error.
      __updateAdapterOfAccountUser.handle((AccountUser) entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Account> findAccountsByUser(final Long userId) {
    // A.* returns only ACCOUNT columns, so ID and ACTIVE below are the account's, not the link's.
    // Only links with ACTIVE = 1 count; 0 or NULL are left out, and two active links to one
    // account give that account twice.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT A.* FROM ACCOUNT_USER AU INNER JOIN ACCOUNT A ON A.ID = AU.ACCOUNT_ID WHERE AU.USER_ID = ? AND AU.ACTIVE = 1", 1);
    // A null userId binds NULL, and USER_ID = NULL is never true, so the result is an empty list.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the ACCOUNT table lacks one of these five columns,
      // instead of leaving a field unset as the converter would.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfUsdot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "USDOT");
      final int _cursorIndexOfActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVE");
      final int _cursorIndexOfSystemMeasurement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "SYSTEM_MEASUREMENT");
      // The list is pre-sized from the row count; the loop then starts before the first row, and
      // moveToNext visits each row once.
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Account _item;
        _item = new Account();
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
        final Integer _tmpUsdot;
        if (_cursor.isNull(_cursorIndexOfUsdot)) {
          _tmpUsdot = null;
        } else {
          // USDOT is read with getInt and so kept as a 32-bit Integer.
          _tmpUsdot = _cursor.getInt(_cursorIndexOfUsdot);
        }
        _item.setUsdot(_tmpUsdot);
        final Boolean _tmpActive;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          // Any nonzero value reads back as true, for example 2 gives true, 0 gives false and NULL
          // keeps null.
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final String _tmpSystemMeasurement;
        if (_cursor.isNull(_cursorIndexOfSystemMeasurement)) {
          _tmpSystemMeasurement = null;
        } else {
          _tmpSystemMeasurement = _cursor.getString(_cursorIndexOfSystemMeasurement);
        }
        _item.setSystemMeasurement(_tmpSystemMeasurement);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the statement acquired above to Room's pool, so it must not be used after
      // this point.
      _statement.release();
    }
  }

  /**
   * selectAll, selectMany and selectWhere have the same body: run the caller's query and convert
   * each row with __entityCursorConverter_AccountUser, returning an empty list when no row
   * matches.
   */
  @Override
  public List<AccountUser> selectAll(final androidx.sqlite.db.SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
    try {
      final List<AccountUser> _result = new ArrayList<AccountUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountUser _item = __entityCursorConverter_AccountUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same body as selectAll.
   */
  @Override
  public List<AccountUser> selectMany(final androidx.sqlite.db.SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
    try {
      final List<AccountUser> _result = new ArrayList<AccountUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountUser _item = __entityCursorConverter_AccountUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns missing from the cursor are left unset.
  public final AccountUser __entityCursorConverter_AccountUser(final Cursor cursor) {
    final AccountUser entity = new AccountUser();
    // Column positions are looked up again on every call, and the converter runs once per row, so
    // for a list query the lookups repeat per row.
    final int index_0 = cursor.getColumnIndex("ID");
    final int index_1 = cursor.getColumnIndex("ACCOUNT_ID");
    final int index_2 = cursor.getColumnIndex("USER_ID");
    final int index_3 = cursor.getColumnIndex("TIMEZONE_ID");
    final int index_4 = cursor.getColumnIndex("ALLOW_PERSONAL_USE");
    final int index_5 = cursor.getColumnIndex("ALLOW_YARD_MOVES");
    final int index_6 = cursor.getColumnIndex("EXEMPT");
    final int index_7 = cursor.getColumnIndex("STARTING_TIME");
    final int index_8 = cursor.getColumnIndex("CYCLE_RULE");
    final int index_9 = cursor.getColumnIndex("CYCLE_RULE_CANADA");
    final int index_10 = cursor.getColumnIndex("ACTIVE");
    // getColumnIndex gives -1 for an absent column. An absent column leaves the setter uncalled,
    // while a present NULL calls it with null; with SELECT ID, ACTIVE only those two setters run.
    if (index_0 != -1) {
      final Long tmpId;
      if (cursor.isNull(index_0)) {
        tmpId = null;
      } else {
        tmpId = cursor.getLong(index_0);
      }
      entity.setId(tmpId);
    }
    if (index_1 != -1) {
      final Long tmpAccountId;
      if (cursor.isNull(index_1)) {
        tmpAccountId = null;
      } else {
        tmpAccountId = cursor.getLong(index_1);
      }
      entity.setAccountId(tmpAccountId);
    }
    if (index_2 != -1) {
      final Long tmpUserId;
      if (cursor.isNull(index_2)) {
        tmpUserId = null;
      } else {
        tmpUserId = cursor.getLong(index_2);
      }
      entity.setUserId(tmpUserId);
    }
    if (index_3 != -1) {
      final Long tmpTimezoneId;
      if (cursor.isNull(index_3)) {
        tmpTimezoneId = null;
      } else {
        tmpTimezoneId = cursor.getLong(index_3);
      }
      entity.setTimezoneId(tmpTimezoneId);
    }
    if (index_4 != -1) {
      final Boolean tmpAllowPersonalUse;
      final Integer _tmp;
      if (cursor.isNull(index_4)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(index_4);
      }
      if (_tmp == null) {
        tmpAllowPersonalUse = null;
      } else {
        // Nonzero means true, the same rule as the other boolean columns.
        tmpAllowPersonalUse = _tmp != 0;
      }
      entity.setAllowPersonalUse(tmpAllowPersonalUse);
    }
    if (index_5 != -1) {
      final Boolean tmpAllowYardMoves;
      final Integer _tmp_1;
      if (cursor.isNull(index_5)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(index_5);
      }
      if (_tmp_1 == null) {
        tmpAllowYardMoves = null;
      } else {
        tmpAllowYardMoves = _tmp_1 != 0;
      }
      entity.setAllowYardMoves(tmpAllowYardMoves);
    }
    if (index_6 != -1) {
      final Boolean tmpExempt;
      final Integer _tmp_2;
      if (cursor.isNull(index_6)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(index_6);
      }
      if (_tmp_2 == null) {
        tmpExempt = null;
      } else {
        tmpExempt = _tmp_2 != 0;
      }
      entity.setExempt(tmpExempt);
    }
    if (index_7 != -1) {
      final String tmpStartingTime;
      if (cursor.isNull(index_7)) {
        tmpStartingTime = null;
      } else {
        tmpStartingTime = cursor.getString(index_7);
      }
      entity.setStartingTime(tmpStartingTime);
    }
    if (index_8 != -1) {
      final String tmpCycleRule;
      if (cursor.isNull(index_8)) {
        tmpCycleRule = null;
      } else {
        tmpCycleRule = cursor.getString(index_8);
      }
      entity.setCycleRule(tmpCycleRule);
    }
    if (index_9 != -1) {
      final String tmpCycleRuleCanada;
      if (cursor.isNull(index_9)) {
        tmpCycleRuleCanada = null;
      } else {
        tmpCycleRuleCanada = cursor.getString(index_9);
      }
      entity.setCycleRuleCanada(tmpCycleRuleCanada);
    }
    if (index_10 != -1) {
      final Boolean tmpActive;
      final Integer _tmp_3;
      if (cursor.isNull(index_10)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getInt(index_10);
      }
      if (_tmp_3 == null) {
        tmpActive = null;
      } else {
        tmpActive = _tmp_3 != 0;
      }
      entity.setActive(tmpActive);
    }
    return entity;
  }

  @Override
  public AccountUser findByAccountAndUser(final Long accountId, final Long userId) {
    // USER_ID is placeholder 1 and ACCOUNT_ID placeholder 2, the reverse of the parameter order,
    // so the binds below must keep that swap.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ACCOUNT_USER WHERE USER_ID = ? AND ACCOUNT_ID = ? LIMIT 1", 2);
    // A null userId or accountId binds NULL, which matches nothing and leads to a null result.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, userId);
    }
    if (accountId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, accountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * from ACCOUNT_USER always carries all eleven columns, so these lookups are
      // resolved once and a missing column throws instead of being skipped.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfAccountId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_ID");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfTimezoneId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "TIMEZONE_ID");
      final int _cursorIndexOfAllowPersonalUse = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOW_PERSONAL_USE");
      final int _cursorIndexOfAllowYardMoves = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOW_YARD_MOVES");
      final int _cursorIndexOfExempt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "EXEMPT");
      final int _cursorIndexOfStartingTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "STARTING_TIME");
      final int _cursorIndexOfCycleRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "CYCLE_RULE");
      final int _cursorIndexOfCycleRuleCanada = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "CYCLE_RULE_CANADA");
      final int _cursorIndexOfActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVE");
      final AccountUser _result;
      // LIMIT 1 allows at most one row; no row gives null.
      if (_cursor.moveToFirst()) {
        _result = new AccountUser();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _result.setAccountId(_tmpAccountId);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final Long _tmpTimezoneId;
        if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
          _tmpTimezoneId = null;
        } else {
          _tmpTimezoneId = _cursor.getLong(_cursorIndexOfTimezoneId);
        }
        _result.setTimezoneId(_tmpTimezoneId);
        final Boolean _tmpAllowPersonalUse;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAllowPersonalUse)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAllowPersonalUse);
        }
        if (_tmp == null) {
          _tmpAllowPersonalUse = null;
        } else {
          _tmpAllowPersonalUse = _tmp != 0;
        }
        _result.setAllowPersonalUse(_tmpAllowPersonalUse);
        final Boolean _tmpAllowYardMoves;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllowYardMoves)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAllowYardMoves);
        }
        if (_tmp_1 == null) {
          _tmpAllowYardMoves = null;
        } else {
          _tmpAllowYardMoves = _tmp_1 != 0;
        }
        _result.setAllowYardMoves(_tmpAllowYardMoves);
        final Boolean _tmpExempt;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExempt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfExempt);
        }
        if (_tmp_2 == null) {
          _tmpExempt = null;
        } else {
          _tmpExempt = _tmp_2 != 0;
        }
        _result.setExempt(_tmpExempt);
        final String _tmpStartingTime;
        if (_cursor.isNull(_cursorIndexOfStartingTime)) {
          _tmpStartingTime = null;
        } else {
          _tmpStartingTime = _cursor.getString(_cursorIndexOfStartingTime);
        }
        _result.setStartingTime(_tmpStartingTime);
        final String _tmpCycleRule;
        if (_cursor.isNull(_cursorIndexOfCycleRule)) {
          _tmpCycleRule = null;
        } else {
          _tmpCycleRule = _cursor.getString(_cursorIndexOfCycleRule);
        }
        _result.setCycleRule(_tmpCycleRule);
        final String _tmpCycleRuleCanada;
        if (_cursor.isNull(_cursorIndexOfCycleRuleCanada)) {
          _tmpCycleRuleCanada = null;
        } else {
          _tmpCycleRuleCanada = _cursor.getString(_cursorIndexOfCycleRuleCanada);
        }
        _result.setCycleRuleCanada(_tmpCycleRuleCanada);
        final Boolean _tmpActive;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
        }
        if (_tmp_3 == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp_3 != 0;
        }
        _result.setActive(_tmpActive);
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
   * Reads column 0 of the first row as a long, whatever that column's name, so the query should
   * return a single numeric value such as COUNT(*); a query with no rows gives 0.
   */
  @Override
  public long count(final androidx.sqlite.db.SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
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
   * Same body as selectAll.
   */
  @Override
  public List<AccountUser> selectWhere(final androidx.sqlite.db.SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
    try {
      final List<AccountUser> _result = new ArrayList<AccountUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountUser _item = __entityCursorConverter_AccountUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
