/*
 * Persists and reads ELD_TRANSACTION rows through a Room database handle. The constructor builds
 * four statement adapters: an insert that aborts on conflict, an insert-or-replace, a delete by
 * ID, and a full-row update by ID. Each write method wraps one adapter call in a database
 * transaction, so the change commits only if that call returns normally. Read methods run a
 * caller-supplied query through DBUtil and map each cursor row with readEldTransaction, which
 * tolerates missing columns. Three fixed existence queries join ELD_TRANSACTION_ITEM, and one of
 * them also joins ELD_EVENT, to answer yes/no questions about a transaction's items.
 */
package app.dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.hos.ErrorOriginConverters;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * State is only the database handle and the four adapters fixed at construction, so one instance
 * serves any number of calls without per-call setup.
 */
public final class EldTransactionDaoImpl implements EldTransactionDao {
    public final RoomDatabase database;

    /**
     * Runs INSERT OR ABORT: a row that violates a table constraint makes the insert throw instead
     * of overwriting existing data.
     */
    public final EntityInsertionAdapter<EldTransaction> insertAdapter;

    /**
     * Runs INSERT OR REPLACE: a row that conflicts with an existing one on a unique key replaces
     * it, which the insertOrUpdate and upsertAll paths depend on.
     */
    public final EntityInsertionAdapter<EldTransaction> replaceAdapter;

    /**
     * Binds only the ID, so deletion matches on ID alone and ignores every other field of the
     * entity passed in.
     */
    public final EntityDeletionOrUpdateAdapter<EldTransaction> deleteAdapter;

    /**
     * Rewrites all six columns of the row whose ID equals the entity's ID.
     */
    public final EntityDeletionOrUpdateAdapter<EldTransaction> updateAdapter;

