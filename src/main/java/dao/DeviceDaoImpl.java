/*
 * Stores Device objects in the DEVICE table through Room, using one adapter for each kind of
 * statement plus one shared UPDATE that clears a vehicle link. Each write wraps a single adapter
 * or statement call in its own transaction. Reads run a query built by the caller and map each row
 * through readRow(). unassignVehicle() sets VEHICLE_ID to NULL on every other device that holds
 * the given vehicle and leaves the named device untouched. With both arguments non-null, no device
 * other than the named one points at that vehicle afterwards. ACTIVE_SUBSCRIPTION is stored as 1,
 * 0 or NULL.
 */
package dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.Device;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Device to the DEVICE table. Writes follow the same assertNotMainThread/beginTransaction … setTransactionSuccessful/endTransaction order, with endTransaction() in finally.
 */
public final class DeviceDaoImpl implements DeviceDao {
    /**
     * Shared by every method. The adapters and the shared statement below are all bound to it, so
     * they run inside the transactions opened here.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Used by insert(). A constraint clash throws, so the transaction is never marked successful
     * and rolls back.
     */
    public final androidx.room.EntityInsertionAdapter<Device> insertAdapter;
    /**
     * Used by insertOrUpdate(), insertOrUpdateSingle() and upsertAll(). A clash replaces the
     * existing row instead of failing.
     */
    public final androidx.room.EntityInsertionAdapter<Device> insertOrReplaceAdapter;
    /**
     * Used by delete() and deleteN(). Only the ID decides which row goes.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Device> deleteAdapter;
    /**
     * Used by update(). The ID is both the new value and the WHERE key.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Device> updateAdapter;
    /**
     * A compiled UPDATE that only unassignVehicle() uses. Each use takes it with acquire() and
     * hands it back with release().
     */
    public final androidx.room.SharedSQLiteStatement clearVehicleStatement;

