/*
 * Persists and reads ELD_TRANSACTION_ITEM rows, each linking an ELD_EVENT_ID to an
 * ELD_TRANSACTION_ID and carrying a nullable NEW_RECORD flag. Writes go through four adapters
 * built in the constructor, one per statement kind. Every write method runs its adapter call
 * inside a transaction that commits only if the call completes. Reads take a caller-supplied query
 * and map rows with readEldTransactionItem, which turns the stored integer flag back into a
 * Boolean and skips any column the query did not return.
 */
package app.dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

/**
 * State is only the database handle and four adapters fixed at construction; nothing changes per
 * call, so calls do not interact through the instance.
 */
public final class EldTransactionItemDaoImpl implements EldTransactionItemDao {
    public final RoomDatabase database;

    /**
     * Runs INSERT OR ABORT: a constraint conflict throws rather than overwriting the existing row.
     */
    public final EntityInsertionAdapter<EldTransactionItem> insertAdapter;

    /**
     * Runs INSERT OR REPLACE: a conflicting existing row is replaced, backing the insertOrUpdate,
     * insertOrUpdateSingle and upsertAll paths.
     */
    public final EntityInsertionAdapter<EldTransactionItem> replaceAdapter;

    /**
     * Matches rows by ID alone; the other fields of the passed item are not bound.
     */
    public final EntityDeletionOrUpdateAdapter<EldTransactionItem> deleteAdapter;

    /**
     * Rewrites all four columns of the row whose ID equals the item's ID.
     */
    public final EntityDeletionOrUpdateAdapter<EldTransactionItem> updateAdapter;

    /**
     * Deletes by ID inside a transaction; a null ID, or an ID with no row, deletes nothing and
     * raises no error.
     */
    @Override
    public void delete(EldTransactionItem entity) {
        EldTransactionItem item = (EldTransactionItem) entity;
        this.database.assertNotSuspendingTransaction();
        // Throws when called on the main thread unless the database permits it, before the
        // transaction is opened.
        this.database.assertNotMainThread();
        // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // instead of committing.
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All elements are deleted in one transaction, so a failure on any of them undoes the earlier
     * deletions in the same call.
     */
    @Override
    public void deleteN(EldTransactionItem[] entities) {
        EldTransactionItem[] items = (EldTransactionItem[]) entities;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the rowid of the new row; a conflict throws and the surrounding transaction rolls
     * back.
     */
    @Override
    public Long insert(EldTransactionItem entity) {
        EldTransactionItem item = (EldTransactionItem) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long l = this.insertAdapter.insertAndReturnId(item);
            this.database.setTransactionSuccessful();
            return l;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Each element is written with INSERT OR REPLACE in one transaction; when two elements
     * conflict on a unique key, the later one wins.
     */
    @Override
    public void insertOrUpdate(EldTransactionItem[] entities) {
        EldTransactionItem[] items = (EldTransactionItem[]) entities;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.replaceAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Upsert of one item, returning the rowid of the row written.
     */
    @Override
    public Long insertOrUpdateSingle(EldTransactionItem entity) {
        EldTransactionItem item = (EldTransactionItem) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long l = this.replaceAdapter.insertAndReturnId(item);
            this.database.setTransactionSuccessful();
            return l;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Maps only the first row of the query's result, or returns null when there is none.
     */
    @Override
    public EldTransactionItem findFirst(SupportSQLiteQuery supportQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, supportQuery, false, null);
        try {
            EldTransactionItem item = null;
            if (cursor.moveToFirst()) {
                item = this.readEldTransactionItem(cursor);
            }

            return item;
        } finally {
            cursor.close();
        }
    }

    /**
     * List form of insertOrUpdate, committing all elements together or none.
     */
    @Override
    public void upsertAll(List<EldTransactionItem> list) {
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
     * Updates the row with the item's ID; zero matching rows is not treated as an error.
     */
    @Override
    public void update(EldTransactionItem entity) {
        EldTransactionItem item = (EldTransactionItem) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores the database and builds the adapters; no statement runs until a DAO method is called.
     */
    public EldTransactionItemDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                EldTransactionItem eldTransactionItem = (EldTransactionItem) entity;
                Integer newRecordValue;
                // flag starts at 1 and drops to 0 only for Boolean.FALSE, so TRUE is stored as 1
                // and FALSE as 0, while a null flag stays null and binds NULL.
                int flag = 1;
                if (eldTransactionItem.getNewRecord() == null) {
                    newRecordValue = null;
                } else {
                    if (!eldTransactionItem.getNewRecord().booleanValue()) {
                        flag = 0;
                    }

                    newRecordValue = Integer.valueOf(flag);
                }

                if (newRecordValue == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, ((long) newRecordValue.intValue()));
                }

                // Binding order follows createQuery, where NEW_RECORD comes first: 1 NEW_RECORD, 2
                // ID, 3 ELD_EVENT_ID, 4 ELD_TRANSACTION_ID.
                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, eldTransactionItem.getId().longValue());
                }

                if (eldTransactionItem.getEldEventId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, eldTransactionItem.getEldEventId().longValue());
                }

                if (eldTransactionItem.getEldTransactionId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, eldTransactionItem.getEldTransactionId().longValue());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT turns a conflicting insert into an exception instead of a silent
                // overwrite.
                return "INSERT OR ABORT INTO `ELD_TRANSACTION_ITEM` (`NEW_RECORD`,`ID`,`ELD_EVENT_ID`,`ELD_TRANSACTION_ID`) VALUES (?,?,?,?)";
            }
        };
        // Binds exactly as insertAdapter; only the conflict clause differs, so keep the two in
        // step when columns change.
        this.replaceAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                EldTransactionItem eldTransactionItem = (EldTransactionItem) entity;
                Integer newRecordValue;
                int flag = 1;
                if (eldTransactionItem.getNewRecord() == null) {
                    newRecordValue = null;
                } else {
                    if (!eldTransactionItem.getNewRecord().booleanValue()) {
                        flag = 0;
                    }

                    newRecordValue = Integer.valueOf(flag);
                }

