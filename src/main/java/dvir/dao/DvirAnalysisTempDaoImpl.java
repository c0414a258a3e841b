/*
 * Persists DvirAnalysisTemp entities in the DVIR_ANALYSIS_TEMP table through Room and rebuilds
 * them from query cursors. The constructor builds four statement adapters over one RoomDatabase:
 * an ABORT insert, a REPLACE insert, a delete by ID and a full-row update by ID. Each write method
 * wraps exactly one adapter call in a transaction. The generic read methods run a caller-supplied
 * SupportSQLiteQuery and turn rows into entities with fromCursor, which tolerates missing columns,
 * while findByHeaderId runs a fixed query and requires every column. ErrorOriginConverters
 * converts the error origin and the creation date on both the write and the read side, so changing
 * one direction changes what stored rows read back as.
 */
package dvir.dao;

import android.database.Cursor;

import app.hos.ErrorOriginConverters;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps DvirAnalysisTemp rows of table DVIR_ANALYSIS_TEMP to and from SQL. Every write method uses
 * the same order: assertNotSuspendingTransaction(), assertNotMainThread() and beginTransaction() on the database, then the adapter call, then setTransactionSuccessful(), which is
 * reached only if that call returns. endTransaction() sits in a finally block, so it runs after success and
 * after any exception.
 */
public final class DvirAnalysisTempDaoImpl implements DvirAnalysisTempDao {
    /**
     * Every adapter below is constructed with this same database, so adapter statements run inside
     * the transactions that the write methods open on it, and every read method queries through it
     * too.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * INSERT OR ABORT adapter, used only by insert(), so a row whose key already exists makes that
     * call throw instead of overwriting the stored row.
     */
    public final androidx.room.EntityInsertionAdapter<DvirAnalysisTemp> __insertAdapterOfDvirAnalysisTemp;

    /**
     * INSERT OR REPLACE adapter shared by insertOrUpdate, insertOrUpdateSingle and upsertAll; on a
     * key conflict SQLite removes the stored row and inserts the new one, so every column
     * afterwards comes from the passed entity.
     */
    public final androidx.room.EntityInsertionAdapter<DvirAnalysisTemp> __insertAdapterOfDvirAnalysisTemp_1;

