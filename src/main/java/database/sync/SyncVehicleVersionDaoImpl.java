/*
 * Stores and reads SyncVehicleVersion rows in the SYNC_VEHICLE_VERSION table through a
 * RoomDatabase. The constructor builds four statement adapters. Each adapter binds an entity's ID,
 * VEHICLE_ID, TYPE and DATE_LAST_SYNC to SQL placeholders, and each write method runs one adapter
 * inside its own transaction. Reads either bind a fixed query or run a query the caller supplies,
 * then turn each cursor row back into an entity. TYPE is converted through SyncConverters and
 * DATE_LAST_SYNC through ErrorOriginConverters, in both directions. Each query and write method
 * asserts that it is off the main thread, so callers must run them on a background thread.
 */
package database.sync;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.sync.SyncVehicleVersion;

import app.hos.ErrorOriginConverters;
import app.hos.SyncConverters;
import sync.SyncVehicleVersionDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SyncVehicleVersionDaoImpl implements SyncVehicleVersionDao {
    /**
     * Shared by all four adapters and every method below; every transaction and query runs against
     * this one database.
     */
    public final RoomDatabase database;

    /**
     * Plain insert with OR ABORT: a row that breaks a constraint, such as a repeated ID, makes the
     * statement fail and the surrounding transaction roll back. Only insert uses it.
     */
    public final EntityInsertionAdapter<SyncVehicleVersion> insertAdapter;

    /**
     * On a constraint conflict this deletes the clashing row and writes the new one. It backs
     * insertOrUpdate, upsertAll and insertOrUpdateSingle.
     */
    public final EntityInsertionAdapter<SyncVehicleVersion> insertOrReplaceAdapter;

    /**
     * Deletes by ID alone; the other fields of the entity passed in play no part.
     */
    public final EntityDeletionOrUpdateAdapter<SyncVehicleVersion> deleteAdapter;

    /**
     * Rewrites all four columns of the row whose ID matches the entity's ID.
     */
    public final EntityDeletionOrUpdateAdapter<SyncVehicleVersion> updateAdapter;

    /**
     * The four adapters differ only in their SQL and in which placeholders they bind. In each
     * INSERT the column list order matches bind positions 1 to 4.
     */
    public SyncVehicleVersionDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<SyncVehicleVersion>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `SYNC_VEHICLE_VERSION` (`ID`,`VEHICLE_ID`,`TYPE`,`DATE_LAST_SYNC`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final SyncVehicleVersion entity) {
                // Boxed Long fields map Java null to SQL NULL; a non-null value is unboxed into
                // bindLong.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getVehicleId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getVehicleId());
                }
                // TYPE is stored as the string SyncConverters produces for the entity's type; a
                // null result is bound as NULL.
                final String _tmp = SyncConverters.vehicleTypeToString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // DATE_LAST_SYNC is stored as the Long that ErrorOriginConverters makes from the
                // Date; a null result is bound as NULL.
                final Long _tmp_1 = ErrorOriginConverters.dateToLong(entity.getDateLastSync());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
            }
        };
        // Same four bindings as insertAdapter; only the conflict clause in the SQL differs.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<SyncVehicleVersion>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SYNC_VEHICLE_VERSION` (`ID`,`VEHICLE_ID`,`TYPE`,`DATE_LAST_SYNC`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final SyncVehicleVersion entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getVehicleId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getVehicleId());
                }
                final String _tmp = SyncConverters.vehicleTypeToString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final Long _tmp_1 = ErrorOriginConverters.dateToLong(entity.getDateLastSync());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SyncVehicleVersion>(__db) {
            @Override
            public String createQuery() {
                // With a null ID the WHERE clause compares against NULL. That comparison is never
                // true in SQL, so no row is deleted.
                return "DELETE FROM `SYNC_VEHICLE_VERSION` WHERE `ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final SyncVehicleVersion entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SyncVehicleVersion>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, new values that break a constraint make the statement fail and
                // update's transaction roll back. A null ID matches no row, so nothing changes.
                return "UPDATE OR ABORT `SYNC_VEHICLE_VERSION` SET `ID` = ?,`VEHICLE_ID` = ?,`TYPE` = ?,`DATE_LAST_SYNC` = ? WHERE `ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final SyncVehicleVersion entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getVehicleId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getVehicleId());
                }
                final String _tmp = SyncConverters.vehicleTypeToString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final Long _tmp_1 = ErrorOriginConverters.dateToLong(entity.getDateLastSync());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                // Position 5 feeds WHERE ID = ?. Position 1 gets the same ID, so this statement
                // can never move a row to a different key.
                if (entity.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getId());
                }
            }
        };
    }

    /**
     * Writes every given entity with INSERT OR REPLACE in one transaction, so either all rows land
     * or, if one throws, none do. An empty array commits a transaction that wrote nothing.
     */
    @Override
    public void insertOrUpdate(final SyncVehicleVersion... entity) {
        // Throws when called on the main thread; the second check rejects a call made from inside
        // a Room suspending transaction.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. An exception from the adapter skips that call, and the work is rolled back.
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert((SyncVehicleVersion[]) entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * List form of insertOrUpdate, with the same all-or-nothing transaction.
     */
    @Override
    public void upsertAll(final List<SyncVehicleVersion> entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the row id SQLite reports for the inserted or replacing row, boxed into a Long.
     */
    @Override
    public Long insertOrUpdateSingle(final SyncVehicleVersion entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Long _result = this.insertOrReplaceAdapter.insertAndReturnId((SyncVehicleVersion) entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Fails on a conflicting row rather than replacing it. The exception propagates after the
     * transaction is rolled back.
     */
    @Override
    public Long insert(final SyncVehicleVersion entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Long _result = this.insertAdapter.insertAndReturnId((SyncVehicleVersion) entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Updates by ID. An entity whose ID matches no row changes nothing and raises no error,
     * because the affected-row count from handle is dropped.
     */
    @Override
    public void update(final SyncVehicleVersion entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle((SyncVehicleVersion) entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the one row whose ID matches; a missing row is not reported.
     */
    @Override
    public void delete(final SyncVehicleVersion entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle((SyncVehicleVersion) entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each entity's row by ID in a single transaction; IDs with no row are passed over
     * silently.
     */
    @Override
    public void deleteN(final SyncVehicleVersion... entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple((SyncVehicleVersion[]) entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row that matches both the vehicle and the type. type is compared raw, so it
     * must be the same string form vehicleTypeToString writes into TYPE. A null argument binds
     * NULL, which never matches, so the list comes back empty.
     */
    @Override
    public List<SyncVehicleVersion> findByTypeAndVehicleId(final String type, final Long vehicleId) {
        final String _sql = "SELECT * FROM SYNC_VEHICLE_VERSION WHERE VEHICLE_ID = ? AND TYPE = ?";
        // The pooled query has two slots. The argument order differs from the SQL's, so vehicleId
        // goes to slot 1 and type to slot 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (vehicleId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, vehicleId);
        }
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // These lookups throw if a column is missing, unlike the lookups in the row converter
            // below, which tolerate missing columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "VEHICLE_ID");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
            final int _cursorIndexOfDateLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_LAST_SYNC");
            // getCount sizes the list to the number of rows before any are read.
            final List<SyncVehicleVersion> _result = new ArrayList<SyncVehicleVersion>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SyncVehicleVersion _item;
                _item = new SyncVehicleVersion();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Long _tmpVehicleId;
                if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                    _tmpVehicleId = null;
                } else {
                    _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
                }
                _item.setVehicleId(_tmpVehicleId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                // The stored TYPE text is turned back into the entity's type by the inverse of the
                // converter used when binding.
                _item.setType(SyncConverters.stringToVehicleType(_tmp));
                final Date _tmpDateLastSync;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDateLastSync)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfDateLastSync);
                }
                // A NULL column reaches the converter as null rather than as 0.
                _tmpDateLastSync = ErrorOriginConverters.longToDate(_tmp_1);
                _item.setDateLastSync(_tmpDateLastSync);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released back to Room's pool even when
            // mapping throws; the statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs whatever query the caller built and maps every row with the shared converter. Fields
     * whose columns the query does not return stay unset. The caller's query object is not
     * released here.
     */
    @Override
    public List<SyncVehicleVersion> selectWhere(final SupportSQLiteQuery query) {
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
            final List<SyncVehicleVersion> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SyncVehicleVersion _item;
                _item = __entityCursorConverter_databaseSyncSyncVehicleVersion(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same steps as selectWhere, row for row.
     */
    @Override
    public List<SyncVehicleVersion> selectAll(final SupportSQLiteQuery query) {
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
            final List<SyncVehicleVersion> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SyncVehicleVersion _item;
                _item = __entityCursorConverter_databaseSyncSyncVehicleVersion(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same steps as selectWhere, row for row.
     */
    @Override
    public List<SyncVehicleVersion> selectMany(final SupportSQLiteQuery query) {
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
            final List<SyncVehicleVersion> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SyncVehicleVersion _item;
                _item = __entityCursorConverter_databaseSyncSyncVehicleVersion(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Reads only the first row. An empty result gives null, so callers must check for it.
     */
    @Override
    public SyncVehicleVersion findFirst(final SupportSQLiteQuery query) {
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
            final SyncVehicleVersion _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_databaseSyncSyncVehicleVersion(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns the first column of the first row as a long, which suits a query such as SELECT
     * COUNT(*) that returns one row. No rows at all gives 0.
     */
    @Override
    public long count(final SupportSQLiteQuery query) {
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, query, false, null);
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
     * Maps the cursor's current row to a new entity, so the cursor must already sit on a row.
     * getColumnIndex returns -1 for a column the query did not select. Each such field is skipped
     * and keeps whatever the entity's constructor set, so partial projections still map.
     */
    public final SyncVehicleVersion __entityCursorConverter_databaseSyncSyncVehicleVersion(
            final Cursor cursor) {
        final SyncVehicleVersion _result;
        final int _cursorIndexOfId = cursor.getColumnIndex("ID");
        final int _cursorIndexOfVehicleId = cursor.getColumnIndex("VEHICLE_ID");
        final int _cursorIndexOfType = cursor.getColumnIndex("TYPE");
        final int _cursorIndexOfDateLastSync = cursor.getColumnIndex("DATE_LAST_SYNC");
        _result = new SyncVehicleVersion();
        if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
        }
        if (_cursorIndexOfVehicleId != -1) {
            final Long _tmpVehicleId;
            if (cursor.isNull(_cursorIndexOfVehicleId)) {
                _tmpVehicleId = null;
            } else {
                _tmpVehicleId = cursor.getLong(_cursorIndexOfVehicleId);
            }
            _result.setVehicleId(_tmpVehicleId);
        }
        if (_cursorIndexOfType != -1) {
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(_cursorIndexOfType);
            }
            _result.setType(SyncConverters.stringToVehicleType(_tmp));
        }
        if (_cursorIndexOfDateLastSync != -1) {
            final Date _tmpDateLastSync;
            final Long _tmp_1;
            if (cursor.isNull(_cursorIndexOfDateLastSync)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfDateLastSync);
            }
            _tmpDateLastSync = ErrorOriginConverters.longToDate(_tmp_1);
            _result.setDateLastSync(_tmpDateLastSync);
        }
        return _result;
    }
}