                if (newRecordValue == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, ((long) newRecordValue.intValue()));
                }

                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, eldTransactionItem.getId().longValue());
                }

                if (eldTransactionItem.getEldEventId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, eldTransactionItem.getEldEventId().longValue());
                }

                if (eldTransactionItem.getEldTransactionId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, eldTransactionItem.getEldTransactionId().longValue());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE removes any row that conflicts on a unique key before inserting this
                // one.
                return "INSERT OR REPLACE INTO `ELD_TRANSACTION_ITEM` (`NEW_RECORD`,`ID`,`ELD_EVENT_ID`,`ELD_TRANSACTION_ID`) VALUES (?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                EldTransactionItem eldTransactionItem = (EldTransactionItem) entity;
                // Only the ID is bound; a null ID yields WHERE ID = NULL, which matches no row.
                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, eldTransactionItem.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `ELD_TRANSACTION_ITEM` WHERE `ID` = ?";
            }
        };
        // Binds five parameters: the four SET values in insert order, then the ID again for WHERE.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                EldTransactionItem eldTransactionItem = (EldTransactionItem) entity;
                Integer newRecordValue;
                int flag = 1;
                if (eldTransactionItem.getNewRecord() == null) {
                    newRecordValue = null;
                } else {
                    if (!eldTransactionItem.getNewRecord().booleanValue()) {
                        flag = 0;
                    }

                    newRecordValue = Integer.valueOf(flag);
                }

                if (newRecordValue == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, ((long) newRecordValue.intValue()));
                }

                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, eldTransactionItem.getId().longValue());
                }

                if (eldTransactionItem.getEldEventId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, eldTransactionItem.getEldEventId().longValue());
                }

                if (eldTransactionItem.getEldTransactionId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, eldTransactionItem.getEldTransactionId().longValue());
                }

                // The WHERE key equals the value just set for ID, so an update rewrites a row in
                // place and never changes its ID.
                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, eldTransactionItem.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ELD_TRANSACTION_ITEM` SET `NEW_RECORD` = ?,`ID` = ?,`ELD_EVENT_ID` = ?,`ELD_TRANSACTION_ID` = ? WHERE `ID` = ?";
            }
        };
    }

    /**
     * Maps every row of the caller's query and returns an empty list, not null, when nothing
     * matches.
     */
    @Override
    public List<EldTransactionItem> selectAll(SupportSQLiteQuery supportQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, supportQuery, false, null);
        List<EldTransactionItem> list;
        try {
            // Pre-sizes the list to the row count before iterating.
            list = new ArrayList<EldTransactionItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(this.readEldTransactionItem(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Same steps as selectAll; the supplied query alone decides the rows.
     */
    @Override
    public List<EldTransactionItem> selectMany(SupportSQLiteQuery supportQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, supportQuery, false, null);
        List<EldTransactionItem> list;
        try {
            list = new ArrayList<EldTransactionItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(this.readEldTransactionItem(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Finds columns by name, so a projection that omits one leaves that field at the new item's
     * starting value; it reads only the current row and never moves the cursor.
     */
    public final EldTransactionItem readEldTransactionItem(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex("NEW_RECORD");
        int columnIndex2 = cursor.getColumnIndex("ID");
        int columnIndex3 = cursor.getColumnIndex("ELD_EVENT_ID");
        int columnIndex4 = cursor.getColumnIndex("ELD_TRANSACTION_ID");
        EldTransactionItem transactionItem = new EldTransactionItem();
        // Used only for ELD_TRANSACTION_ID and stays null when that column is NULL.
        Long valueOf = null;
        if (columnIndex != -1) {
            Integer newRecordValue;
            if (cursor.isNull(columnIndex)) {
                newRecordValue = null;
            } else {
                newRecordValue = Integer.valueOf(cursor.getInt(columnIndex));
            }

            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stored 2
            // would also give true, while NULL stays null.
            Boolean newRecord = newRecordValue == null ? null : Boolean.valueOf(newRecordValue.intValue() != 0);
            transactionItem.setNewRecord(newRecord);
        }

        if (columnIndex2 != -1) {
            // isNull is checked first because a NULL column read as a number comes back as 0.
            transactionItem.setId(cursor.isNull(columnIndex2) ? null : Long.valueOf(cursor.getLong(columnIndex2)));
        }

        if (columnIndex3 != -1) {
            transactionItem.setEldEventId(cursor.isNull(columnIndex3) ? null : Long.valueOf(cursor.getLong(columnIndex3)));
        }

        if (columnIndex4 != -1) {
            if (!cursor.isNull(columnIndex4)) {
                valueOf = Long.valueOf(cursor.getLong(columnIndex4));
            }

            transactionItem.setEldTransactionId(valueOf);
        }

        return transactionItem;
    }

    /**
     * Returns column 0 of the first row as a long, or 0 when the query returns no rows.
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
     * Identical row mapping to selectAll for the supplied query.
     */
    @Override
    public List<EldTransactionItem> selectWhere(SupportSQLiteQuery supportQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, supportQuery, false, null);
        List<EldTransactionItem> list;
        try {
            list = new ArrayList<EldTransactionItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(this.readEldTransactionItem(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
