/*
 * Maps ConfigUserAccount objects to and from rows of the CONFIG_USER_ACCOUNT table through Room.
 * The constructor builds four entity adapters: an insert that aborts on conflict, an insert that
 * replaces on conflict, a delete keyed by ID, and a full-row update keyed by ID. It also builds
 * one shared statement that sets the CONFIG_SETTINGS_UPDATED flag for a user and account pair.
 * Each write method asserts it is off the main thread and runs inside its own transaction. Each
 * read method runs a query built by the caller and turns rows into entities through __readAccount,
 * which tolerates absent columns; every path goes through the single RoomDatabase held in
 * database.
 */
package dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

public final class ConfigUserAccountDaoImpl implements ConfigUserAccountDao {
    /**
     * Every adapter and query is bound to this RoomDatabase, and its
     * beginTransaction/endTransaction pair wraps each write.
     */
    public final RoomDatabase database;

    /**
     * Used only by insert; with OR ABORT, a row that breaks a constraint makes the insert throw
     * instead of overwriting the existing row.
     */
    public final EntityInsertionAdapter<ConfigUserAccount> insertAdapter;

    /**
     * Shared by insertOrUpdate, insertOrUpdateSingle and upsertAll; with OR REPLACE, a conflicting
     * existing row is removed and the new one written.
     */
    public final EntityInsertionAdapter<ConfigUserAccount> insertOrReplaceAdapter;

    /**
     * Binds only the ID, so the other fields of the entity passed in have no effect on which row
     * is deleted.
     */
    public final EntityDeletionOrUpdateAdapter<ConfigUserAccount> deleteAdapter;

    /**
     * Rewrites all eight columns of the row whose ID matches the entity's ID.
     */
    public final EntityDeletionOrUpdateAdapter<ConfigUserAccount> updateAdapter;

    /**
     * Reusable statement used only by setConfigurationSettingsUpdated; each acquire must be paired
     * with a release.
     */
    public final SharedSQLiteStatement configUpdateStatement;

