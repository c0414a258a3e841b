/*
 * Maps User objects to and from rows of the USER table through Android Room. Writes hand a User to
 * a prebuilt adapter, which binds its sixteen fields to numbered statement slots, and each write
 * method runs inside its own transaction. Reads either run a query the caller builds, mapping rows
 * through the shared readUser, or run one fixed username lookup that maps rows inline with strict
 * column checks. The constructor fills every adapter field, and every write method relies on those
 * fields.
 */
package dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.hos.ErrorOriginConverters;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.User;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room-style DAO for the USER table. There are two insert adapters, one with ABORT and one with
 * REPLACE, plus a delete adapter and an update adapter, all built on the same RoomDatabase. Every write
 * method uses one shape: the adapter call and setTransactionSuccessful() sit inside try, and endTransaction() is in finally.
 */
public final class UserDaoImpl implements UserDao {
  /**
   * Every adapter and method uses this one database, so the transaction a write method begins here
   * is ended here too.
   */
  public final RoomDatabase __db;

  /**
   * ABORT insert adapter. Only insert(User) uses it, so only that method fails on a conflicting
   * row instead of replacing it.
   */
  public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * REPLACE insert adapter behind insertOrUpdate, upsertAll and insertOrUpdateSingle. It is the
   * only adapter that can overwrite an existing row without raising an error.
   */
  public final EntityInsertionAdapter<User> __insertionAdapterOfUser_1;