    /**
     * Deletes the row with the entity's ID; the affected-row count from handle is discarded, so
     * deleting a row that does not exist is silent.
     */
    @Override
    public void delete(EldTransaction entity) {
        EldTransaction transaction = (EldTransaction) entity;
        this.database.assertNotSuspendingTransaction();
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries; the check runs before any transaction opens.
        this.database.assertNotMainThread();
        // Begin, mark successful, end: endTransaction commits only if setTransactionSuccessful was
        // reached, so an exception from the adapter rolls the delete back.
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(transaction);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every element inside one transaction, so either all deletions commit or, if one
     * throws, none do; an empty array executes no statement.
     */
    @Override
    public void deleteN(EldTransaction[] entities) {
        EldTransaction[] transactions = (EldTransaction[]) entities;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(transactions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the rowid reported for the new row, boxed as Long; a constraint conflict throws
     * instead, and the open transaction is rolled back.
     */
    @Override
    public Long insert(EldTransaction entity) {
        EldTransaction transaction = (EldTransaction) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long l = this.insertAdapter.insertAndReturnId(transaction);
            this.database.setTransactionSuccessful();
            return l;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes each element with INSERT OR REPLACE in a single transaction; if two elements conflict
     * on a unique key, the later one replaces the earlier.
     */
    @Override
    public void insertOrUpdate(EldTransaction[] entities) {
        EldTransaction[] transactions = (EldTransaction[]) entities;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.replaceAdapter.insert(transactions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Like insert, but a conflicting row is replaced rather than aborting; the returned value is
     * the rowid of the row just written.
     */
    @Override
    public Long insertOrUpdateSingle(EldTransaction entity) {
        EldTransaction transaction = (EldTransaction) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long l = this.replaceAdapter.insertAndReturnId(transaction);
            this.database.setTransactionSuccessful();
            return l;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Maps only the first row of the caller's query and returns null when the result is empty; any
     * further rows are ignored.
     */
    @Override
    public EldTransaction findFirst(SupportSQLiteQuery supportQuery) {
        this.database.assertNotSuspendingTransaction();
        // maybeCopy is false and no cancellation signal is given, so the cursor is read as
        // returned and the query cannot be cancelled from here.
        Cursor cursor = DBUtil.query(this.database, supportQuery, false, null);
        try {
            EldTransaction transaction = null;
            if (cursor.moveToFirst()) {
                transaction = this.readEldTransaction(cursor);
            }

            return transaction;
        } finally {
            // Closing in finally releases the cursor even when mapping the row throws.
            cursor.close();
        }
    }

    /**
     * List form of insertOrUpdate: every element goes through INSERT OR REPLACE inside one
     * transaction.
     */
    @Override
    public void upsertAll(List<EldTransaction> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.replaceAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites all columns of the row with the entity's ID; if no row has that ID, or the ID is
     * null, nothing changes and no error is raised.
     */
    @Override
    public void update(EldTransaction entity) {
        EldTransaction transaction = (EldTransaction) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(transaction);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Only stores the database and builds the four adapters; no SQL is executed here.
     */
    public EldTransactionDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                EldTransaction eldTransaction = (EldTransaction) entity;
                // Binding order must match the column list in createQuery: 1 ID, 2 DATE_EDITION, 3
                // TYPE_ID, 4 STATUS_ID, 5 CREATOR_NAME, 6 RECEIVER_USER_ID; each null field binds
                // SQL NULL.
                if (eldTransaction.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, eldTransaction.getId().longValue());
                }

                // The date is stored as the Long produced by ErrorOriginConverters.dateToLong;
                // when that returns null, the column gets NULL.
                Long dateToLong = ErrorOriginConverters.dateToLong(eldTransaction.getDateEdition());
                if (dateToLong == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, dateToLong.longValue());
                }

                if (eldTransaction.getType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    // TYPE_ID and STATUS_ID hold Integer values widened to long, because the
                    // statement's numeric binder takes only long.
                    supportSQLiteStatement.bindLong(3, ((long) eldTransaction.getType().intValue()));
                }

                if (eldTransaction.getStatus() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, ((long) eldTransaction.getStatus().intValue()));
                }

                if (eldTransaction.getCreatorName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, eldTransaction.getCreatorName());
                }

                if (eldTransaction.getReceiverUserId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, eldTransaction.getReceiverUserId().longValue());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting insert throw, which the calling method's
                // transaction then rolls back.
                return "INSERT OR ABORT INTO `ELD_TRANSACTION` (`ID`,`DATE_EDITION`,`TYPE_ID`,`STATUS_ID`,`CREATOR_NAME`,`RECEIVER_USER_ID`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Binds exactly as insertAdapter does, and only the conflict clause in createQuery
        // differs, so a change to one binding must be mirrored in the other.
        this.replaceAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                EldTransaction eldTransaction = (EldTransaction) entity;
                if (eldTransaction.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, eldTransaction.getId().longValue());
                }

                Long dateToLong = ErrorOriginConverters.dateToLong(eldTransaction.getDateEdition());
                if (dateToLong == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, dateToLong.longValue());
                }

                if (eldTransaction.getType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, ((long) eldTransaction.getType().intValue()));
                }

                if (eldTransaction.getStatus() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, ((long) eldTransaction.getStatus().intValue()));
                }

                if (eldTransaction.getCreatorName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, eldTransaction.getCreatorName());
                }

