/*
 * Stores and reads transaction records in the ELD_TRANSACTION_TEMP table of a Room database. The
 * constructor builds four reusable statement adapters: insert-or-abort, insert-or-replace, delete
 * by ID and update by ID. Each write method runs one adapter call inside its own transaction,
 * after checking that it is not on the main thread and not inside a suspending transaction. The
 * read methods run either caller-supplied queries or fixed SQL through DBUtil.query. They turn
 * rows back into entities, either through the shared cursor converter or through inline column
 * mapping. The converter classes change dates, types, statuses and error origins into stored
 * numbers and back, and the existence checks join each transaction to its
 * ELD_TRANSACTION_ITEM_TEMP rows.
 */
package app.dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;

import java.util.ArrayList;
import java.util.List;

import app.hos.ErrorOriginConverters;
import app.hos.SyncConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import transaction.TransactionStatusConverter;

/**
 * Implements the DAO by holding the database and the four adapters, which every call shares. The
 * read methods carry no state between calls.
 */
public final class EldTransactionTempDaoImpl implements EldTransactionTempDao {
    /**
     * The same database handle serves every query and every begin and end of a transaction.
     */
    public final RoomDatabase __db;
    /**
     * Used only by insert. OR ABORT makes a constraint conflict, such as a duplicate ID, fail the
     * statement with an exception and leave the existing row as it was.
     */
    public final EntityInsertionAdapter<EldTransactionTemp> __insertAdapterOfEldTransactionTemp;
    /**
     * Used by upsertAll, insertOrUpdate and insertOrUpdateSingle. OR REPLACE deletes a conflicting
     * row and inserts the new one in full, so a replaced row takes every column from the new
     * entity, including its nulls.
     */
    public final EntityInsertionAdapter<EldTransactionTemp> __insertionAdapterOfEldTransactionTemp;
    /**
     * Deletes by primary key only, so the other fields of the passed entity play no part.
     */
    public final EntityDeletionOrUpdateAdapter<EldTransactionTemp> __deleteAdapterOfEldTransactionTemp;
    /**
     * Rewrites all eight columns of the row whose ID matches the entity's ID.
     */
    public final EntityDeletionOrUpdateAdapter<EldTransactionTemp> __updateAdapterOfEldTransactionTemp;