  /**
   * Delete adapter that binds only the ID. delete and deleteN use it, so every other field of the
   * passed User is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Update adapter used only by update(User). It rewrites all sixteen columns of the row whose ID
   * matches.
   */
  public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * All four adapters get this same __db instance, so reads and writes in this class go through
   * one RoomDatabase.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter is given __db. Room's adapters compile their SQL from createQuery() once, reuse
    // that statement, and call bind() again for each entity before running it.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders follow this column list. bind() binds slots 1 to 16 in the same
        // order, so a column added or moved here must be moved there too.
        return "INSERT OR ABORT INTO `USER` (`ID`,`PHONE_COUNTRY_ID`,`LICENSE_ISSUING_STATE_ID`,`USERNAME`,`PASSWORD`,`FIRST_NAME`,`LAST_NAME`,`PHOTO_PARTITION`,`PHOTO_PATH`,`SIGNATURE_PARTITION`,`SIGNATURE_PATH`,`LICENSE_NUMBER`,`PHONE_NUMBER`,`EMAIL`,`active`,`DATE_CREATION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User entity) {
        // Each nullable wrapper is checked before it is bound, so a null field becomes SQL NULL
        // instead of throwing a NullPointerException while unboxing for bindLong.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          // bindLong takes a primitive long, so the Long is unboxed only on this branch, where it
          // is known to be non-null.
          statement.bindLong(1, entity.getId());
        }
        if (entity.getPhoneCountryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPhoneCountryId());
        }
        if (entity.getLicenseIssuingStateId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLicenseIssuingStateId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(4);
        } else {
          // Strings are bound as they are. bindString is reached only for non-null values because
          // the platform statement does not accept a null string.
          statement.bindString(4, entity.getUsername());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPassword());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastName());
        }
        if (entity.getPhotoPartition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhotoPartition());
        }
        if (entity.getPhotoPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPhotoPath());
        }
        if (entity.getSignaturePartition() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSignaturePartition());
        }
        if (entity.getSignaturePath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSignaturePath());
        }
        if (entity.getLicenseNumber() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLicenseNumber());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhoneNumber());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEmail());
        }
        // The Boolean is turned into an Integer first: TRUE gives 1, FALSE gives 0 and null stays
        // null, so slot 15 holds 1, 0 or NULL.
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          // _tmp is 1 or 0 here and is widened to a long for bindLong.
          statement.bindLong(15, _tmp);
        }
        final Long _tmp_1;
        // The Date goes through ErrorOriginConverters.dateToLong, and whatever Long comes back is
        // bound, with a null result binding NULL. readUser and findByName reverse this with
        // longToDate.
        _tmp_1 = ErrorOriginConverters.dateToLong(entity.getDateCreation());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
      }
    };
    // Same columns and binding as the ABORT adapter, but INSERT OR REPLACE. In SQLite a
    // conflicting row is deleted and the new row is inserted in its place. Keep both bind() bodies in
    // step when a column changes.
    this.__insertionAdapterOfUser_1 = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `USER` (`ID`,`PHONE_COUNTRY_ID`,`LICENSE_ISSUING_STATE_ID`,`USERNAME`,`PASSWORD`,`FIRST_NAME`,`LAST_NAME`,`PHOTO_PARTITION`,`PHOTO_PATH`,`SIGNATURE_PARTITION`,`SIGNATURE_PATH`,`LICENSE_NUMBER`,`PHONE_NUMBER`,`EMAIL`,`active`,`DATE_CREATION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getPhoneCountryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPhoneCountryId());
        }
        if (entity.getLicenseIssuingStateId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLicenseIssuingStateId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsername());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPassword());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastName());
        }
        if (entity.getPhotoPartition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhotoPartition());
        }
        if (entity.getPhotoPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPhotoPath());
        }
        if (entity.getSignaturePartition() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSignaturePartition());
        }
        if (entity.getSignaturePath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSignaturePath());
        }
        if (entity.getLicenseNumber() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLicenseNumber());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhoneNumber());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEmail());
        }
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = ErrorOriginConverters.dateToLong(entity.getDateCreation());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
      }
    };
    // Deletes by primary key alone. A User holding only its ID, say 42, removes the row with ID 42
    // whatever its other fields contain.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `USER` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User entity) {
        // A null ID binds NULL, and `ID` = NULL is never true in SQL, so the statement deletes
        // nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Rewrites every column of the matching row from the entity, nulls included, so a User with
    // unset fields clears those columns in the stored row.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation fails the statement with an exception. The calling
        // update() lets that exception propagate before it marks success.
        return "UPDATE OR ABORT `USER` SET `ID` = ?,`PHONE_COUNTRY_ID` = ?,`LICENSE_ISSUING_STATE_ID` = ?,`USERNAME` = ?,`PASSWORD` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`PHOTO_PARTITION` = ?,`PHOTO_PATH` = ?,`SIGNATURE_PARTITION` = ?,`SIGNATURE_PATH` = ?,`LICENSE_NUMBER` = ?,`PHONE_NUMBER` = ?,`EMAIL` = ?,`active` = ?,`DATE_CREATION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User entity) {
        // Slot 1 sets ID to the entity's own ID and slot 17 matches on that same value, so the row
        // keeps its ID. This statement cannot change a row's key.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getPhoneCountryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPhoneCountryId());
        }
        if (entity.getLicenseIssuingStateId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLicenseIssuingStateId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsername());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPassword());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastName());
        }
        if (entity.getPhotoPartition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhotoPartition());
        }
        if (entity.getPhotoPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPhotoPath());
        }
        if (entity.getSignaturePartition() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSignaturePartition());
        }
        if (entity.getSignaturePath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSignaturePath());
        }
        if (entity.getLicenseNumber() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLicenseNumber());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhoneNumber());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEmail());
        }
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = ErrorOriginConverters.dateToLong(entity.getDateCreation());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
        // WHERE `ID` = ?
        if (entity.getId() == null) {
          // With a null ID the WHERE clause matches no row, so nothing is updated and handle()
          // just reports zero rows.
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getId());
        }
      }
    };
  }

  /**
   * Writes the whole array through the REPLACE adapter with insert(). setTransactionSuccessful() is reached only if insert()
   * returns without throwing. endTransaction() runs in every case, including after a failure partway through
   * the array.
   */
  @Override
  public void insertOrUpdate(final User[] users) {
    // Room check that fails fast if this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Throws on the main thread unless the database was built to allow main-thread queries,
    // because these writes block.
    __db.assertNotMainThread();
    // beginTransaction sits before try, so if it throws, the finally block never calls
    // endTransaction on a transaction that did not start.
    __db.beginTransaction();
    try {
      // insert(array) runs the compiled statement once per element, in array order. An empty array
      // writes nothing and still commits.
      __insertionAdapterOfUser_1.insert(users);
      // Only this call makes endTransaction commit. If insert throws on, say, the third of five
      // users, this line is skipped and the rows from the first two are rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. Without it the open transaction would stay held on
      // the database connection.
      __db.endTransaction();
    }
  }

  /**
   * Deletes one user through handle() on the ID-only adapter. setTransactionSuccessful() only runs after handle() returns, and endTransaction()
   * always runs.
   */
  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows deleted. That count is dropped here, so deleting a
      // user with no matching row gives no signal.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one user by its current ID. setTransactionSuccessful() only runs after handle() returns, and endTransaction() always runs.
   */
  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The affected-row count from handle() is dropped, so callers cannot tell whether any row
      // matched the ID.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the ABORT adapter, so a conflicting row makes insertAndReturnId() throw. In that case setTransactionSuccessful() is skipped,
   * nothing is returned, and endTransaction() still runs.
   */
  @Override
  public Long insert(final User user) {
    // Every write method begins with these two assertions before it opens its transaction, so
    // misuse is reported before any row is touched.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // _result is held until setTransactionSuccessful() has run, so it is returned only after setTransactionSuccessful() succeeds.
      Long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      // The return sits inside try, so endTransaction in finally runs before the id reaches the
      // caller.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertOrUpdate. Same REPLACE adapter, but through insert(Iterable) instead of insert(array).
   */
  @Override
  public void upsertAll(final List<User> users) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insert(Iterable) walks the list in iteration order, with one statement run per user, all
      // inside this one transaction.
      __insertionAdapterOfUser_1.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row REPLACE. Returns insertAndReturnId()'s value only after setTransactionSuccessful() succeeds; endTransaction() always runs.
   */
  @Override
  public Long insertOrUpdateSingle(final User user) {
    // Same guards and transaction steps as insert(User). Only the adapter differs, so a
    // conflicting row is replaced instead of causing an exception.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Under REPLACE, a clash deletes the old row before inserting, so the returned value is the
      // rowid SQLite reports for the row just inserted.
      Long _result = __insertionAdapterOfUser_1.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of delete. setTransactionSuccessful() only runs after handleMultiple() returns for the whole array.
   */
  @Override
  public void deleteN(final User[] users) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple() runs the delete once per array element. If one of them throws, success is
      // never marked, so the deletions already done are rolled back.
      __deletionAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs a query the caller builds and maps at most one row. Because readUser skips absent
   * columns, the query may select any subset of USER columns, for example only ID and EMAIL.
   */
  @Override
  public User findFirst(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false and no cancellation signal is passed, so the cursor is not copied, the
    // query cannot be cancelled, and the cursor is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final User _result;
      // An empty result gives null. If the query returns several rows, only the first is read and
      // the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = readUser(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps every row of a query the caller builds through readUser. selectWhere and selectAll below
   * have identical bodies and differ only in name.
   */
  @Override
  public List<User> selectMany(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      // The list is presized to the cursor's row count, so an empty result returns an empty list
      // and never null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends once the rows run out.
      while (_cursor.moveToNext()) {
        final User _item;
        _item = readUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same mapping as selectMany. The filter should produce USER columns, because readUser ignores
   * any column it does not look up.
   */
  @Override
  public List<User> selectWhere(final SupportSQLiteQuery filter) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, filter, false, null);
    try {
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        _item = readUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same body as selectMany. The name does not restrict the query, which runs exactly as the
   * caller passes it.
   */
  @Override
  public List<User> selectAll(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        _item = readUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns the first column of the first row as a long, for example 7 for a SELECT COUNT(*) that
   * counts seven rows. A result with no rows gives 0.
   */
  @Override
  public long count(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // Same uncopied, non-cancellable query as findFirst, and the cursor is closed in finally
    // whether or not a row is read.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is read by position, so the query's first selected expression must be the
        // number wanted.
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
   * Looks up users by exact username with a fixed query, mapping each row inline instead of
   * through readUser.
   */
  @Override
  public List<User> findByName(final String username) {
    final String _sql = "SELECT * FROM USER WHERE username = ?";
    // acquire takes a query from Room's shared pool, sized for one argument. It must be released,
    // which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL, and `username = NULL` is never true in SQL, so the result is an
    // empty list and not the users that have no name.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike readUser, these lookups throw if a column is missing, so SELECT * must yield all
      // sixteen columns. The indexes are resolved once before the loop, not once per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfPhoneCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE_COUNTRY_ID");
      final int _cursorIndexOfLicenseIssuingStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "LICENSE_ISSUING_STATE_ID");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "USERNAME");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "PASSWORD");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfPhotoPartition = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO_PARTITION");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO_PATH");
      final int _cursorIndexOfSignaturePartition = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNATURE_PARTITION");
      final int _cursorIndexOfSignaturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNATURE_PATH");
      final int _cursorIndexOfLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "LICENSE_NUMBER");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE_NUMBER");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CREATION");
      // Presized from the row count, so no rows yields an empty list.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        // A new User per row. Every setter is called for each row, since these lookups have
        // already ensured all columns are present.
        _item = new User();
        final Long _tmpId;
        // Each column is tested with isNull first so that a SQL NULL becomes a null field, because
        // getLong alone cannot return null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpPhoneCountryId;
        if (_cursor.isNull(_cursorIndexOfPhoneCountryId)) {
          _tmpPhoneCountryId = null;
        } else {
          _tmpPhoneCountryId = _cursor.getLong(_cursorIndexOfPhoneCountryId);
        }
        _item.setPhoneCountryId(_tmpPhoneCountryId);
        final Long _tmpLicenseIssuingStateId;
        if (_cursor.isNull(_cursorIndexOfLicenseIssuingStateId)) {
          _tmpLicenseIssuingStateId = null;
        } else {
          _tmpLicenseIssuingStateId = _cursor.getLong(_cursorIndexOfLicenseIssuingStateId);
        }
        _item.setLicenseIssuingStateId(_tmpLicenseIssuingStateId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _item.setUsername(_tmpUsername);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.setPassword(_tmpPassword);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpPhotoPartition;
        if (_cursor.isNull(_cursorIndexOfPhotoPartition)) {
          _tmpPhotoPartition = null;
        } else {
          _tmpPhotoPartition = _cursor.getString(_cursorIndexOfPhotoPartition);
        }
        _item.setPhotoPartition(_tmpPhotoPartition);
        final String _tmpPhotoPath;
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _tmpPhotoPath = null;
        } else {
          _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        _item.setPhotoPath(_tmpPhotoPath);
        final String _tmpSignaturePartition;
        if (_cursor.isNull(_cursorIndexOfSignaturePartition)) {
          _tmpSignaturePartition = null;
        } else {
          _tmpSignaturePartition = _cursor.getString(_cursorIndexOfSignaturePartition);
        }
        _item.setSignaturePartition(_tmpSignaturePartition);
        final String _tmpSignaturePath;
        if (_cursor.isNull(_cursorIndexOfSignaturePath)) {
          _tmpSignaturePath = null;
        } else {
          _tmpSignaturePath = _cursor.getString(_cursorIndexOfSignaturePath);
        }
        _item.setSignaturePath(_tmpSignaturePath);
        final String _tmpLicenseNumber;
        if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
          _tmpLicenseNumber = null;
        } else {
          _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
        }
        _item.setLicenseNumber(_tmpLicenseNumber);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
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
          // Any non-zero value reads as true: 1 or 2 give TRUE, 0 gives FALSE and NULL gives null.
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Date _tmpDateCreation;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateCreation)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreation);
        }
        // longToDate is called even when _tmp_1 is null, so that converter decides how a missing
        // date is mapped.
        _tmpDateCreation = ErrorOriginConverters.longToDate(_tmp_1);
        _item.setDateCreation(_tmpDateCreation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to the pool, and both steps run even if
      // mapping a row throws.
      _statement.release();
    }
  }

  // Maps the current row; columns missing from the cursor are left unset.
  public final User readUser(final Cursor _cursor) {
    // The caller must already have moved the cursor onto a row. getColumnIndex returns -1 for an
    // absent column, and all sixteen names are looked up again on every call, which is once per
    // row in the list readers.
    final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfPhoneCountryId = _cursor.getColumnIndex("PHONE_COUNTRY_ID");
    final int _cursorIndexOfLicenseIssuingStateId = _cursor.getColumnIndex("LICENSE_ISSUING_STATE_ID");
    final int _cursorIndexOfUsername = _cursor.getColumnIndex("USERNAME");
    final int _cursorIndexOfPassword = _cursor.getColumnIndex("PASSWORD");
    final int _cursorIndexOfFirstName = _cursor.getColumnIndex("FIRST_NAME");
    final int _cursorIndexOfLastName = _cursor.getColumnIndex("LAST_NAME");
    final int _cursorIndexOfPhotoPartition = _cursor.getColumnIndex("PHOTO_PARTITION");
    final int _cursorIndexOfPhotoPath = _cursor.getColumnIndex("PHOTO_PATH");
    final int _cursorIndexOfSignaturePartition = _cursor.getColumnIndex("SIGNATURE_PARTITION");
    final int _cursorIndexOfSignaturePath = _cursor.getColumnIndex("SIGNATURE_PATH");
    final int _cursorIndexOfLicenseNumber = _cursor.getColumnIndex("LICENSE_NUMBER");
    final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndex("PHONE_NUMBER");
    final int _cursorIndexOfEmail = _cursor.getColumnIndex("EMAIL");
    final int _cursorIndexOfActive = _cursor.getColumnIndex("active");
    final int _cursorIndexOfDateCreation = _cursor.getColumnIndex("DATE_CREATION");
    final User _user;
    _user = new User();
    // Each field is set only when its column exists. For SELECT ID, USERNAME FROM USER, only setId
    // and setUsername are called.
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // A column that is present but NULL still calls its setter, with null. This differs from an
      // absent column, whose setter is skipped.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _user.setId(_tmpId);
    }
    if (_cursorIndexOfPhoneCountryId != -1) {
      final Long _tmpPhoneCountryId;
      if (_cursor.isNull(_cursorIndexOfPhoneCountryId)) {
        _tmpPhoneCountryId = null;
      } else {
        _tmpPhoneCountryId = _cursor.getLong(_cursorIndexOfPhoneCountryId);
      }
      _user.setPhoneCountryId(_tmpPhoneCountryId);
    }
    if (_cursorIndexOfLicenseIssuingStateId != -1) {
      final Long _tmpLicenseIssuingStateId;
      if (_cursor.isNull(_cursorIndexOfLicenseIssuingStateId)) {
        _tmpLicenseIssuingStateId = null;
      } else {
        _tmpLicenseIssuingStateId = _cursor.getLong(_cursorIndexOfLicenseIssuingStateId);
      }
      _user.setLicenseIssuingStateId(_tmpLicenseIssuingStateId);
    }
    if (_cursorIndexOfUsername != -1) {
      final String _tmpUsername;
      if (_cursor.isNull(_cursorIndexOfUsername)) {
        _tmpUsername = null;
      } else {
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
      }
      _user.setUsername(_tmpUsername);
    }
    if (_cursorIndexOfPassword != -1) {
      final String _tmpPassword;
      if (_cursor.isNull(_cursorIndexOfPassword)) {
        _tmpPassword = null;
      } else {
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
      }
      _user.setPassword(_tmpPassword);
    }
    if (_cursorIndexOfFirstName != -1) {
      final String _tmpFirstName;
      if (_cursor.isNull(_cursorIndexOfFirstName)) {
        _tmpFirstName = null;
      } else {
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
      }
      _user.setFirstName(_tmpFirstName);
    }
    if (_cursorIndexOfLastName != -1) {
      final String _tmpLastName;
      if (_cursor.isNull(_cursorIndexOfLastName)) {
        _tmpLastName = null;
      } else {
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
      }
      _user.setLastName(_tmpLastName);
    }
    if (_cursorIndexOfPhotoPartition != -1) {
      final String _tmpPhotoPartition;
      if (_cursor.isNull(_cursorIndexOfPhotoPartition)) {
        _tmpPhotoPartition = null;
      } else {
        _tmpPhotoPartition = _cursor.getString(_cursorIndexOfPhotoPartition);
      }
      _user.setPhotoPartition(_tmpPhotoPartition);
    }
    if (_cursorIndexOfPhotoPath != -1) {
      final String _tmpPhotoPath;
      if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
        _tmpPhotoPath = null;
      } else {
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
      }
      _user.setPhotoPath(_tmpPhotoPath);
    }
    if (_cursorIndexOfSignaturePartition != -1) {
      final String _tmpSignaturePartition;
      if (_cursor.isNull(_cursorIndexOfSignaturePartition)) {
        _tmpSignaturePartition = null;
      } else {
        _tmpSignaturePartition = _cursor.getString(_cursorIndexOfSignaturePartition);
      }
      _user.setSignaturePartition(_tmpSignaturePartition);
    }
    if (_cursorIndexOfSignaturePath != -1) {
      final String _tmpSignaturePath;
      if (_cursor.isNull(_cursorIndexOfSignaturePath)) {
        _tmpSignaturePath = null;
      } else {
        _tmpSignaturePath = _cursor.getString(_cursorIndexOfSignaturePath);
      }
      _user.setSignaturePath(_tmpSignaturePath);
    }
    if (_cursorIndexOfLicenseNumber != -1) {
      final String _tmpLicenseNumber;
      if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
        _tmpLicenseNumber = null;
      } else {
        _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
      }
      _user.setLicenseNumber(_tmpLicenseNumber);
    }
    if (_cursorIndexOfPhoneNumber != -1) {
      final String _tmpPhoneNumber;
      if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
        _tmpPhoneNumber = null;
      } else {
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
      }
      _user.setPhoneNumber(_tmpPhoneNumber);
    }
    if (_cursorIndexOfEmail != -1) {
      final String _tmpEmail;
      if (_cursor.isNull(_cursorIndexOfEmail)) {
        _tmpEmail = null;
      } else {
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
      }
      _user.setEmail(_tmpEmail);
    }
    if (_cursorIndexOfActive != -1) {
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
        // Same zero and non-zero rule as findByName: a stored 0 gives FALSE and any other number
        // gives TRUE.
        _tmpActive = _tmp != 0;
      }
      _user.setActive(_tmpActive);
    }
    if (_cursorIndexOfDateCreation != -1) {
      final Date _tmpDateCreation;
      final Long _tmp_1;
      if (_cursor.isNull(_cursorIndexOfDateCreation)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreation);
      }
      // The stored Long, or null, is handed to longToDate, which mirrors the dateToLong used by
      // the adapters' bind().
      _tmpDateCreation = ErrorOriginConverters.longToDate(_tmp_1);
      _user.setDateCreation(_tmpDateCreation);
    }
    // A fresh User is built on each call, so callers may keep or change it without affecting the
    // objects built for other rows.
    return _user;
  }
}