                if (eldTransaction.getReceiverUserId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, eldTransaction.getReceiverUserId().longValue());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE removes any row that conflicts on a unique key and inserts this one
                // in its place.
                return "INSERT OR REPLACE INTO `ELD_TRANSACTION` (`ID`,`DATE_EDITION`,`TYPE_ID`,`STATUS_ID`,`CREATOR_NAME`,`RECEIVER_USER_ID`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Binds only parameter 1, the ID used in the WHERE clause.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                EldTransaction eldTransaction = (EldTransaction) entity;
                // A null ID binds NULL, and ID = NULL is never true in SQL, so such an entity
                // deletes nothing.
                if (eldTransaction.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, eldTransaction.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `ELD_TRANSACTION` WHERE `ID` = ?";
            }
        };
        // Binds seven parameters: the six SET values in the same order as the insert adapters,
        // then the ID again for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                EldTransaction eldTransaction = (EldTransaction) entity;
                if (eldTransaction.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, eldTransaction.getId().longValue());
                }

                Long dateToLong = ErrorOriginConverters.dateToLong(eldTransaction.getDateEdition());
                if (dateToLong == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, dateToLong.longValue());
                }

                if (eldTransaction.getType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, ((long) eldTransaction.getType().intValue()));
                }

                if (eldTransaction.getStatus() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, ((long) eldTransaction.getStatus().intValue()));
                }

                if (eldTransaction.getCreatorName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, eldTransaction.getCreatorName());
                }

                if (eldTransaction.getReceiverUserId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, eldTransaction.getReceiverUserId().longValue());
                }

                // The seventh parameter is the WHERE key; because parameter 1 sets ID to the same
                // value, an update never moves a row to a different ID.
                if (eldTransaction.getId() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, eldTransaction.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ELD_TRANSACTION` SET `ID` = ?,`DATE_EDITION` = ?,`TYPE_ID` = ?,`STATUS_ID` = ?,`CREATOR_NAME` = ?,`RECEIVER_USER_ID` = ? WHERE `ID` = ?";
            }
        };
    }

    /**
     * Maps every row of the caller's query and returns an empty list, never null, when nothing
     * matches; selectMany and selectWhere run the same steps.
     */
    @Override
    public List<EldTransaction> selectAll(SupportSQLiteQuery supportQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, supportQuery, false, null);
        List<EldTransaction> list;
        try {
            // Pre-sizes the list to the cursor's row count so adding rows never has to grow it.
            list = new ArrayList<EldTransaction>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(this.readEldTransaction(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Same steps as selectAll; only the supplied query decides which rows come back.
     */
    @Override
    public List<EldTransaction> selectMany(SupportSQLiteQuery supportQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, supportQuery, false, null);
        List<EldTransaction> list;
        try {
            list = new ArrayList<EldTransaction>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(this.readEldTransaction(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Looks up each column by name, so it works with any projection: an absent column gives index
     * -1, and that field keeps the value a new EldTransaction starts with. It reads only the
     * current row and never moves the cursor.
     */
    public final EldTransaction readEldTransaction(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex("ID");
        int columnIndex2 = cursor.getColumnIndex("DATE_EDITION");
        int columnIndex3 = cursor.getColumnIndex("TYPE_ID");
        int columnIndex4 = cursor.getColumnIndex("STATUS_ID");
        int columnIndex5 = cursor.getColumnIndex("CREATOR_NAME");
        int columnIndex6 = cursor.getColumnIndex("RECEIVER_USER_ID");
        EldTransaction transaction = new EldTransaction();
        // Used only for RECEIVER_USER_ID; it stays null when that column holds SQL NULL.
        Long valueOf = null;
        if (columnIndex != -1) {
            // isNull is checked first because reading a NULL column as a number returns 0, which
            // would be indistinguishable from a stored 0.
            transaction.setId(cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex)));
        }

        if (columnIndex2 != -1) {
            // The raw long, or null for SQL NULL, is passed to ErrorOriginConverters.longToDate,
            // mirroring the dateToLong call the adapters use when writing.
            transaction.setDateEdition(ErrorOriginConverters.longToDate(cursor.isNull(columnIndex2) ? null
                    : Long.valueOf(cursor.getLong(columnIndex2))));
        }

        if (columnIndex3 != -1) {
            transaction.setType(cursor.isNull(columnIndex3) ? null : Integer.valueOf(cursor.getInt(columnIndex3)));
        }

        if (columnIndex4 != -1) {
            transaction.setStatus(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4)));
        }

        if (columnIndex5 != -1) {
            String creatorName = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
            transaction.setCreatorName(creatorName);
        }

        if (columnIndex6 != -1) {
            if (!cursor.isNull(columnIndex6)) {
                valueOf = Long.valueOf(cursor.getLong(columnIndex6));
            }

            transaction.setReceiverUserId(valueOf);
        }

        return transaction;
    }

    /**
     * True when at least one item of a transaction with the given status references the given
     * event. With no matching row the result is false, and a null eventId binds NULL, which never
     * equals I.ELD_EVENT_ID, so it also gives false.
     */
    @Override
    public boolean hasTransaction(Long eventId, int statusId) {
        boolean exists = true;
        // acquire takes a pooled query object sized for two arguments; the finally block returns
        // it to the pool through release.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT 1 FROM ELD_TRANSACTION T INNER JOIN ELD_TRANSACTION_ITEM I ON I.ELD_TRANSACTION_ID = T.ID WHERE I.ELD_EVENT_ID = ? AND T.STATUS_ID = ?", 2);
        if (eventId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, eventId.longValue());
        }

        // statusId goes to parameter 2 because placeholders are numbered by their position in the
        // SQL text, after ELD_EVENT_ID.
        acquire.bindLong(2, ((long) statusId));
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            boolean result = false;
            if (cursor.moveToFirst()) {
                // The query selects the constant 1, so a present row reads 1 and yields true; this
                // check would only turn the result false if the selected value were changed to 0.
                if (cursor.getInt(0) == 0) {
                    exists = false;
                }

                result = exists;
            }

            return result;
        } finally {
            cursor.close();
            // Released only after the cursor is closed, which returns the query object to Room's
            // shared pool for later acquire calls.
            acquire.release();
        }
    }

    /**
     * Returns the first column of the first row as a long, or 0 when the query yields no rows, so
     * the caller's query must put the count in column 0; for example, SELECT COUNT(*) over three
     * rows gives 3.
     */
    @Override
    public long count(SupportSQLiteQuery supportQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, supportQuery, false, null);
        try {
            long total = 0;
            if (cursor.moveToFirst()) {
                total = cursor.getLong(0);
            }

            return total;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same as hasTransaction with an extra TYPE_ID filter bound as parameter 3; a match needs the
     * event, status and type to line up on a single transaction.
     */
    @Override
    public boolean hasTransactionWithStatus(Long eventId, int statusId, int typeId) {
        boolean exists = true;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT 1 FROM ELD_TRANSACTION T INNER JOIN ELD_TRANSACTION_ITEM I ON I.ELD_TRANSACTION_ID = T.ID WHERE I.ELD_EVENT_ID = ? AND T.STATUS_ID = ? AND T.TYPE_ID = ?", 3);
        if (eventId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, eventId.longValue());
        }

        acquire.bindLong(2, ((long) statusId));
        acquire.bindLong(3, ((long) typeId));
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            boolean result = false;
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    exists = false;
                }

                result = exists;
            }

            return result;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * True when the given transaction has at least one item whose linked ELD_EVENT row has
     * RECORD_STATUS 2. A transaction with no items, or a null id, gives false, because the inner
     * joins or the NULL comparison leave no rows.
     */
    @Override
    public boolean isSent(Long transactionId) {
        boolean exists = true;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT 1 FROM ELD_TRANSACTION T INNER JOIN ELD_TRANSACTION_ITEM I ON I.ELD_TRANSACTION_ID = T.ID INNER JOIN ELD_EVENT E ON E.ID = I.ELD_EVENT_ID WHERE T.ID = ? AND E.RECORD_STATUS = 2", 1);
        if (transactionId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, transactionId.longValue());
        }

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            boolean result = false;
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    exists = false;
                }

                result = exists;
            }

            return result;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Same row mapping as selectAll, applied to whatever rows the supplied query selects.
     */
    @Override
    public List<EldTransaction> selectWhere(SupportSQLiteQuery supportQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, supportQuery, false, null);
        List<EldTransaction> list;
        try {
            list = new ArrayList<EldTransaction>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(this.readEldTransaction(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