    public DeviceDaoImpl(androidx.room.RoomDatabase db) {
        this.database = db;
        // Placeholder order matches the column list in createQuery(): ID, VEHICLE_ID, DEVICE_KEY,
        // ACTIVE_SUBSCRIPTION, MODEL.
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Device>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Device entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                if (entity.getVehicleId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getVehicleId().longValue());
                }
                if (entity.getDeviceKey() == null) {
                    statement.bindNull(3);
                } else {
                    // DEVICE_KEY is an Integer widened to long for binding. For example, 42 binds
                    // as 42L.
                    statement.bindLong(3, entity.getDeviceKey().intValue());
                }
                // ACTIVE_SUBSCRIPTION is stored as 1 for TRUE, 0 for FALSE and NULL for null.
                // readRow() turns any nonzero value back into TRUE.
                Integer _tmp = entity.getActiveSubscription() == null ? null : entity.getActiveSubscription().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp.intValue());
                }
                if (entity.getModel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getModel());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `DEVICE` (`ID`,`VEHICLE_ID`,`DEVICE_KEY`,`ACTIVE_SUBSCRIPTION`,`MODEL`) VALUES (?,?,?,?,?)";
            }
        };
        this.insertOrReplaceAdapter = new androidx.room.EntityInsertionAdapter<Device>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Device entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                if (entity.getVehicleId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getVehicleId().longValue());
                }
                if (entity.getDeviceKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getDeviceKey().intValue());
                }
                Integer _tmp = entity.getActiveSubscription() == null ? null : entity.getActiveSubscription().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp.intValue());
                }
                if (entity.getModel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getModel());
                }
            }

            @Override
            public String createQuery() {
                // Same five bindings as the plain insert. Only the conflict policy differs, so a
                // clash on an existing key replaces that row.
                return "INSERT OR REPLACE INTO `DEVICE` (`ID`,`VEHICLE_ID`,`DEVICE_KEY`,`ACTIVE_SUBSCRIPTION`,`MODEL`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Device>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Device entity) {
                // A null ID binds NULL, and `ID` = NULL matches no row, so such a delete changes
                // nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `DEVICE` WHERE `ID` = ?";
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Device>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Device entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                if (entity.getVehicleId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getVehicleId().longValue());
                }
                if (entity.getDeviceKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getDeviceKey().intValue());
                }
                Integer _tmp = entity.getActiveSubscription() == null ? null : entity.getActiveSubscription().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp.intValue());
                }
                if (entity.getModel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getModel());
                }
                // Position 6 repeats the ID as the WHERE key. A row's ID therefore cannot be
                // changed through update(), and an ID that matches no row updates nothing.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `DEVICE` SET `ID` = ?,`VEHICLE_ID` = ?,`DEVICE_KEY` = ?,`ACTIVE_SUBSCRIPTION` = ?,`MODEL` = ? WHERE `ID` = ?";
            }
        };
        this.clearVehicleStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the vehicle and parameter 2 is the device to keep. For example,
                // vehicle 3 and device 7 set VEHICLE_ID to NULL on every row whose VEHICLE_ID is 3
                // except ID 7. Device 7 is neither cleared nor given vehicle 3.
                return "UPDATE DEVICE SET VEHICLE_ID = NULL WHERE VEHICLE_ID = ? AND ID <> ?";
            }
        };
    }

    @Override
    public void unassignVehicle(Long deviceId, Long vehicleId) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement and sets its bindings before beginTransaction().
        androidx.sqlite.db.SupportSQLiteStatement _stmt = clearVehicleStatement.acquire();
        if (vehicleId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, vehicleId.longValue());
        }
        if (deviceId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, deviceId.longValue());
        }
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The inner finally runs endTransaction() first. The outer finally then hands the statement to release(),
            // even when executeUpdateDelete() throws.
            try {
                // The number of rows cleared is discarded. The caller cannot tell whether any
                // other device held the vehicle.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearVehicleStatement.release(_stmt);
        }
    }

    @Override
    public void delete(Device entity) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The deleted-row count is discarded. A Device whose ID matches no row finishes the
            // same way as one that was removed.
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteN(Device... entities) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Runs one DELETE per element in this single transaction. A failure partway through
            // rolls back the earlier deletions too.
            deleteAdapter.handleMultiple(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Long insert(Device entity) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The returned Long is the rowid of the new row. Because a constraint clash throws,
            // that clash is reported as an exception rather than a sentinel value.
            long rowId = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(Device... entities) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Every element is written inside one transaction, so either all replacements commit
            // or none do.
            insertOrReplaceAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Long insertOrUpdateSingle(Device entity) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Yields the rowid of the row written, including when it replaced a clashing row.
            long rowId = insertOrReplaceAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Device findFirst(androidx.sqlite.db.SupportSQLiteQuery rawQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = rawQuery;
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            boolean _tmp = cursor.moveToFirst();
            // An empty result gives null. Otherwise only the first row is mapped, so the query's
            // ordering decides which Device is returned.
            Device device = Boolean.valueOf(_tmp) ? readRow(cursor) : null;
            return device;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void upsertAll(List<Device> entities) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The List counterpart of insertOrUpdate(). It uses the same statement and the same
            // all-or-nothing transaction.
            insertOrReplaceAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(Device entity) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Matches by ID only. A null or unknown ID changes nothing and raises no error.
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Device> selectAll(androidx.sqlite.db.SupportSQLiteQuery rawQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = rawQuery;
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Sized from getCount(). A query with no rows returns an empty list, not null.
            List<Device> result2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Device item = readRow(cursor);
                result2.add(item);
            }
            return result2;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<Device> selectMany(androidx.sqlite.db.SupportSQLiteQuery rawQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = rawQuery;
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Same loop as selectAll(). Only the query passed in differs.
            List<Device> result2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Device item = readRow(cursor);
                result2.add(item);
            }
            return result2;
        } finally {
            cursor.close();
        }
    }

    @Override
    public long count(androidx.sqlite.db.SupportSQLiteQuery rawQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = rawQuery;
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            long result;
            // The count must be in column 0 of the first row. A query that returns no rows yields
            // 0.
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<Device> selectWhere(androidx.sqlite.db.SupportSQLiteQuery rawQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = rawQuery;
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Same mapping as selectAll(). Filtering is entirely up to the caller's query.
            List<Device> result2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Device item = readRow(cursor);
                result2.add(item);
            }
            return result2;
        } finally {
            cursor.close();
        }
    }

    /**
     * Copies the current cursor row onto a new Device without moving the cursor. Each column is
     * looked up by name. A column missing from the query gives -1, and that field keeps whatever
     * new Device() set.
     */
    public final Device readRow(Cursor _cursor) {
        Integer _tmp;
        Device _entity = new Device();
        int _cursorIndexOfId = _cursor.getColumnIndex("ID");
        int _cursorIndexOfVehicleId = _cursor.getColumnIndex("VEHICLE_ID");
        int _cursorIndexOfDeviceKey = _cursor.getColumnIndex("DEVICE_KEY");
        int _cursorIndexOfActiveSubscription = _cursor.getColumnIndex("ACTIVE_SUBSCRIPTION");
        int _cursorIndexOfModel = _cursor.getColumnIndex("MODEL");
        if (_cursorIndexOfId != -1) {
            // isNull() is checked before every getter so that NULL columns become null fields
            // instead of numbers.
            _entity.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
        }
        if (_cursorIndexOfVehicleId != -1) {
            _entity.setVehicleId(_cursor.isNull(_cursorIndexOfVehicleId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVehicleId)));
        }
        if (_cursorIndexOfDeviceKey != -1) {
            _entity.setDeviceKey(_cursor.isNull(_cursorIndexOfDeviceKey) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDeviceKey)));
        }
        // Any nonzero ACTIVE_SUBSCRIPTION reads as TRUE: a stored 1 or 5 gives TRUE, 0 gives FALSE
        // and NULL gives null.
        if (_cursorIndexOfActiveSubscription != -1) {
            Integer v;
            if (_cursor.isNull(_cursorIndexOfActiveSubscription)) {
                v = null;
            } else {
                v = _cursor.getInt(_cursorIndexOfActiveSubscription);
            }
            if (v == null) {
                _tmp = null;
            } else {
                _tmp = (v != 0) ? 1 : 0;
            }
            _entity.setActiveSubscription(_tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0));
        }
        if (_cursorIndexOfModel != -1) {
            // MODEL is read last here, but its position in the cursor does not matter because its
            // index was found by name above.
            _entity.setModel(_cursor.isNull(_cursorIndexOfModel) ? null : _cursor.getString(_cursorIndexOfModel));
        }
        return _entity;
    }
}
