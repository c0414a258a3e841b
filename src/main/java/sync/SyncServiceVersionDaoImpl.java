/*
 * Maps SyncServiceVersion objects to and from SYNC_SERVICE_VERSION rows through Room. The
 * constructor builds four statement adapters that share bindColumns and bindLong. Each write
 * method wraps one adapter call in a transaction that commits only when the call returns normally.
 * Reads go through selectAll, findFirst or count, which run a query and turn cursor rows into
 * entities with __entityCursorConverter_syncSyncServiceVersion. findByTypeAndUserIdAndDeviceKey
 * builds its one fixed query and hands it to selectAll, and every method that runs a statement
 * first asserts it is off the main thread.
 */
package sync;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pellenex.arc.fleetarceld.model.entity.sync.SyncServiceVersion;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncType;

import app.hos.ErrorOriginConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for SYNC_SERVICE_VERSION rows, written like database.sync.SyncVehicleVersionDaoImpl:
 * every write runs in its own transaction, reads are not wrapped in one. TYPE holds the SyncType
 * name and DATE_LAST_SYNC the Long from ErrorOriginConverters.dateToLong.
 */
public final class SyncServiceVersionDaoImpl implements SyncServiceVersionDao {
    /**
     * Shared by every adapter and method; it supplies the transactions and the main-thread checks.
     */
    public final RoomDatabase database;

    /**
     * Aborts on a key conflict: inserting a row whose ID is already stored throws instead of
     * changing the stored row.
     */
    public final EntityInsertionAdapter<SyncServiceVersion> insertAdapter;

    /**
     * Replaces on conflict: SQLite deletes the row holding the same ID and inserts the new one, so
     * every column takes the new entity's values, nulls included.
     */
    public final EntityInsertionAdapter<SyncServiceVersion> insertOrReplaceAdapter;

    /**
     * Matches by ID alone; the other fields of the passed entity play no part.
     */
    public final EntityDeletionOrUpdateAdapter<SyncServiceVersion> deleteAdapter;

    /**
     * Rewrites all five columns of the row whose ID matches the entity's; ID is set to the same
     * value it is matched on, so it never changes.
     */
    public final EntityDeletionOrUpdateAdapter<SyncServiceVersion> updateAdapter;

