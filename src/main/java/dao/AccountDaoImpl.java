/*
 * Maps Account objects to and from the ACCOUNT table through Room statement adapters and
 * caller-supplied SupportSQLiteQuery queries. The constructor builds four adapters that bind an
 * Account's five fields to positional parameters. Each write method runs one adapter inside a
 * transaction on the shared RoomDatabase and commits only if the adapter returns without throwing.
 * List and single-row reads run the given query, walk its cursor and turn each row into an Account
 * through readAccount, closing the cursor in every case. Writes refuse to run on the main thread
 * or inside a suspending transaction, as their asserts enforce.
 */
package dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.Account;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class AccountDaoImpl implements AccountDao {
  /**
   * Shared by every adapter and method; all transactions and cursor queries go through this one
   * database.
   */
  public final RoomDatabase __db;

  /**
   * Plain insert: if the row conflicts with an existing one, the ABORT clause fails the statement
   * and the enclosing transaction rolls back.
   */
  public final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  /**
   * Replacing insert used by insertOrUpdate, insertOrUpdateSingle and upsertAll, so a row whose
   * key already exists is deleted and rewritten rather than rejected.
   */
  public final EntityInsertionAdapter<Account> __insertionAdapterOfAccount_1;

  /**
   * Deletes by ID only; the other fields of the passed Account are ignored.
   */
  public final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  /**
   * Rewrites all five columns of the row matched by ID; an ID with no row changes nothing and
   * raises no error.
   */
  public final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Parameter positions 1 to 5 follow the column order in createQuery; each absent field
        // binds SQL NULL instead of unboxing null and throwing.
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
        if (value.getUsdot() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUsdot());
        }
        // The Boolean is stored as an integer: true binds 1, false binds 0 and null stays NULL,
        // which readAccount decodes back.
        final Integer _tmp;
        _tmp = value.getActive() == null ? null : (value.getActive() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getSystemMeasurement() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSystemMeasurement());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ACCOUNT` (`ID`,`NAME`,`USDOT`,`ACTIVE`,`SYSTEM_MEASUREMENT`) VALUES (?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfAccount_1 = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Binds the same five values as the ABORT adapter; only the conflict clause in createQuery
        // differs.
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
        if (value.getUsdot() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUsdot());
        }
        final Integer _tmp;
        _tmp = value.getActive() == null ? null : (value.getActive() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getSystemMeasurement() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSystemMeasurement());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ACCOUNT` (`ID`,`NAME`,`USDOT`,`ACTIVE`,`SYSTEM_MEASUREMENT`) VALUES (?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // A null ID binds NULL, and since NULL equals nothing in SQL the delete then removes no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `ACCOUNT` WHERE `ID` = ?";
      }
    };
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Positions 1 to 5 are the SET values, in the same order as the insert adapters.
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
        if (value.getUsdot() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUsdot());
        }
        final Integer _tmp;
        _tmp = value.getActive() == null ? null : (value.getActive() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getSystemMeasurement() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSystemMeasurement());
        }
        // Position 6 is the WHERE key; the same ID is bound again so the row is found by, and
        // keeps, its current ID, while a null ID matches no row.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ACCOUNT` SET `ID` = ?,`NAME` = ?,`USDOT` = ?,`ACTIVE` = ?,`SYSTEM_MEASUREMENT` = ? WHERE `ID` = ?";
      }
    };
  }

  @Override
  public Long insert(final Account item) {
    // Both asserts run before the transaction opens, so a call from the wrong thread fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the transaction back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row; a key conflict throws instead of
      // returning.
      final long _id = __insertionAdapterOfAccount.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final Account... items) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All items are inserted within one transaction, so if any insert throws, none of the
      // array's rows are kept.
      __insertionAdapterOfAccount_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertOrUpdateSingle(final Account item) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // With REPLACE, a conflicting row is deleted first, so the returned row id refers to the
      // newly written row.
      final long _id = __insertionAdapterOfAccount_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<Account> items) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Same as insertOrUpdate but for a List; an empty list just commits an empty transaction.
      __insertionAdapterOfAccount_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Account item) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting an Account with no matching
      // row succeeds silently.
      __deletionAdapterOfAccount.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteN(final Account... items) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Each item is deleted by its ID in the one transaction; a throw on any item undoes the
      // earlier deletes.
      __deletionAdapterOfAccount.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Account item) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // As with delete, finding no row for the ID is not an error, and the count from handle is
      // discarded.
      __updateAdapterOfAccount.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Account> selectAll(final SupportSQLiteQuery q) {
    __db.assertNotSuspendingTransaction();
    // The caller's query is run exactly as given and outside any transaction.
    final Cursor _cursor = DBUtil.query(__db, q, false, null);
    final List<Account> _result;
    try {
      // getCount sizes the list up front, so a 3-row cursor gives a list of capacity 3 that never
      // regrows.
      _result = new ArrayList<Account>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readAccount(_cursor));
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  @Override
  public List<Account> selectWhere(final SupportSQLiteQuery q) {
    __db.assertNotSuspendingTransaction();
    // Same cursor walk as selectAll; the SQL is whatever q contains, whatever the method name.
    final Cursor _cursor = DBUtil.query(__db, q, false, null);
    final List<Account> _result;
    try {
      _result = new ArrayList<Account>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readAccount(_cursor));
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  @Override
  public Account findFirst(final SupportSQLiteQuery q) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, q, false, null);
    try {
      final Account _result;
      // Only the first row is read; an empty result returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        _result = readAccount(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long count(final SupportSQLiteQuery q) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, q, false, null);
    try {
      final long _result;
      // Expects a one-column aggregate such as COUNT(*): the first column of the first row is
      // returned, and no rows gives 0.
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
  public List<Account> selectMany(final SupportSQLiteQuery q) {
    __db.assertNotSuspendingTransaction();
    // Same cursor walk as selectAll and selectWhere, closing the cursor even if mapping a row
    // throws.
    final Cursor _cursor = DBUtil.query(__db, q, false, null);
    final List<Account> _result;
    try {
      _result = new ArrayList<Account>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readAccount(_cursor));
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  // Columns missing from the result set leave the matching field unset.
  public final Account readAccount(final Cursor _cursor) {
    // Indexes are looked up by name on every call, so any projection or column order works, at the
    // cost of repeating the lookup for each row.
    final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfName = _cursor.getColumnIndex("NAME");
    final int _cursorIndexOfUsdot = _cursor.getColumnIndex("USDOT");
    final int _cursorIndexOfActive = _cursor.getColumnIndex("ACTIVE");
    final int _cursorIndexOfSystemMeasurement = _cursor.getColumnIndex("SYSTEM_MEASUREMENT");
    final Account _item = new Account();
    if (_cursorIndexOfId != -1) {
      _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
    }
    if (_cursorIndexOfName != -1) {
      _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
    }
    if (_cursorIndexOfUsdot != -1) {
      _item.setUsdot(_cursor.isNull(_cursorIndexOfUsdot) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUsdot)));
    }
    if (_cursorIndexOfActive != -1) {
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfActive)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfActive);
      }
      // Any nonzero integer decodes as true: a stored 2 reads back as true and would be written
      // back as 1.
      _item.setActive(_tmp == null ? null : Boolean.valueOf(_tmp != 0));
    }
    if (_cursorIndexOfSystemMeasurement != -1) {
      _item.setSystemMeasurement(_cursor.isNull(_cursorIndexOfSystemMeasurement) ? null : _cursor.getString(_cursorIndexOfSystemMeasurement));
    }
    return _item;
  }
}
