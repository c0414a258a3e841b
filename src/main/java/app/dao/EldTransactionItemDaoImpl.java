package app.dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem;

import java.util.ArrayList;
import java.util.List;

import a1.e_2;
import a1.f_2;
import x0.h_2;
import x0.i_2;
import x0.o_2;
import z0.c_2;

/**
 * Persists EldTransactionItem rows that link ELD_EVENT_ID to ELD_TRANSACTION_ID. NEW_RECORD comes
 * first in every column list, so ID sits at position 2, unlike in the transaction DAO.
 */
public final class EldTransactionItemDaoImpl implements EldTransactionItemDao {
    public final o_2 database;

    public final i_2<EldTransactionItem> insertAdapter;

    public final i_2<EldTransactionItem> replaceAdapter;

    public final h_2<EldTransactionItem> deleteAdapter;

    public final h_2<EldTransactionItem> updateAdapter;

    /**
     * Deletes by ID only. A null ID is bound as NULL and matches no row.
     */
    @Override
    public void delete(Object entity) {
        EldTransactionItem item = (EldTransactionItem) entity;
        this.database.b();
        this.database.a();
        this.database.h();
        try {
            this.deleteAdapter.f(item);
            this.database.m();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteN(Object[] entities) {
        EldTransactionItem[] items = (EldTransactionItem[]) entities;
        this.database.b();
        this.database.a();
        this.database.h();
        try {
            this.deleteAdapter.g(items);
            this.database.m();
        } finally {
            this.database.i();
        }
    }

    /**
     * INSERT OR ABORT fails on an existing ID instead of overwriting the row.
     */
    @Override
    public Long insert(Object entity) {
        EldTransactionItem item = (EldTransactionItem) entity;
        this.database.b();
        this.database.a();
        this.database.h();
        try {
            long l = this.insertAdapter.h(item);
            this.database.m();
            return l;
        } finally {
            this.database.i();
        }
    }

    /**
     * INSERT OR REPLACE overwrites all four columns of a row with the same ID; null fields become
     * NULL.
     */
    @Override
    public void insertOrUpdate(Object[] entities) {
        EldTransactionItem[] items = (EldTransactionItem[]) entities;
        this.database.b();
        this.database.a();
        this.database.h();
        try {
            this.replaceAdapter.g(items);
            this.database.m();
        } finally {
            this.database.i();
        }
    }

    @Override
    public Long insertOrUpdateSingle(Object entity) {
        EldTransactionItem item = (EldTransactionItem) entity;
        this.database.b();
        this.database.a();
        this.database.h();
        try {
            long l = this.replaceAdapter.h(item);
            this.database.m();
            return l;
        } finally {
            this.database.i();
        }
    }

    /**
     * Maps only the first row and ignores the rest. An empty result gives null.
     */
    @Override
    public IBaseEntity findFirst(e_2 supportQuery) {
        this.database.b();
        Cursor cursor = c_2.a(this.database, supportQuery, false, null);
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

    @Override
    public void upsertAll(List<EldTransactionItem> list) {
        this.database.b();
        this.database.a();
        this.database.h();
        try {
            this.replaceAdapter.f(list);
            this.database.m();
        } finally {
            this.database.i();
        }
    }

    /**
     * UPDATE OR ABORT keyed on ID; no matching row means no change.
     */
    @Override
    public void update(Object entity) {
        EldTransactionItem item = (EldTransactionItem) entity;
        this.database.b();
        this.database.a();
        this.database.h();
        try {
            this.updateAdapter.f(item);
            this.database.m();
        } finally {
            this.database.i();
        }
    }

    public EldTransactionItemDaoImpl(o_2 database) {
        super();
        this.database = database;
        // NEW_RECORD is stored as 1 for true, 0 for false and NULL when unset. This keeps an unset
        // value distinct from false.
        this.insertAdapter = new i_2(database) {
            @Override
            public void e(f_2 supportSQLiteStatement, Object entity) {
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
                    supportSQLiteStatement.O(1);
                } else {
                    supportSQLiteStatement.E(1, ((long) newRecordValue.intValue()));
                }

                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.O(2);
                } else {
                    supportSQLiteStatement.E(2, eldTransactionItem.getId().longValue());
                }

                if (eldTransactionItem.getEldEventId() == null) {
                    supportSQLiteStatement.O(3);
                } else {
                    supportSQLiteStatement.E(3, eldTransactionItem.getEldEventId().longValue());
                }

                if (eldTransactionItem.getEldTransactionId() == null) {
                    supportSQLiteStatement.O(4);
                } else {
                    supportSQLiteStatement.E(4, eldTransactionItem.getEldTransactionId().longValue());
                }
            }

            @Override
            public String c() {
                return "INSERT OR ABORT INTO `ELD_TRANSACTION_ITEM` (`NEW_RECORD`,`ID`,`ELD_EVENT_ID`,`ELD_TRANSACTION_ID`) VALUES (?,?,?,?)";
            }
        };
        this.replaceAdapter = new i_2(database) {
            @Override
            public void e(f_2 supportSQLiteStatement, Object entity) {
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
                    supportSQLiteStatement.O(1);
                } else {
                    supportSQLiteStatement.E(1, ((long) newRecordValue.intValue()));
                }

                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.O(2);
                } else {
                    supportSQLiteStatement.E(2, eldTransactionItem.getId().longValue());
                }

                if (eldTransactionItem.getEldEventId() == null) {
                    supportSQLiteStatement.O(3);
                } else {
                    supportSQLiteStatement.E(3, eldTransactionItem.getEldEventId().longValue());
                }

                if (eldTransactionItem.getEldTransactionId() == null) {
                    supportSQLiteStatement.O(4);
                } else {
                    supportSQLiteStatement.E(4, eldTransactionItem.getEldTransactionId().longValue());
                }
            }

            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `ELD_TRANSACTION_ITEM` (`NEW_RECORD`,`ID`,`ELD_EVENT_ID`,`ELD_TRANSACTION_ID`) VALUES (?,?,?,?)";
            }
        };
        this.deleteAdapter = new h_2(database) {
            @Override
            public void e(f_2 supportSQLiteStatement, Object entity) {
                EldTransactionItem eldTransactionItem = (EldTransactionItem) entity;
                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.O(1);
                } else {
                    supportSQLiteStatement.E(1, eldTransactionItem.getId().longValue());
                }
            }

            @Override
            public String c() {
                return "DELETE FROM `ELD_TRANSACTION_ITEM` WHERE `ID` = ?";
            }
        };
        this.updateAdapter = new h_2(database) {
            @Override
            public void e(f_2 supportSQLiteStatement, Object entity) {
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
                    supportSQLiteStatement.O(1);
                } else {
                    supportSQLiteStatement.E(1, ((long) newRecordValue.intValue()));
                }

                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.O(2);
                } else {
                    supportSQLiteStatement.E(2, eldTransactionItem.getId().longValue());
                }

                if (eldTransactionItem.getEldEventId() == null) {
                    supportSQLiteStatement.O(3);
                } else {
                    supportSQLiteStatement.E(3, eldTransactionItem.getEldEventId().longValue());
                }

                if (eldTransactionItem.getEldTransactionId() == null) {
                    supportSQLiteStatement.O(4);
                } else {
                    supportSQLiteStatement.E(4, eldTransactionItem.getEldTransactionId().longValue());
                }

                // Position 5 fills the WHERE clause with the same ID as position 2, so an update
                // never changes a row's key.
                if (eldTransactionItem.getId() == null) {
                    supportSQLiteStatement.O(5);
                } else {
                    supportSQLiteStatement.E(5, eldTransactionItem.getId().longValue());
                }
            }

            @Override
            public String c() {
                return "UPDATE OR ABORT `ELD_TRANSACTION_ITEM` SET `NEW_RECORD` = ?,`ID` = ?,`ELD_EVENT_ID` = ?,`ELD_TRANSACTION_ID` = ? WHERE `ID` = ?";
            }
        };
    }

    /**
     * Runs the caller's query and maps every row. The cursor is closed even if mapping throws.
     */
    @Override
    public List<EldTransactionItem> selectAll(e_2 supportQuery) {
        this.database.b();
        Cursor cursor = c_2.a(this.database, supportQuery, false, null);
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

    @Override
    public List<EldTransactionItem> selectMany(e_2 supportQuery) {
        this.database.b();
        Cursor cursor = c_2.a(this.database, supportQuery, false, null);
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
     * Looks up columns by name. An absent column (-1) skips its setter, so partial projections
     * still map.
     */
    public final EldTransactionItem readEldTransactionItem(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex("NEW_RECORD");
        int columnIndex2 = cursor.getColumnIndex("ID");
        int columnIndex3 = cursor.getColumnIndex("ELD_EVENT_ID");
        int columnIndex4 = cursor.getColumnIndex("ELD_TRANSACTION_ID");
        EldTransactionItem transactionItem = new EldTransactionItem();
        // valueOf serves only ELD_TRANSACTION_ID; a NULL column leaves it null.
        Long valueOf = null;
        if (columnIndex != -1) {
            Integer newRecordValue;
            if (cursor.isNull(columnIndex)) {
                newRecordValue = null;
            } else {
                newRecordValue = Integer.valueOf(cursor.getInt(columnIndex));
            }

            // Any nonzero stored value reads as true; for example, 2 becomes true. Only 0 maps
            // back to false.
            Boolean newRecord = newRecordValue == null ? null : Boolean.valueOf(newRecordValue.intValue() != 0);
            transactionItem.setNewRecord(newRecord);
        }

        if (columnIndex2 != -1) {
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
     * Reads the first column of the first row as the total; an empty result gives 0.
     */
    @Override
    public long count(e_2 supportQuery) {
        this.database.b();
        Cursor cursor = c_2.a(this.database, supportQuery, false, null);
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

    @Override
    public List<EldTransactionItem> selectWhere(e_2 supportQuery) {
        this.database.b();
        Cursor cursor = c_2.a(this.database, supportQuery, false, null);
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
