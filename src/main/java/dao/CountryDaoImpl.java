/*
 * Stores Country objects in the COUNTRY table through Room. Four statement adapters, built once in
 * the constructor, turn a Country into bound SQL for a plain insert, an insert-or-replace, a
 * delete by ID and an update by ID. Each write method wraps one adapter call in its own
 * transaction, so a call that writes several rows commits all of them or none. Reads run a
 * SupportSQLiteQuery built by the caller and pass each cursor row to readRow(), which copies
 * whatever known columns the query returned onto a new Country. The Boolean ACTIVE is stored as 1,
 * 0 or NULL and read back as nonzero, zero or NULL.
 */
package dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.Country;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Country to the COUNTRY table. Every write method and unassign-style statement runs inside
 * the same assertNotMainThread/beginTransaction … setTransactionSuccessful/endTransaction pairing, so a write that throws never reaches setTransactionSuccessful() but always reaches endTransaction().
 */
public final class CountryDaoImpl implements CountryDao {
    /**
     * Used by every method. All four adapters are created against this same database, so their
     * statements run inside the transactions these methods open on it.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Used by insert(). Under ABORT, a row that breaks a table constraint throws, which skips
     * setTransactionSuccessful() and rolls the insert back.
     */
    public final androidx.room.EntityInsertionAdapter<Country> insertAdapter;
    /**
     * Used by insertOrUpdate(), insertOrUpdateSingle() and upsertAll(). Under REPLACE, a
     * constraint clash removes the clashing row before the new one is inserted.
     */
    public final androidx.room.EntityInsertionAdapter<Country> insertOrReplaceAdapter;
    /**
     * Used by delete() and deleteN(). It binds only the ID, so the other fields of the Country
     * passed in play no part in which row is removed.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Country> deleteAdapter;
    /**
     * Used by update(). It binds the entity's ID twice: once as the new value and once as the
     * WHERE key.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Country> updateAdapter;

    public CountryDaoImpl(androidx.room.RoomDatabase db) {
        this.database = db;
        // Placeholder positions are 1-based and follow the column list in createQuery(): ID, NAME, CODE,
        // PRIORITY, ACTIVE. Reordering either side silently writes values into the wrong columns.
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Country>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Country entity) {
                // Each nullable getter is tested before binding, so a null field stores SQL NULL
                // instead of failing when the value is unboxed.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCode());
                }
                if (entity.getPriority() == null) {
                    statement.bindNull(4);
                } else {
                    // PRIORITY is an Integer widened to long for binding. For example, 5 binds as
                    // 5L.
                    statement.bindLong(4, entity.getPriority().intValue());
                }
                // ACTIVE uses a three-way mapping: Boolean.TRUE binds 1, Boolean.FALSE binds 0 and
                // null binds NULL. readRow() reverses this mapping.
                Integer _tmp = entity.getActive() == null ? null : entity.getActive().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp.intValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `COUNTRY` (`ID`,`NAME`,`CODE`,`PRIORITY`,`ACTIVE`) VALUES (?,?,?,?,?)";
            }
        };
        // Same binding as the plain insert; only the conflict policy in createQuery() differs.
        this.insertOrReplaceAdapter = new androidx.room.EntityInsertionAdapter<Country>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Country entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCode());
                }
                if (entity.getPriority() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getPriority().intValue());
                }
                Integer _tmp = entity.getActive() == null ? null : entity.getActive().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp.intValue());
                }
            }

            @Override
            public String createQuery() {
                // Each row written here yields a rowid that insertOrUpdateSingle() returns. When a
                // row replaces a clashing one, the old row is gone, not merged.
                return "INSERT OR REPLACE INTO `COUNTRY` (`ID`,`NAME`,`CODE`,`PRIORITY`,`ACTIVE`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Country>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Country entity) {
                // A null ID binds NULL, and `ID` = NULL is never true in SQL. Deleting a Country
                // without an ID therefore removes no row and raises no error.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `COUNTRY` WHERE `ID` = ?";
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Country>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Country entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCode());
                }
                if (entity.getPriority() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getPriority().intValue());
                }
                Integer _tmp = entity.getActive() == null ? null : entity.getActive().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp.intValue());
                }
                // Position 6 is the WHERE key. It comes from the same getId() as position 1, so
                // update() can rewrite every other column but never moves a row to a different ID.
                // A Country whose ID matches no row changes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `COUNTRY` SET `ID` = ?,`NAME` = ?,`CODE` = ?,`PRIORITY` = ?,`ACTIVE` = ? WHERE `ID` = ?";
            }
        };
    }

    @Override
    public void delete(Country entity) {
        // Writes happen only between beginTransaction() and setTransactionSuccessful(). endTransaction() sits in finally, so it runs on success and
        // on exception alike.
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The affected-row count that handle() returns is discarded. A Country whose ID
            // matches no row completes the same way as one that was deleted.
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteN(Country... entities) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // handleMultiple() runs the DELETE once per element inside this single transaction. If
            // one element throws, the deletions of earlier elements are rolled back too. An empty
            // array deletes nothing.
            deleteAdapter.handleMultiple(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Long insert(Country entity) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // insertAndReturnId() yields the rowid of the new row. The value is returned after
            // setTransactionSuccessful(), and the finally block commits the row before the caller
            // receives it.
            long rowId = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(Country... entities) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // This is the varargs form of the replace path. Every element goes through one
            // transaction, so one failing row rolls back the whole batch.
            insertOrReplaceAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Long insertOrUpdateSingle(Country entity) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Returns the rowid of the row written. When REPLACE removed a clashing row, this is
            // the rowid of the new row that took its place.
            long rowId = insertOrReplaceAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Country findFirst(androidx.sqlite.db.SupportSQLiteQuery rawQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = rawQuery;
        this.database.assertNotSuspendingTransaction();
        // Runs the caller's query exactly as given. The finally block closes the cursor whether or
        // not readRow() throws.
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            boolean _tmp = cursor.moveToFirst();
            // moveToFirst() is false on an empty result, which gives null. When several rows
            // match, only the first is mapped, so the query's ordering decides which Country comes
            // back.
            Country country = Boolean.valueOf(_tmp) ? readRow(cursor) : null;
            return country;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void upsertAll(List<Country> entities) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Same statement and transaction as insertOrUpdate(), but it takes a List instead of
            // an array.
            insertOrReplaceAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(Country entity) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // A null ID, or an ID that matches no row, updates nothing and throws nothing. The row
            // count from handle() is not passed back.
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Country> selectAll(androidx.sqlite.db.SupportSQLiteQuery rawQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = rawQuery;
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // The list is sized from getCount(), and an empty result returns an empty list, never
            // null. moveToNext() starts before the first row, so the loop visits each row exactly
            // once.
            List<Country> result2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Country item = readRow(cursor);
                result2.add(item);
            }
            return result2;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<Country> selectMany(androidx.sqlite.db.SupportSQLiteQuery rawQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = rawQuery;
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Same loop as selectAll(). The two differ only in the query the caller passes.
            List<Country> result2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Country item = readRow(cursor);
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
            // Reads column 0 of the first row, so the query must put the number first, as SELECT
            // COUNT(*) FROM COUNTRY does. A result with no rows yields 0.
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
    public List<Country> selectWhere(androidx.sqlite.db.SupportSQLiteQuery rawQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = rawQuery;
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Same mapping as selectAll(). Any filtering lives entirely in the caller's query.
            List<Country> result2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Country item = readRow(cursor);
                result2.add(item);
            }
            return result2;
        } finally {
            cursor.close();
        }
    }

    /**
     * Maps the row the cursor points at without moving the cursor. Columns are found by name, so a
     * query may select any subset in any order. getColumnIndex() returns -1 for a column the query
     * did not return, and that field keeps whatever new Country() gave it.
     */
    public final Country readRow(Cursor _cursor) {
        Integer _tmp;
        Country _entity = new Country();
        int _cursorIndexOfId = _cursor.getColumnIndex("ID");
        int _cursorIndexOfName = _cursor.getColumnIndex("NAME");
        int _cursorIndexOfCode = _cursor.getColumnIndex("CODE");
        int _cursorIndexOfPriority = _cursor.getColumnIndex("PRIORITY");
        int _cursorIndexOfActive = _cursor.getColumnIndex("ACTIVE");
        if (_cursorIndexOfId != -1) {
            // isNull() is checked first so that a NULL column becomes a null field rather than a
            // number.
            _entity.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
        }
        if (_cursorIndexOfName != -1) {
            _entity.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfCode != -1) {
            _entity.setCode(_cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode));
        }
        if (_cursorIndexOfPriority != -1) {
            _entity.setPriority(_cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority)));
        }
        if (_cursorIndexOfActive != -1) {
            // ACTIVE reads any nonzero integer as true: a stored 1 or 2 gives Boolean.TRUE, 0
            // gives FALSE and NULL gives null.
            Integer v;
            if (_cursor.isNull(_cursorIndexOfActive)) {
                v = null;
            } else {
                v = _cursor.getInt(_cursorIndexOfActive);
            }
            if (v == null) {
                _tmp = null;
            } else {
                _tmp = (v != 0) ? 1 : 0;
            }
            _entity.setActive(_tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0));
        }
        return _entity;
    }
}