    /**
     * Only builds the adapters; no statement runs until a write method uses one.
     */
    public SyncServiceVersionDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<SyncServiceVersion>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `SYNC_SERVICE_VERSION` (`ID`,`USER_ID`,`TYPE`,`DATE_LAST_SYNC`,`DEVICE_KEY`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SyncServiceVersion entity) {
                bindColumns(statement, entity);
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<SyncServiceVersion>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SYNC_SERVICE_VERSION` (`ID`,`USER_ID`,`TYPE`,`DATE_LAST_SYNC`,`DEVICE_KEY`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SyncServiceVersion entity) {
                bindColumns(statement, entity);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SyncServiceVersion>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SYNC_SERVICE_VERSION` WHERE `ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SyncServiceVersion entity) {
                // A null id binds NULL, and ID = NULL is never true in SQL, so nothing is deleted.
                bindLong(statement, 1, entity.getId());
            }
        };
        // Slots 1 to 5 set the columns and slot 6 is the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SyncServiceVersion>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `SYNC_SERVICE_VERSION` SET `ID` = ?,`USER_ID` = ?,`TYPE` = ?,`DATE_LAST_SYNC` = ?,`DEVICE_KEY` = ? WHERE `ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SyncServiceVersion entity) {
                bindColumns(statement, entity);
                // An entity whose ID is not stored updates no row and raises no error.
                bindLong(statement, 6, entity.getId());
            }
        };
    }

    /** Binds the five columns in table order; a null field is bound as SQL NULL. */
    static void bindColumns(final SupportSQLiteStatement statement, final SyncServiceVersion entity) {
        bindLong(statement, 1, entity.getId());
        bindLong(statement, 2, entity.getUserId());
        if (entity.getType() == null) {
            statement.bindNull(3);
        } else {
            // Stored by constant name, which the converter reads back with SyncType.valueOf.
            statement.bindString(3, entity.getType().name());
        }
        bindLong(statement, 4, ErrorOriginConverters.dateToLong(entity.getDateLastSync()));
        // The Integer key is widened to a long for binding; null reaches bindNull through
        // bindLong.
        bindLong(statement, 5, entity.getDeviceKey() == null ? null : entity.getDeviceKey().longValue());
    }

    /**
     * The statement's bindLong takes a primitive, so a null Long must go to bindNull instead of
     * being unboxed.
     */
    static void bindLong(final SupportSQLiteStatement statement, final int index, final Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    @Override
    public void insertOrUpdate(final SyncServiceVersion... entity) {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(entity);
            // Reached only if every row was written; endTransaction then commits, or rolls back
            // all rows when an insert threw, so with three entities and a failure on the second,
            // none is stored.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertAll(final List<SyncServiceVersion> entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same transaction rule as insertOrUpdate, for a List; an empty list inserts nothing
            // and commits an empty transaction.
            this.insertOrReplaceAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Long insertOrUpdateSingle(final SyncServiceVersion entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the rowid that SQLite reports for the inserted row.
            final Long _result = this.insertOrReplaceAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            // Returning inside try still runs endTransaction first, which commits because success
            // was marked.
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Long insert(final SyncServiceVersion entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A duplicate ID throws here, so setTransactionSuccessful is skipped and the
            // transaction rolls back.
            final Long _result = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final SyncServiceVersion entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The count of changed rows that handle returns is not passed on; a missing ID ends
            // quietly.
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final SyncServiceVersion entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteN(final SyncServiceVersion... entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes each entity in turn within the one transaction, so either all are removed
            // or, if one throws, none is.
            this.deleteAdapter.handleMultiple(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * USER_ID and DEVICE_KEY are compared with IS, so a null argument finds the rows stored
     * without a user or device key (global types, or no proxy).
     */
    @Override
    public List<SyncServiceVersion> findByTypeAndUserIdAndDeviceKey(final String type, final Long userId,
            final Integer deviceKey) {
        final String _sql = "SELECT * FROM SYNC_SERVICE_VERSION WHERE TYPE = ? AND USER_ID IS ? AND DEVICE_KEY IS ?";
        // Takes a statement from Room's shared pool for three arguments; the finally block must
        // release it even when the query throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // TYPE is compared with =, so a null type binds NULL, matches no row and gives an empty
        // list; pass the SyncType constant name, as bindColumns stores it.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            // With IS, a value works like =: userId 7 matches only rows whose USER_ID is 7.
            _statement.bindLong(2, userId);
        }
        if (deviceKey == null) {
            _statement.bindNull(3);
        } else {
            // The Integer is widened to long here, as on the write side.
            _statement.bindLong(3, deviceKey);
        }
        try {
            return selectAll(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public List<SyncServiceVersion> selectAll(final SupportSQLiteQuery query) {
        this.database.assertNotMainThread();
        // The cursor stays open while rows are mapped and is closed in the finally block, whether
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
            // Sized from the row count so the list does not grow while rows are added; zero rows
            // give an empty list, never null.
            final List<SyncServiceVersion> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_syncSyncServiceVersion(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public List<SyncServiceVersion> selectMany(final SupportSQLiteQuery query) {
        // Alias of selectAll, with the same thread rule and result.
        return selectAll(query);
    }

    @Override
    public List<SyncServiceVersion> selectWhere(final SupportSQLiteQuery query) {
        // Also an alias of selectAll.
        return selectAll(query);
    }

    /** Only the first row is mapped. An empty result returns null. */
    @Override
    public SyncServiceVersion findFirst(final SupportSQLiteQuery query) {
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
            return _cursor.moveToFirst() ? __entityCursorConverter_syncSyncServiceVersion(_cursor) : null;
        } finally {
            _cursor.close();
        }
    }

    /** Reads column 0 of the first row, as in SELECT COUNT(*); an empty cursor gives 0. */
    @Override
    public long count(final SupportSQLiteQuery query) {
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Columns missing from the query (index -1) leave their field null, so partial projections
     * work.
     */
    public final SyncServiceVersion __entityCursorConverter_syncSyncServiceVersion(final Cursor cursor) {
        // Indices are looked up by column name on each call, so the converter fits any projection
        // of these columns, in any order.
        final int _cursorIndexOfId = cursor.getColumnIndex("ID");
        final int _cursorIndexOfUserId = cursor.getColumnIndex("USER_ID");
        final int _cursorIndexOfType = cursor.getColumnIndex("TYPE");
        final int _cursorIndexOfDateLastSync = cursor.getColumnIndex("DATE_LAST_SYNC");
        final int _cursorIndexOfDeviceKey = cursor.getColumnIndex("DEVICE_KEY");
        final SyncServiceVersion _result = new SyncServiceVersion();
        // Each setter runs only when its column is present and not NULL; otherwise the field keeps
        // whatever a new SyncServiceVersion holds.
        if (_cursorIndexOfId != -1 && !cursor.isNull(_cursorIndexOfId)) {
            _result.setId(cursor.getLong(_cursorIndexOfId));
        }
        if (_cursorIndexOfUserId != -1 && !cursor.isNull(_cursorIndexOfUserId)) {
            _result.setUserId(cursor.getLong(_cursorIndexOfUserId));
        }
        if (_cursorIndexOfType != -1 && !cursor.isNull(_cursorIndexOfType)) {
            // A TYPE text that names no SyncType constant throws IllegalArgumentException and ends
            // the whole read.
            _result.setType(SyncType.valueOf(cursor.getString(_cursorIndexOfType)));
        }
        if (_cursorIndexOfDateLastSync != -1 && !cursor.isNull(_cursorIndexOfDateLastSync)) {
            // Turns the stored long back into a Date with the converter family that bindColumns
            // used to write it.
            _result.setDateLastSync(ErrorOriginConverters.longToDate(cursor.getLong(_cursorIndexOfDateLastSync)));
        }
        if (_cursorIndexOfDeviceKey != -1 && !cursor.isNull(_cursorIndexOfDeviceKey)) {
            // Read as an int to match the Integer field; bindColumns wrote it widened to long.
            _result.setDeviceKey(cursor.getInt(_cursorIndexOfDeviceKey));
        }
        return _result;
    }
}