    public EldTransactionTempDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfEldTransactionTemp = new EntityInsertionAdapter<EldTransactionTemp>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes which field goes to each of the placeholders 1 to 8
                // filled by bind below.
                return "INSERT OR ABORT INTO `ELD_TRANSACTION_TEMP` (`ID`,`USER_ID`,`DATE_EDITION`,`TYPE_ID`,`STATUS_ID`,`ERROR_ORIGIN`,`ERROR_VERSION`,`ERROR_MSG`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final EldTransactionTemp entity) {
                // Null checks come before each bindLong because passing a null Long would unbox it
                // and throw a NullPointerException. A null ID is written as SQL NULL instead.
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
                // A null date, or a null returned by the converter, is stored as NULL rather than
                // as a number.
                final Long _tmp = ErrorOriginConverters.dateToLong(entity.getDateEdition());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                // The type is stored as the integer code from SyncConverters, and reading it back
                // goes through EldTransactionType.getByCode.
                final Integer _tmp_1 = SyncConverters.transactionTypeToCode(entity.getType());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                // Reading a status back indexes the enum by code minus one, so this converter's
                // codes and the enum's declaration order must stay matched for a round trip.
                final Integer _tmp_2 = TransactionStatusConverter.statusToCode(entity.getStatus());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                // The error origin is stored as an integer code, and
                // ErrorOriginConverters.codeToErrorOrigin turns it back on read.
                final Integer _tmp_3 = ErrorOriginConverters.errorOriginToCode(entity.getErrorOrigin());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_3);
                }
                // Both error strings are bound as text, and null is kept as NULL.
                if (entity.getErrorVersion() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getErrorVersion());
                }
                if (entity.getErrorMsg() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getErrorMsg());
                }
            }
        };
        this.__insertionAdapterOfEldTransactionTemp = new EntityInsertionAdapter<EldTransactionTemp>(__db) {
            @Override
            public String createQuery() {
                // Same columns and placeholders as the abort adapter, but a conflicting row is
                // replaced instead of raising an error.
                return "INSERT OR REPLACE INTO `ELD_TRANSACTION_TEMP` (`ID`,`USER_ID`,`DATE_EDITION`,`TYPE_ID`,`STATUS_ID`,`ERROR_ORIGIN`,`ERROR_VERSION`,`ERROR_MSG`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final EldTransactionTemp entity) {
                // This binding is identical to the abort adapter's, so adding or reordering a
                // column means changing both, plus the update adapter, in the same way.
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
                final Long _tmp = ErrorOriginConverters.dateToLong(entity.getDateEdition());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final Integer _tmp_1 = SyncConverters.transactionTypeToCode(entity.getType());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final Integer _tmp_2 = TransactionStatusConverter.statusToCode(entity.getStatus());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                final Integer _tmp_3 = ErrorOriginConverters.errorOriginToCode(entity.getErrorOrigin());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_3);
                }
                if (entity.getErrorVersion() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getErrorVersion());
                }
                if (entity.getErrorMsg() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getErrorMsg());
                }
            }
        };
        this.__deleteAdapterOfEldTransactionTemp = new EntityDeletionOrUpdateAdapter<EldTransactionTemp>(__db) {
            @Override
            public String createQuery() {
                // With a null ID the condition becomes ID = NULL, which SQL never treats as true,
                // so no row is deleted.
                return "DELETE FROM `ELD_TRANSACTION_TEMP` WHERE `ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final EldTransactionTemp entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.__updateAdapterOfEldTransactionTemp = new EntityDeletionOrUpdateAdapter<EldTransactionTemp>(__db) {
            @Override
            public String createQuery() {
                // The ninth placeholder repeats the ID for the WHERE clause. SET writes the same
                // ID back, so the key does not change. OR ABORT makes a constraint violation
                // throw.
                return "UPDATE OR ABORT `ELD_TRANSACTION_TEMP` SET `ID` = ?,`USER_ID` = ?,`DATE_EDITION` = ?,`TYPE_ID` = ?,`STATUS_ID` = ?,`ERROR_ORIGIN` = ?,`ERROR_VERSION` = ?,`ERROR_MSG` = ? WHERE `ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final EldTransactionTemp entity) {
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
                final Long _tmp = ErrorOriginConverters.dateToLong(entity.getDateEdition());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final Integer _tmp_1 = SyncConverters.transactionTypeToCode(entity.getType());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final Integer _tmp_2 = TransactionStatusConverter.statusToCode(entity.getStatus());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                final Integer _tmp_3 = ErrorOriginConverters.errorOriginToCode(entity.getErrorOrigin());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_3);
                }
                if (entity.getErrorVersion() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getErrorVersion());
                }
                if (entity.getErrorMsg() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getErrorMsg());
                }
                // Placeholder 9 selects the row. A null ID matches nothing, so the update changes
                // no row and raises no error.
                if (entity.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getId());
                }
            }
        };
    }

    /**
     * Returns the rowid that the insert adapter reports. A duplicate ID throws, and the
     * transaction is then rolled back because it was never marked successful.
     */
    @Override
    public Long insert(final EldTransactionTemp eldTransactionTemp) {
        // These checks throw at once, before any transaction opens, if called on the main thread
        // or from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            final Long _result = __insertAdapterOfEldTransactionTemp.insertAndReturnId(eldTransactionTemp);
            // Marking success before endTransaction is what makes the finally block commit. Any
            // exception skips this step, so endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction, so a failure on any row undoes the rows already
     * written in this call. An empty list commits an empty transaction.
     */
    @Override
    public void upsertAll(final List<EldTransactionTemp> entities) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEldTransactionTemp.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The adapter's count of deleted rows is discarded, so a missing row gives no signal to the
     * caller.
     */
    @Override
    public void delete(final EldTransactionTemp eldTransactionTemp) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __deleteAdapterOfEldTransactionTemp.handle(eldTransactionTemp);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every element in one transaction, and each one is matched by its ID alone.
     */
    @Override
    public void deleteN(final EldTransactionTemp[] eldTransactionTemps) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __deleteAdapterOfEldTransactionTemp.handleMultiple(eldTransactionTemps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Array form of upsertAll: every element is inserted or replaced, and they commit or roll back
     * together.
     */
    @Override
    public void insertOrUpdate(final EldTransactionTemp[] eldTransactionTemps) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEldTransactionTemp.insert(eldTransactionTemps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one row and returns its rowid. If a row with the same ID existed, it is
     * deleted and the new row takes its place.
     */
    @Override
    public Long insertOrUpdateSingle(final EldTransactionTemp eldTransactionTemp) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            final Long _result = __insertionAdapterOfEldTransactionTemp.insertAndReturnId(eldTransactionTemp);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the single row whose ID equals the entity's ID. If no such row exists, the call
     * completes without changing anything.
     */
    @Override
    public void update(final EldTransactionTemp eldTransactionTemp) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __updateAdapterOfEldTransactionTemp.handle(eldTransactionTemp);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the caller's query and maps only its first row. An empty result gives null. Columns are
     * found by name, so a query that leaves some out returns an entity with those fields unset.
     */
    @Override
    public EldTransactionTemp findFirst(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        // The false argument reads the cursor directly instead of copying it first, and null means
        // the query has no cancellation signal.
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            final EldTransactionTemp _result;
            if (cursor.moveToFirst()) {
                _result = __entityCursorConverter_EldTransactionTemp(cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns rows with TYPE_ID 3 or 4 whose ERROR_ORIGIN is NULL or 1, or whose ERROR_VERSION
     * compares below the argument. The list is ordered by DATE_EDITION, earliest first.
     */
    @Override
    public List<EldTransactionTemp> findByTransactionKey(final String dateEdition) {
        final String _sql = "SELECT * FROM ELD_TRANSACTION_TEMP WHERE TYPE_ID IN (3, 4) AND (ERROR_ORIGIN IS NULL OR ERROR_VERSION < ? OR ERROR_ORIGIN = 1) ORDER BY DATE_EDITION";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument makes ERROR_VERSION < NULL never true, so only the two ERROR_ORIGIN
        // conditions can select rows.
        if (dateEdition == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dateEdition);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are found once before the loop instead of once per row. SELECT * returns
            // every column of the table, so each name is present.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "USER_ID");
            final int _cursorIndexOfDateEdition = CursorUtil.getColumnIndex(_cursor, "DATE_EDITION");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "TYPE_ID");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "STATUS_ID");
            final int _cursorIndexOfErrorOrigin = CursorUtil.getColumnIndex(_cursor, "ERROR_ORIGIN");
            final int _cursorIndexOfErrorVersion = CursorUtil.getColumnIndex(_cursor, "ERROR_VERSION");
            final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndex(_cursor, "ERROR_MSG");
            // The list is sized to the row count up front, and an empty result returns an empty
            // list, not null.
            final List<EldTransactionTemp> _result = new ArrayList<EldTransactionTemp>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EldTransactionTemp _item = new EldTransactionTemp();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDateEdition)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDateEdition);
                }
                _item.setDateEdition(ErrorOriginConverters.longToDate(_tmp));
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                }
                // getByCode is called only for a stored code, and a NULL column leaves the type
                // null.
                _item.setType(_tmp_1 == null ? null : EldTransactionType.getByCode(_tmp_1));
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                }
                // For example, a stored status of 2 becomes values()[1], the second constant
                // declared in EldTransactionStatus.
                _item.setStatus(_tmp_2 == null ? null : EldTransactionStatus.values()[_tmp_2 - 1]);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfErrorOrigin)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfErrorOrigin);
                }
                // The code is handed to the converter even when it is null, so that converter
                // decides what a missing origin becomes.
                _item.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmp_3));
                final String _tmpErrorVersion;
                if (_cursor.isNull(_cursorIndexOfErrorVersion)) {
                    _tmpErrorVersion = null;
                } else {
                    _tmpErrorVersion = _cursor.getString(_cursorIndexOfErrorVersion);
                }
                _item.setErrorVersion(_tmpErrorVersion);
                final String _tmpErrorMsg;
                if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
                    _tmpErrorMsg = null;
                } else {
                    _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
                }
                _item.setErrorMsg(_tmpErrorMsg);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, so both are freed
            // even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps every row of the supplied query through the shared converter and returns an empty list
     * when nothing matches. The name places no limit on the query.
     */
    @Override
    public List<EldTransactionTemp> selectAll(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<EldTransactionTemp> _result = new ArrayList<EldTransactionTemp>(cursor.getCount());
            while(cursor.moveToNext()) {
                final EldTransactionTemp _item = __entityCursorConverter_EldTransactionTemp(cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same body as selectAll: every row of the caller's query goes through the shared converter.
     */
    @Override
    public List<EldTransactionTemp> selectMany(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<EldTransactionTemp> _result = new ArrayList<EldTransactionTemp>(cursor.getCount());
            while(cursor.moveToNext()) {
                final EldTransactionTemp _item = __entityCursorConverter_EldTransactionTemp(cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same body as selectAll. Any filtering comes from the query the caller builds, not from this
     * method.
     */
    @Override
    public List<EldTransactionTemp> selectWhere(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<EldTransactionTemp> _result = new ArrayList<EldTransactionTemp>(cursor.getCount());
            while(cursor.moveToNext()) {
                final EldTransactionTemp _item = __entityCursorConverter_EldTransactionTemp(cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    /**
     * True when at least one item row with this ELD_EVENT_ID is linked to a transaction through
     * the join. An item whose transaction row is missing does not count.
     */
    @Override
    public boolean existsById(final Long eldEventId) {
        final String _sql = "SELECT 1 FROM ELD_TRANSACTION_TEMP T INNER JOIN ELD_TRANSACTION_ITEM_TEMP I ON I.ELD_TRANSACTION_TEMP_ID = T.ID WHERE I.ELD_EVENT_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id turns the condition into ELD_EVENT_ID = NULL, which matches nothing, so the
        // result is false.
        if (eldEventId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, eldEventId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // The query selects the constant 1, so any matching row reads as 1 and gives true.
                // With no row, moveToFirst fails and the result is false.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Like existsById, but the join must also have T.TYPE_ID equal to the int argument, which is
     * bound as placeholder 2.
     */
    @Override
    public boolean existsByIdAndStatus(final Long eldEventId, final int status) {
        final String _sql = "SELECT 1 FROM ELD_TRANSACTION_TEMP T INNER JOIN ELD_TRANSACTION_ITEM_TEMP I ON I.ELD_TRANSACTION_TEMP_ID = T.ID WHERE I.ELD_EVENT_ID = ? AND T.TYPE_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (eldEventId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, eldEventId);
        }
        _argIndex = 2;
        // The int is always bound, so only the event id can reach the query as NULL.
        _statement.bindLong(_argIndex, status);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same check as existsById, but matched on the item's ELD_EVENT_TEMP_ID column instead of
     * ELD_EVENT_ID.
     */
    @Override
    public boolean existsByEventId(final Long eldEventTempId) {
        final String _sql = "SELECT 1 FROM ELD_TRANSACTION_TEMP T INNER JOIN ELD_TRANSACTION_ITEM_TEMP I ON I.ELD_TRANSACTION_TEMP_ID = T.ID WHERE I.ELD_EVENT_TEMP_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (eldEventTempId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, eldEventTempId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches on ELD_EVENT_TEMP_ID and also requires T.TYPE_ID to equal the int argument.
     */
    @Override
    public boolean existsByEventIdAndStatus(final Long eldEventTempId, final int status) {
        final String _sql = "SELECT 1 FROM ELD_TRANSACTION_TEMP T INNER JOIN ELD_TRANSACTION_ITEM_TEMP I ON I.ELD_TRANSACTION_TEMP_ID = T.ID WHERE I.ELD_EVENT_TEMP_ID = ? AND T.TYPE_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (eldEventTempId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, eldEventTempId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, status);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first column of the first row as a long, and a query with no rows gives 0. For
     * example, SELECT COUNT(*) always returns one row, so the count itself is returned.
     */
    @Override
    public long count(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            final long _result;
            if (cursor.moveToFirst()) {
                _result = cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills an entity from the cursor's current row. Column positions are found by name on every
     * call, because the caller's query may select columns in any order.
     */
    public final EldTransactionTemp __entityCursorConverter_EldTransactionTemp(final Cursor cursor) {
        // Cursor.getColumnIndex returns -1 for a column the query did not select. The checks below
        // skip that field, so it keeps the value the new entity starts with.
        final int _cursorIndexOfId = cursor.getColumnIndex("ID");
        final int _cursorIndexOfUserId = cursor.getColumnIndex("USER_ID");
        final int _cursorIndexOfDateEdition = cursor.getColumnIndex("DATE_EDITION");
        final int _cursorIndexOfType = cursor.getColumnIndex("TYPE_ID");
        final int _cursorIndexOfStatus = cursor.getColumnIndex("STATUS_ID");
        final int _cursorIndexOfErrorOrigin = cursor.getColumnIndex("ERROR_ORIGIN");
        final int _cursorIndexOfErrorVersion = cursor.getColumnIndex("ERROR_VERSION");
        final int _cursorIndexOfErrorMsg = cursor.getColumnIndex("ERROR_MSG");
        final EldTransactionTemp _entity = new EldTransactionTemp();
        if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getLong(_cursorIndexOfId);
            }
            _entity.setId(_tmpId);
        }
        if (_cursorIndexOfUserId != -1) {
            final Long _tmpUserId;
            if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
            } else {
                _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
            }
            _entity.setUserId(_tmpUserId);
        }
        if (_cursorIndexOfDateEdition != -1) {
            final Long _tmp;
            if (cursor.isNull(_cursorIndexOfDateEdition)) {
                _tmp = null;
            } else {
                _tmp = cursor.getLong(_cursorIndexOfDateEdition);
            }
            // The stored long passes through longToDate, which also receives null when the column
            // is NULL.
            _entity.setDateEdition(ErrorOriginConverters.longToDate(_tmp));
        }
        if (_cursorIndexOfType != -1) {
            final Integer _tmp_1;
            if (cursor.isNull(_cursorIndexOfType)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfType);
            }
            // A present but NULL type column sets the type to null, while a column missing from
            // the query leaves the type untouched.
            _entity.setType(_tmp_1 == null ? null : EldTransactionType.getByCode(_tmp_1));
        }
        if (_cursorIndexOfStatus != -1) {
            final Integer _tmp_2;
            if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfStatus);
            }
            // Stored status codes are 1-based
            _entity.setStatus(_tmp_2 == null ? null : EldTransactionStatus.values()[_tmp_2 - 1]);
        }
        if (_cursorIndexOfErrorOrigin != -1) {
            final Integer _tmp_3;
            if (cursor.isNull(_cursorIndexOfErrorOrigin)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfErrorOrigin);
            }
            // A NULL origin column passes null to the converter, as in findByTransactionKey.
            _entity.setErrorOrigin(ErrorOriginConverters.codeToErrorOrigin(_tmp_3));
        }
        if (_cursorIndexOfErrorVersion != -1) {
            final String _tmpErrorVersion;
            if (cursor.isNull(_cursorIndexOfErrorVersion)) {
                _tmpErrorVersion = null;
            } else {
                _tmpErrorVersion = cursor.getString(_cursorIndexOfErrorVersion);
            }
            _entity.setErrorVersion(_tmpErrorVersion);
        }
        if (_cursorIndexOfErrorMsg != -1) {
            final String _tmpErrorMsg;
            if (cursor.isNull(_cursorIndexOfErrorMsg)) {
                _tmpErrorMsg = null;
            } else {
                _tmpErrorMsg = cursor.getString(_cursorIndexOfErrorMsg);
            }
            _entity.setErrorMsg(_tmpErrorMsg);
        }
        // The returned entity is always new and never null, even when the query selected none of
        // these columns.
        return _entity;
    }
}