    /**
     * Delete adapter used by delete and deleteN; its bind() reads only the entity ID, so the other
     * twelve fields never affect which row is removed.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<DvirAnalysisTemp> __deleteAdapterOfDvirAnalysisTemp;

    /**
     * Full-row update adapter used only by update(); it rewrites all thirteen columns of the row
     * whose ID matches.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<DvirAnalysisTemp> __updateAdapterOfDvirAnalysisTemp;


    /**
     * Builds each adapter once, fixing its SQL text from createQuery() and its bind() mapping, and
     * every DAO method afterwards reuses the adapter stored in its field rather than building SQL
     * per call.
     */
    public DvirAnalysisTempDaoImpl(final androidx.room.RoomDatabase __db) {
        this.__db = __db;
        // ABORT insert: each entity field goes to the placeholder at the same position as its
        // column, and a null field binds SQL NULL.
        this.__insertAdapterOfDvirAnalysisTemp = new androidx.room.EntityInsertionAdapter<DvirAnalysisTemp>(__db) {
            @Override
            public String createQuery() {
                // The thirteen placeholders are bound by position in bind(). The column order here
                // and bind indices 1 to 13 must change together.
                return "INSERT OR ABORT INTO `DVIR_ANALYSIS_TEMP` (`ID`,`DVIR_HEADER_TEMP_ID`,`DVIR_HEADER_ID`,`USER_ID`,`SIGNATURE_PATH`,`ERROR_ORIGIN`,`ERROR_VERSION`,`ERROR_MSG`,`OWNER`,`DATE_CREATION`,`REMARKS`,`NAME`,`CONDITION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each field is tested for null before binding because bindLong takes a primitive
            // long, and unboxing a null Long or Integer would throw NullPointerException instead
            // of storing NULL.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DvirAnalysisTemp value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getDvirHeaderTempId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getDvirHeaderTempId());
                }
                if (value.getDvirHeaderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getDvirHeaderId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getUserId());
                }
                if (value.getSignaturePath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSignaturePath());
                }
                // Column 6 stores the Integer code returned by errorOriginToCode, not the origin
                // object; when that code is null the column gets NULL.
                final Integer _tmp = ErrorOriginConverters.errorOriginToCode(value.getErrorOrigin());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                if (value.getErrorVersion() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getErrorVersion());
                }
                if (value.getErrorMsg() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getErrorMsg());
                }
                if (value.getOwner() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getOwner());
                }
                // Column 10 stores the creation date as the Long from dateToLong; fromCursor and
                // findByHeaderId read it back through longToDate.
                final Long _tmp_1 = ErrorOriginConverters.dateToLong(value.getDateCreation());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_1);
                }
                if (value.getRemarks() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRemarks());
                }
                if (value.getName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getName());
                }
                // CONDITION is the last of the thirteen bindings; a new column needs a new
                // placeholder in createQuery and the next index after 13 here, in each adapter
                // that lists all columns.
                if (value.getCondition() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getCondition());
                }
            }
        };
        // REPLACE insert; its bind() repeats the thirteen-position mapping of the ABORT adapter,
        // so the two column lists and bind orders have to change together.
        this.__insertAdapterOfDvirAnalysisTemp_1 = new androidx.room.EntityInsertionAdapter<DvirAnalysisTemp>(__db) {
            @Override
            public String createQuery() {
                // Because of OR REPLACE, a collision on a unique or primary key deletes the stored
                // row first, so fields left null in the entity end up as NULL columns instead of
                // keeping the old values.
                return "INSERT OR REPLACE INTO `DVIR_ANALYSIS_TEMP` (`ID`,`DVIR_HEADER_TEMP_ID`,`DVIR_HEADER_ID`,`USER_ID`,`SIGNATURE_PATH`,`ERROR_ORIGIN`,`ERROR_VERSION`,`ERROR_MSG`,`OWNER`,`DATE_CREATION`,`REMARKS`,`NAME`,`CONDITION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DvirAnalysisTemp value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getDvirHeaderTempId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getDvirHeaderTempId());
                }
                if (value.getDvirHeaderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getDvirHeaderId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getUserId());
                }
                if (value.getSignaturePath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSignaturePath());
                }
                // Same error-origin code conversion as the ABORT insert, so both insert paths
                // store the same code for the same origin.
                final Integer _tmp = ErrorOriginConverters.errorOriginToCode(value.getErrorOrigin());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                if (value.getErrorVersion() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getErrorVersion());
                }
                if (value.getErrorMsg() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getErrorMsg());
                }
                if (value.getOwner() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getOwner());
                }
                final Long _tmp_1 = ErrorOriginConverters.dateToLong(value.getDateCreation());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_1);
                }
                if (value.getRemarks() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRemarks());
                }
                if (value.getName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getName());
                }
                if (value.getCondition() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getCondition());
                }
            }
        };
        // Delete adapter with a single placeholder, filled from the entity ID.
        this.__deleteAdapterOfDvirAnalysisTemp = new androidx.room.EntityDeletionOrUpdateAdapter<DvirAnalysisTemp>(__db) {
            @Override
            public String createQuery() {
                // If getId() is null the WHERE clause becomes ID = NULL, which is never true in
                // SQL, so the statement deletes nothing and raises no error.
                return "DELETE FROM `DVIR_ANALYSIS_TEMP` WHERE `ID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DvirAnalysisTemp value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfDvirAnalysisTemp = new androidx.room.EntityDeletionOrUpdateAdapter<DvirAnalysisTemp>(__db) {
            @Override
            public String createQuery() {
                // ID appears in both SET and WHERE; bind() puts the same getId() value at
                // positions 1 and 14, so the key column is rewritten with its own value. OR ABORT
                // makes a constraint violation caused by the new values fail the statement.
                return "UPDATE OR ABORT `DVIR_ANALYSIS_TEMP` SET `ID` = ?,`DVIR_HEADER_TEMP_ID` = ?,`DVIR_HEADER_ID` = ?,`USER_ID` = ?,`SIGNATURE_PATH` = ?,`ERROR_ORIGIN` = ?,`ERROR_VERSION` = ?,`ERROR_MSG` = ?,`OWNER` = ?,`DATE_CREATION` = ?,`REMARKS` = ?,`NAME` = ?,`CONDITION` = ? WHERE `ID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DvirAnalysisTemp value) {
                // Positions 1 to 13 follow the SET list, which uses the same column order as the
                // two insert statements.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getDvirHeaderTempId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getDvirHeaderTempId());
                }
                if (value.getDvirHeaderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getDvirHeaderId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getUserId());
                }
                if (value.getSignaturePath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSignaturePath());
                }
                final Integer _tmp = ErrorOriginConverters.errorOriginToCode(value.getErrorOrigin());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                if (value.getErrorVersion() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getErrorVersion());
                }
                if (value.getErrorMsg() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getErrorMsg());
                }
                if (value.getOwner() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getOwner());
                }
                final Long _tmp_1 = ErrorOriginConverters.dateToLong(value.getDateCreation());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_1);
                }
                if (value.getRemarks() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRemarks());
                }
                if (value.getName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getName());
                }
                if (value.getCondition() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getCondition());
                }
                // id for the WHERE clause
                if (value.getId() == null) {
                    // A null ID binds NULL for the WHERE clause, which matches no row, so the
                    // update then changes nothing and reports no error.
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getId());
                }
            }
        };
    }

    /**
     * Writes one row with the ABORT adapter and returns the Long from insertAndReturnId(). On a key conflict the
     * exception leaves before setTransactionSuccessful() is called.
     */
    @Override
    public Long insert(final DvirAnalysisTemp data) {
        // This check runs before beginTransaction, so when it throws no transaction has been
        // opened and the finally block is never entered.
        __db.assertNotSuspendingTransaction();
        // Throws on the main thread unless the database was built to allow main-thread queries;
        // like the check above it runs before any transaction exists.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // insertAndReturnId yields the row ID of the inserted row as a primitive long, boxed
            // here into the Long that is returned.
            final Long _result = __insertAdapterOfDvirAnalysisTemp.insertAndReturnId(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran; otherwise the insert
            // is rolled back and the exception still propagates to the caller.
            __db.endTransaction();
        }
    }

    /**
     * All rows are written inside one try block. A failure on any element leaves setTransactionSuccessful() uncalled for
     * the whole batch, not just that element.
     */
    @Override
    public void insertOrUpdate(final DvirAnalysisTemp... dataInsert) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The REPLACE statement runs once per element in array order, so when two elements
            // share a key the later one is the row left stored; an empty array writes nothing but
            // still commits.
            __insertAdapterOfDvirAnalysisTemp_1.insert(dataInsert);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-row form of insertOrUpdate that returns the Long from insertAndReturnId().
     */
    @Override
    public Long insertOrUpdateSingle(final DvirAnalysisTemp dataInsert) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Uses the REPLACE adapter, so when a stored row with the same key existed, the
            // returned ID is that of the newly written row that took its place.
            final Long _result = __insertAdapterOfDvirAnalysisTemp_1.insertAndReturnId(dataInsert);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose ID equals data.getId(); the affected-row count from handle() is not
     * returned, so the caller cannot tell whether any row matched.
     */
    @Override
    public void delete(final DvirAnalysisTemp data) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __deleteAdapterOfDvirAnalysisTemp.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every passed entity by ID inside one try block. A failure on any of them skips setTransactionSuccessful()
     * for all of them.
     */
    @Override
    public void deleteN(final DvirAnalysisTemp... data) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete statement once per element; elements with a null ID
            // or with no stored row simply match nothing.
            __deleteAdapterOfDvirAnalysisTemp.handleMultiple(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Matches the row by data.getId() and overwrites all thirteen columns, null fields included; a
     * missing row or a null ID changes nothing and raises no error.
     */
    @Override
    public void update(final DvirAnalysisTemp data) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __updateAdapterOfDvirAnalysisTemp.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * List form of insertOrUpdate: every item goes through INSERT OR REPLACE inside one
     * transaction, so either all items are committed or, after an exception, none are.
     */
    @Override
    public void upsertAll(final List<DvirAnalysisTemp> items) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Items are written in list iteration order; an empty list writes nothing and the
            // transaction still commits.
            __insertAdapterOfDvirAnalysisTemp_1.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Converts only the first row of the result and returns null when the query yields no rows.
     */
    @Override
    public DvirAnalysisTemp findFirst(final androidx.sqlite.db.SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor __cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
        try {
            final DvirAnalysisTemp _result;
            if (__cursor.moveToFirst()) {
                // fromCursor maps by column name, so a query that selects only some columns still
                // yields an entity, with the unselected fields left as the no-argument constructor
                // set them.
                _result = fromCursor(__cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor closes in finally, so an exception thrown by a converter inside
            // fromCursor does not leave it open.
            __cursor.close();
        }
    }

    /**
     * Returns the first column of the first row as a long, for example 7 for a SELECT COUNT(*)
     * query that matches seven rows; a result with no rows gives 0.
     */
    @Override
    public long count(final androidx.sqlite.db.SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor __cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
        try {
            final long _result;
            if (__cursor.moveToFirst()) {
                // Column 0 is read whatever its name, so the passed query has to put the number in
                // its first column; any further rows or columns are ignored.
                _result = __cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            __cursor.close();
        }
    }

    /**
     * Runs the caller's query and converts every row with fromCursor; an empty result gives an
     * empty list, never null.
     */
    @Override
    public List<DvirAnalysisTemp> selectAll(final androidx.sqlite.db.SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor __cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
        try {
            // The list is presized to getCount(); moveToNext starts from before the first row, so
            // the loop visits each row exactly once.
            final List<DvirAnalysisTemp> _result = new ArrayList<DvirAnalysisTemp>(__cursor.getCount());
            while (__cursor.moveToNext()) {
                _result.add(fromCursor(__cursor));
            }
            return _result;
        } finally {
            __cursor.close();
        }
    }

    /**
     * Same row loop as selectAll and selectWhere; which rows come back depends only on the passed
     * query.
     */
    @Override
    public List<DvirAnalysisTemp> selectMany(final androidx.sqlite.db.SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor __cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
        try {
            final List<DvirAnalysisTemp> _result = new ArrayList<DvirAnalysisTemp>(__cursor.getCount());
            while (__cursor.moveToNext()) {
                _result.add(fromCursor(__cursor));
            }
            return _result;
        } finally {
            __cursor.close();
        }
    }

    /**
     * Same body as selectAll; any filtering comes from the WHERE clause inside the passed query,
     * not from this method.
     */
    @Override
    public List<DvirAnalysisTemp> selectWhere(final androidx.sqlite.db.SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor __cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
        try {
            final List<DvirAnalysisTemp> _result = new ArrayList<DvirAnalysisTemp>(__cursor.getCount());
            while (__cursor.moveToNext()) {
                _result.add(fromCursor(__cursor));
            }
            return _result;
        } finally {
            __cursor.close();
        }
    }

    /**
     * Builds one entity from the cursor's current row without moving the cursor, so callers
     * position it first with moveToFirst or moveToNext.
     */
    public final DvirAnalysisTemp fromCursor(final Cursor __cursor) {
        // Indices are looked up by name on every call, so once per row in the select loops.
        // getColumnIndex returns -1 for a column absent from the projection, and each block below
        // then skips that field instead of throwing, unlike the getColumnIndexOrThrow lookups in
        // findByHeaderId.
        final int _cursorIndexOfId = __cursor.getColumnIndex("ID");
        final int _cursorIndexOfDvirHeaderTempId = __cursor.getColumnIndex("DVIR_HEADER_TEMP_ID");
        final int _cursorIndexOfDvirHeaderId = __cursor.getColumnIndex("DVIR_HEADER_ID");
        final int _cursorIndexOfUserId = __cursor.getColumnIndex("USER_ID");
        final int _cursorIndexOfSignaturePath = __cursor.getColumnIndex("SIGNATURE_PATH");
        final int _cursorIndexOfErrorOrigin = __cursor.getColumnIndex("ERROR_ORIGIN");
        final int _cursorIndexOfErrorVersion = __cursor.getColumnIndex("ERROR_VERSION");
        final int _cursorIndexOfErrorMsg = __cursor.getColumnIndex("ERROR_MSG");
        final int _cursorIndexOfOwner = __cursor.getColumnIndex("OWNER");
        final int _cursorIndexOfDateCreation = __cursor.getColumnIndex("DATE_CREATION");
        final int _cursorIndexOfRemarks = __cursor.getColumnIndex("REMARKS");
        final int _cursorIndexOfName = __cursor.getColumnIndex("NAME");
        final int _cursorIndexOfCondition = __cursor.getColumnIndex("CONDITION");
        final DvirAnalysisTemp _item = new DvirAnalysisTemp();
        if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            // isNull is tested before getLong because Cursor.getLong does not return null for a
            // NULL column; this keeps a NULL ID as a null Long in the entity.
            if (__cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = __cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);;
        }
        if (_cursorIndexOfDvirHeaderTempId != -1) {
            final Long _tmpDvirHeaderTempId;
            if (__cursor.isNull(_cursorIndexOfDvirHeaderTempId)) {
                _tmpDvirHeaderTempId = null;
            } else {
                _tmpDvirHeaderTempId = __cursor.getLong(_cursorIndexOfDvirHeaderTempId);
            }
            _item.setDvirHeaderTempId(_tmpDvirHeaderTempId);;
        }
        if (_cursorIndexOfDvirHeaderId != -1) {
            final Long _tmpDvirHeaderId;
            if (__cursor.isNull(_cursorIndexOfDvirHeaderId)) {
                _tmpDvirHeaderId = null;
            } else {
                _tmpDvirHeaderId = __cursor.getLong(_cursorIndexOfDvirHeaderId);
            }
            _item.setDvirHeaderId(_tmpDvirHeaderId);;
        }
        if (_cursorIndexOfUserId != -1) {
            final Long _tmpUserId;
            if (__cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
            } else {
                _tmpUserId = __cursor.getLong(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);;
        }
        if (_cursorIndexOfSignaturePath != -1) {
            final String _tmpSignaturePath;
            if (__cursor.isNull(_cursorIndexOfSignaturePath)) {
                _tmpSignaturePath = null;
            } else {
                _tmpSignaturePath = __cursor.getString(_cursorIndexOfSignaturePath);
            }
            _item.setSignaturePath(_tmpSignaturePath);;
        }
        // ERROR_ORIGIN is read as an Integer code and passed to codeToErrorOrigin even when null,
        // so that converter decides what a NULL column becomes.
        if (_cursorIndexOfErrorOrigin != -1) {
            final Integer _tmpErrorOrigin;
            if (__cursor.isNull(_cursorIndexOfErrorOrigin)) {
                _tmpErrorOrigin = null;
            } else {
                _tmpErrorOrigin = __cursor.getInt(_cursorIndexOfErrorOrigin);
            }
            _item.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmpErrorOrigin));;
        }
        if (_cursorIndexOfErrorVersion != -1) {
            final String _tmpErrorVersion;
            if (__cursor.isNull(_cursorIndexOfErrorVersion)) {
                _tmpErrorVersion = null;
            } else {
                _tmpErrorVersion = __cursor.getString(_cursorIndexOfErrorVersion);
            }
            _item.setErrorVersion(_tmpErrorVersion);;
        }
        if (_cursorIndexOfErrorMsg != -1) {
            final String _tmpErrorMsg;
            if (__cursor.isNull(_cursorIndexOfErrorMsg)) {
                _tmpErrorMsg = null;
            } else {
                _tmpErrorMsg = __cursor.getString(_cursorIndexOfErrorMsg);
            }
            _item.setErrorMsg(_tmpErrorMsg);;
        }
        if (_cursorIndexOfOwner != -1) {
            final Integer _tmpOwner;
            if (__cursor.isNull(_cursorIndexOfOwner)) {
                _tmpOwner = null;
            } else {
                _tmpOwner = __cursor.getInt(_cursorIndexOfOwner);
            }
            _item.setOwner(_tmpOwner);;
        }
        // DATE_CREATION is read as a Long and passed to longToDate, null included, mirroring the
        // dateToLong conversion used when binding.
        if (_cursorIndexOfDateCreation != -1) {
            final Long _tmp;
            if (__cursor.isNull(_cursorIndexOfDateCreation)) {
                _tmp = null;
            } else {
                _tmp = __cursor.getLong(_cursorIndexOfDateCreation);
            }
            _item.setDateCreation(ErrorOriginConverters.longToDate(_tmp));;
        }
        if (_cursorIndexOfRemarks != -1) {
            final String _tmpRemarks;
            if (__cursor.isNull(_cursorIndexOfRemarks)) {
                _tmpRemarks = null;
            } else {
                _tmpRemarks = __cursor.getString(_cursorIndexOfRemarks);
            }
            _item.setRemarks(_tmpRemarks);;
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            if (__cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = __cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);;
        }
        if (_cursorIndexOfCondition != -1) {
            final Integer _tmpCondition;
            if (__cursor.isNull(_cursorIndexOfCondition)) {
                _tmpCondition = null;
            } else {
                _tmpCondition = __cursor.getInt(_cursorIndexOfCondition);
            }
            _item.setCondition(_tmpCondition);;
        }
        // Fields whose column was absent keep whatever values the no-argument constructor gave
        // them.
        return _item;
    }

    /**
     * Returns rows with a non-null DVIR_HEADER_ID that also have a null ERROR_ORIGIN, an
     * ERROR_VERSION below the argument, or ERROR_ORIGIN equal to 1, sorted by DATE_CREATION
     * ascending.
     */
    @Override
    public List<DvirAnalysisTemp> findByHeaderId(final String errorVersion) {
        // With a null argument, ERROR_VERSION < NULL is never true, so only rows with a null
        // ERROR_ORIGIN or ERROR_ORIGIN = 1 pass. If ERROR_VERSION holds text, the comparison is
        // character by character, so '10' is below '9'. SQLite sorts NULL lowest, so rows without
        // DATE_CREATION come first.
        final String _sql = "SELECT * FROM DVIR_ANALYSIS_TEMP WHERE DVIR_HEADER_ID IS NOT NULL AND (ERROR_ORIGIN IS NULL OR ERROR_VERSION < ? OR ERROR_ORIGIN = 1) ORDER BY DATE_CREATION";
        // Borrows a pooled query object with one bind slot; release() in the finally block hands
        // it back.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        if (errorVersion == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, errorVersion);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor __cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if SELECT * no longer returns one of these columns,
            // where fromCursor would skip it; the indices are resolved once, before the loop.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "ID");
            final int _cursorIndexOfDvirHeaderTempId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "DVIR_HEADER_TEMP_ID");
            final int _cursorIndexOfDvirHeaderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "DVIR_HEADER_ID");
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "USER_ID");
            final int _cursorIndexOfSignaturePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "SIGNATURE_PATH");
            final int _cursorIndexOfErrorOrigin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "ERROR_ORIGIN");
            final int _cursorIndexOfErrorVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "ERROR_VERSION");
            final int _cursorIndexOfErrorMsg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "ERROR_MSG");
            final int _cursorIndexOfOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "OWNER");
            final int _cursorIndexOfDateCreation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "DATE_CREATION");
            final int _cursorIndexOfRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "REMARKS");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "NAME");
            final int _cursorIndexOfCondition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "CONDITION");
            // Each row is mapped inline with the same null checks and converters as fromCursor, so
            // a change to the mapping has to be made in both places.
            final List<DvirAnalysisTemp> _result = new ArrayList<DvirAnalysisTemp>(__cursor.getCount());
            while (__cursor.moveToNext()) {
                final DvirAnalysisTemp _item;
                _item = new DvirAnalysisTemp();
                final Long _tmpId;
                if (__cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = __cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Long _tmpDvirHeaderTempId;
                if (__cursor.isNull(_cursorIndexOfDvirHeaderTempId)) {
                    _tmpDvirHeaderTempId = null;
                } else {
                    _tmpDvirHeaderTempId = __cursor.getLong(_cursorIndexOfDvirHeaderTempId);
                }
                _item.setDvirHeaderTempId(_tmpDvirHeaderTempId);
                final Long _tmpDvirHeaderId;
                if (__cursor.isNull(_cursorIndexOfDvirHeaderId)) {
                    _tmpDvirHeaderId = null;
                } else {
                    _tmpDvirHeaderId = __cursor.getLong(_cursorIndexOfDvirHeaderId);
                }
                _item.setDvirHeaderId(_tmpDvirHeaderId);
                final Long _tmpUserId;
                if (__cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = __cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final String _tmpSignaturePath;
                if (__cursor.isNull(_cursorIndexOfSignaturePath)) {
                    _tmpSignaturePath = null;
                } else {
                    _tmpSignaturePath = __cursor.getString(_cursorIndexOfSignaturePath);
                }
                _item.setSignaturePath(_tmpSignaturePath);
                final Integer _tmpErrorOrigin;
                if (__cursor.isNull(_cursorIndexOfErrorOrigin)) {
                    _tmpErrorOrigin = null;
                } else {
                    _tmpErrorOrigin = __cursor.getInt(_cursorIndexOfErrorOrigin);
                }
                // Read side of column 6, which the adapters fill from errorOriginToCode.
                _item.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmpErrorOrigin));
                final String _tmpErrorVersion;
                if (__cursor.isNull(_cursorIndexOfErrorVersion)) {
                    _tmpErrorVersion = null;
                } else {
                    _tmpErrorVersion = __cursor.getString(_cursorIndexOfErrorVersion);
                }
                _item.setErrorVersion(_tmpErrorVersion);
                final String _tmpErrorMsg;
                if (__cursor.isNull(_cursorIndexOfErrorMsg)) {
                    _tmpErrorMsg = null;
                } else {
                    _tmpErrorMsg = __cursor.getString(_cursorIndexOfErrorMsg);
                }
                _item.setErrorMsg(_tmpErrorMsg);
                final Integer _tmpOwner;
                if (__cursor.isNull(_cursorIndexOfOwner)) {
                    _tmpOwner = null;
                } else {
                    _tmpOwner = __cursor.getInt(_cursorIndexOfOwner);
                }
                _item.setOwner(_tmpOwner);
                final Long _tmp;
                if (__cursor.isNull(_cursorIndexOfDateCreation)) {
                    _tmp = null;
                } else {
                    _tmp = __cursor.getLong(_cursorIndexOfDateCreation);
                }
                _item.setDateCreation(ErrorOriginConverters.longToDate(_tmp));
                final String _tmpRemarks;
                if (__cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = __cursor.getString(_cursorIndexOfRemarks);
                }
                _item.setRemarks(_tmpRemarks);
                final String _tmpName;
                if (__cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = __cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final Integer _tmpCondition;
                if (__cursor.isNull(_cursorIndexOfCondition)) {
                    _tmpCondition = null;
                } else {
                    _tmpCondition = __cursor.getInt(_cursorIndexOfCondition);
                }
                _item.setCondition(_tmpCondition);
                // Every fetched row is added; all filtering and ordering happen in the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before release() is called on the statement. Both run even when
            // reading a row throws.
            __cursor.close();
            _statement.release();
        }
    }
}