    /**
     * Only supplies SQL text and bind logic; nothing touches the database until one of the methods
     * below uses an adapter.
     */
    public ConfigUserAccountDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<ConfigUserAccount>(__db) {
            @Override
            public String createQuery() {
                // The eight placeholders follow this column order, and the bind indices 1 to 8
                // below must keep the same order; adding a column means changing both.
                return "INSERT OR ABORT INTO `CONFIG_USER_ACCOUNT` (`ID`,`USER_ID`,`ACCOUNT_ID`,`SHIPPING_DOCUMENT`,`TRAILER_NUMBER_1`,`TRAILER_NUMBER_2`,`TRAILER_NUMBER_3`,`CONFIG_SETTINGS_UPDATED`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConfigUserAccount entity) {
                // A null field is bound as SQL NULL rather than skipped, so every placeholder
                // position is always filled.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getUserId());
                }
                if (entity.getAccountId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getAccountId());
                }
                if (entity.getShippingDocument() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getShippingDocument());
                }
                if (entity.getTrailerNumber1() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTrailerNumber1());
                }
                if (entity.getTrailerNumber2() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTrailerNumber2());
                }
                if (entity.getTrailerNumber3() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTrailerNumber3());
                }
                // Stores the Boolean as an integer while keeping three states: true becomes 1,
                // false becomes 0, and null stays NULL; __readAccount reverses this.
                final Integer _tmp = entity.getConfigSettingsUpdated() == null ? null : (entity.getConfigSettingsUpdated() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<ConfigUserAccount>(__db) {
            @Override
            public String createQuery() {
                // Same column list and bind order as insertAdapter; only the conflict clause
                // differs.
                return "INSERT OR REPLACE INTO `CONFIG_USER_ACCOUNT` (`ID`,`USER_ID`,`ACCOUNT_ID`,`SHIPPING_DOCUMENT`,`TRAILER_NUMBER_1`,`TRAILER_NUMBER_2`,`TRAILER_NUMBER_3`,`CONFIG_SETTINGS_UPDATED`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConfigUserAccount entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getUserId());
                }
                if (entity.getAccountId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getAccountId());
                }
                if (entity.getShippingDocument() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getShippingDocument());
                }
                if (entity.getTrailerNumber1() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTrailerNumber1());
                }
                if (entity.getTrailerNumber2() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTrailerNumber2());
                }
                if (entity.getTrailerNumber3() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTrailerNumber3());
                }
                // Same 1/0/NULL encoding as the plain insert, so both insert paths write the flag
                // identically.
                final Integer _tmp = entity.getConfigSettingsUpdated() == null ? null : (entity.getConfigSettingsUpdated() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ConfigUserAccount>(__db) {
            @Override
            public String createQuery() {
                // When the entity's ID is null, the bound NULL makes `ID = NULL` false for every
                // row, so nothing is deleted.
                return "DELETE FROM `CONFIG_USER_ACCOUNT` WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConfigUserAccount entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConfigUserAccount>(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders: the eight SET values, then the ID again for the WHERE clause.
                return "UPDATE OR ABORT `CONFIG_USER_ACCOUNT` SET `ID` = ?,`USER_ID` = ?,`ACCOUNT_ID` = ?,`SHIPPING_DOCUMENT` = ?,`TRAILER_NUMBER_1` = ?,`TRAILER_NUMBER_2` = ?,`TRAILER_NUMBER_3` = ?,`CONFIG_SETTINGS_UPDATED` = ? WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConfigUserAccount entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getUserId());
                }
                if (entity.getAccountId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getAccountId());
                }
                if (entity.getShippingDocument() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getShippingDocument());
                }
                if (entity.getTrailerNumber1() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTrailerNumber1());
                }
                if (entity.getTrailerNumber2() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTrailerNumber2());
                }
                if (entity.getTrailerNumber3() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTrailerNumber3());
                }
                final Integer _tmp = entity.getConfigSettingsUpdated() == null ? null : (entity.getConfigSettingsUpdated() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
                // Position 9 locates the row by the entity's current ID, which position 1 writes
                // back unchanged; a null ID matches no row, so nothing is updated.
                if (entity.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getId());
                }
            }
        };
        this.configUpdateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on USER_ID and ACCOUNT_ID rather than ID, so every row with that pair is
                // changed, and a NULL argument matches none.
                return "UPDATE CONFIG_USER_ACCOUNT SET CONFIG_SETTINGS_UPDATED = ? WHERE USER_ID = ? AND ACCOUNT_ID = ?";
            }
        };
    }

    @Override
    public Long insert(final ConfigUserAccount record) {
        // Fails fast if called from inside a Room suspending transaction, before any transaction
        // is opened here.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        // The commit happens only if setTransactionSuccessful is reached; an exception skips it,
        // and endTransaction in finally rolls back.
        database.beginTransaction();
        try {
            // Returns the new row id; on a conflict the ABORT clause makes this throw, and nothing
            // is committed.
            final Long _result = insertAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final ConfigUserAccount record) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The count of affected rows is dropped, so an entity whose ID matches no row leaves
            // the table unchanged without any error.
            updateAdapter.handle(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final ConfigUserAccount record) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            deleteAdapter.handle(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteN(final ConfigUserAccount[] records) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Every delete in the array shares one transaction, so a failure on any element rolls
            // back all of them; an empty array commits an empty transaction.
            deleteAdapter.handleMultiple(records);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(final ConfigUserAccount[] records) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Writes the whole array in one transaction but returns no row ids, unlike
            // insertOrUpdateSingle.
            insertOrReplaceAdapter.insert(records);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Long insertOrUpdateSingle(final ConfigUserAccount record) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Returns the row id of the row written, including when it replaced an existing row.
            final Long _result = insertOrReplaceAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ConfigUserAccount> selectAll(final SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        final RoomDatabase _db = this.database;
        // false asks for the cursor as returned rather than a copy, and null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(_db, query, false, null);
        try {
            // The list is pre-sized from the row count; a query with no rows yields an empty list,
            // not null.
            final List<ConfigUserAccount> _result = new ArrayList<ConfigUserAccount>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConfigUserAccount _item;
                _item = __readAccount(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor even when mapping a row throws.
            _cursor.close();
        }
    }

    @Override
    public List<ConfigUserAccount> selectMany(final SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        final RoomDatabase _db = this.database;
        final Cursor _cursor = DBUtil.query(_db, query, false, null);
        try {
            final List<ConfigUserAccount> _result = new ArrayList<ConfigUserAccount>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConfigUserAccount _item;
                _item = __readAccount(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public ConfigUserAccount findFirst(final SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        final RoomDatabase _db = this.database;
        final Cursor _cursor = DBUtil.query(_db, query, false, null);
        try {
            final ConfigUserAccount _result;
            // Reads the first row only; any further rows are ignored, and an empty result returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = __readAccount(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public long count(final SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        final RoomDatabase _db = this.database;
        final Cursor _cursor = DBUtil.query(_db, query, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                // Expects the number in column 0, as a SELECT COUNT(*) query produces; a query
                // that returns no row gives 0.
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
    public List<ConfigUserAccount> selectWhere(final SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        final RoomDatabase _db = this.database;
        final Cursor _cursor = DBUtil.query(_db, query, false, null);
        try {
            final List<ConfigUserAccount> _result = new ArrayList<ConfigUserAccount>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConfigUserAccount _item;
                _item = __readAccount(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void setConfigurationSettingsUpdated(final Long currentUserId, final Long accountId,
            final boolean configurationSettingsUpdated) {
        database.assertNotSuspendingTransaction();
        // The shared statement is handed out here and returned by the release in finally, after
        // the transaction ends.
        final SupportSQLiteStatement _stmt = configUpdateStatement.acquire();
        int _argIndex = 1;
        // The flag becomes 1 or 0; for example, (7, 3, true) sets CONFIG_SETTINGS_UPDATED = 1 on
        // each row with USER_ID 7 and ACCOUNT_ID 3.
        _stmt.bindLong(_argIndex, configurationSettingsUpdated ? 1 : 0);
        _argIndex = 2;
        // A null ID binds NULL, and since `USER_ID = NULL` is never true, the call then updates no
        // rows.
        if (currentUserId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, currentUserId);
        }
        _argIndex = 3;
        if (accountId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, accountId);
        }
        // The main-thread check runs after binding but before any write, so a call on the main
        // thread fails before touching data.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The number of rows changed is not returned; matching zero rows is not treated as an
            // error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Hand the shared statement back so it can be acquired again
            configUpdateStatement.release(_stmt);
        }
    }

    @Override
    public void upsertAll(final List<ConfigUserAccount> list) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Same replace-on-conflict batch as insertOrUpdate, but takes a List instead of an
            // array.
            insertOrReplaceAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Integer exists(final Long currentUserId, final Long accountId) {
        // Yields 1 when at least one row has the pair, and null rather than 0 when none does;
        // unboxing the result without a null check throws.
        final String _sql = "SELECT 1 FROM CONFIG_USER_ACCOUNT WHERE USER_ID = ? AND ACCOUNT_ID = ? LIMIT 1";
        // The query object with two bind slots comes from Room's pool and goes back through
        // release in finally, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (currentUserId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, currentUserId);
        }
        _argIndex = 2;
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, accountId);
        }
        // Unlike the write methods, the lookups make no main-thread assertion and open no
        // transaction.
        database.assertNotSuspendingTransaction();
        final RoomDatabase _db = this.database;
        final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
        try {
            final Integer _result;
            // moveToFirst is false when no row matched, which is what produces the null result.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getInt(0);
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
     * Called once per row by every read method, so the column lookups repeat for each row; a
     * column missing from the query's result gives index -1, and the field keeps whatever default
     * a new ConfigUserAccount has.
     */
    public final ConfigUserAccount __readAccount(final Cursor _cursor) {
        final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
        final int _cursorIndexOfUserId = _cursor.getColumnIndex("USER_ID");
        final int _cursorIndexOfAccountId = _cursor.getColumnIndex("ACCOUNT_ID");
        final int _cursorIndexOfShippingDocument = _cursor.getColumnIndex("SHIPPING_DOCUMENT");
        final int _cursorIndexOfTrailerNumber1 = _cursor.getColumnIndex("TRAILER_NUMBER_1");
        final int _cursorIndexOfTrailerNumber2 = _cursor.getColumnIndex("TRAILER_NUMBER_2");
        final int _cursorIndexOfTrailerNumber3 = _cursor.getColumnIndex("TRAILER_NUMBER_3");
        final int _cursorIndexOfConfigSettingsUpdated = _cursor.getColumnIndex("CONFIG_SETTINGS_UPDATED");
        final ConfigUserAccount _item = new ConfigUserAccount();
        // Skipping a column at -1 lets queries that select only some columns still map without an
        // error.
        if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            // Checking isNull before getLong keeps a NULL ID as null instead of turning it into a
            // number.
            if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
        }
        if (_cursorIndexOfUserId != -1) {
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
            } else {
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
        }
        if (_cursorIndexOfAccountId != -1) {
            final Long _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
                _tmpAccountId = null;
            } else {
                _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            }
            _item.setAccountId(_tmpAccountId);
        }
        // Text columns follow the same pattern: NULL stays null and any other value is read as a
        // String.
        if (_cursorIndexOfShippingDocument != -1) {
            final String _tmpShippingDocument;
            if (_cursor.isNull(_cursorIndexOfShippingDocument)) {
                _tmpShippingDocument = null;
            } else {
                _tmpShippingDocument = _cursor.getString(_cursorIndexOfShippingDocument);
            }
            _item.setShippingDocument(_tmpShippingDocument);
        }
        if (_cursorIndexOfTrailerNumber1 != -1) {
            final String _tmpTrailerNumber1;
            if (_cursor.isNull(_cursorIndexOfTrailerNumber1)) {
                _tmpTrailerNumber1 = null;
            } else {
                _tmpTrailerNumber1 = _cursor.getString(_cursorIndexOfTrailerNumber1);
            }
            _item.setTrailerNumber1(_tmpTrailerNumber1);
        }
        if (_cursorIndexOfTrailerNumber2 != -1) {
            final String _tmpTrailerNumber2;
            if (_cursor.isNull(_cursorIndexOfTrailerNumber2)) {
                _tmpTrailerNumber2 = null;
            } else {
                _tmpTrailerNumber2 = _cursor.getString(_cursorIndexOfTrailerNumber2);
            }
            _item.setTrailerNumber2(_tmpTrailerNumber2);
        }
        if (_cursorIndexOfTrailerNumber3 != -1) {
            final String _tmpTrailerNumber3;
            if (_cursor.isNull(_cursorIndexOfTrailerNumber3)) {
                _tmpTrailerNumber3 = null;
            } else {
                _tmpTrailerNumber3 = _cursor.getString(_cursorIndexOfTrailerNumber3);
            }
            _item.setTrailerNumber3(_tmpTrailerNumber3);
        }
        if (_cursorIndexOfConfigSettingsUpdated != -1) {
            final Integer _tmpConfigSettingsUpdated;
            if (_cursor.isNull(_cursorIndexOfConfigSettingsUpdated)) {
                _tmpConfigSettingsUpdated = null;
            } else {
                // Reads the stored integer only when the cell is not NULL, so a NULL flag stays
                // distinct from false.
                _tmpConfigSettingsUpdated = _cursor.getInt(_cursorIndexOfConfigSettingsUpdated);
            }
            final Boolean _tmp;
            if (_tmpConfigSettingsUpdated == null) {
                _tmp = null;
            } else {
                // Any non-zero value counts as true; for example, 1 gives true and 0 gives false,
                // matching the 1/0 written by the adapters.
                _tmp = _tmpConfigSettingsUpdated != 0;
            }
            _item.setConfigSettingsUpdated(_tmp);
        }
        // Fields for absent columns are left untouched, so the caller gets a partly filled entity
        // rather than an exception.
        return _item;
    }
}
