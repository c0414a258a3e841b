package dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

import java.util.ArrayList;
import java.util.List;

import a1.e_2;
import a1.f_2;
import x0.h_2;
import x0.i_2;
import x0.o_2;
import x0.q_2;
import x0.s_2;
import z0.c_2;

/**
 * DAO for the CONFIG_USER_ACCOUNT table. Each write runs its statement inside a try whose finally
 * always makes the closing call, so that call runs even when the statement throws.
 */
public final class ConfigUserAccountDaoImpl implements ConfigUserAccountDao {
    public final o_2 database;

    public final i_2<ConfigUserAccount> insertAdapter;

    public final i_2<ConfigUserAccount> insertOrReplaceAdapter;

    public final h_2<ConfigUserAccount> deleteAdapter;

    public final h_2<ConfigUserAccount> updateAdapter;

    public final s_2 configUpdateStatement;

    public ConfigUserAccountDaoImpl(o_2 __db) {
        this.database = __db;
        // With OR ABORT, a row whose ID already exists makes the statement fail instead of
        // overwriting the stored row.
        this.insertAdapter = new i_2<ConfigUserAccount>(__db) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `CONFIG_USER_ACCOUNT` (`ID`,`USER_ID`,`ACCOUNT_ID`,`SHIPPING_DOCUMENT`,`TRAILER_NUMBER_1`,`TRAILER_NUMBER_2`,`TRAILER_NUMBER_3`,`CONFIG_SETTINGS_UPDATED`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 statement, ConfigUserAccount entity) {
                if (entity.getId() == null) {
                    statement.O(1);
                } else {
                    statement.E(1, entity.getId());
                }
                if (entity.getUserId() == null) {
                    statement.O(2);
                } else {
                    statement.E(2, entity.getUserId());
                }
                if (entity.getAccountId() == null) {
                    statement.O(3);
                } else {
                    statement.E(3, entity.getAccountId());
                }
                if (entity.getShippingDocument() == null) {
                    statement.O(4);
                } else {
                    statement.A(4, entity.getShippingDocument());
                }
                if (entity.getTrailerNumber1() == null) {
                    statement.O(5);
                } else {
                    statement.A(5, entity.getTrailerNumber1());
                }
                if (entity.getTrailerNumber2() == null) {
                    statement.O(6);
                } else {
                    statement.A(6, entity.getTrailerNumber2());
                }
                if (entity.getTrailerNumber3() == null) {
                    statement.O(7);
                } else {
                    statement.A(7, entity.getTrailerNumber3());
                }
                // The boolean is stored as an integer: true becomes 1 and false becomes 0. Null
                // stays NULL, so an unset flag survives the round trip through __readAccount.
                final Integer _tmp = entity.getConfigSettingsUpdated() == null ? null : (entity.getConfigSettingsUpdated() ? 1 : 0);
                if (_tmp == null) {
                    statement.O(8);
                } else {
                    statement.E(8, _tmp);
                }
            }
        };
        // OR REPLACE deletes any row that conflicts on a unique key before inserting. An existing
        // ID is therefore overwritten as a whole, and fields left null in the entity become NULL
        // in the row.
        this.insertOrReplaceAdapter = new i_2<ConfigUserAccount>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `CONFIG_USER_ACCOUNT` (`ID`,`USER_ID`,`ACCOUNT_ID`,`SHIPPING_DOCUMENT`,`TRAILER_NUMBER_1`,`TRAILER_NUMBER_2`,`TRAILER_NUMBER_3`,`CONFIG_SETTINGS_UPDATED`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 statement, ConfigUserAccount entity) {
                if (entity.getId() == null) {
                    statement.O(1);
                } else {
                    statement.E(1, entity.getId());
                }
                if (entity.getUserId() == null) {
                    statement.O(2);
                } else {
                    statement.E(2, entity.getUserId());
                }
                if (entity.getAccountId() == null) {
                    statement.O(3);
                } else {
                    statement.E(3, entity.getAccountId());
                }
                if (entity.getShippingDocument() == null) {
                    statement.O(4);
                } else {
                    statement.A(4, entity.getShippingDocument());
                }
                if (entity.getTrailerNumber1() == null) {
                    statement.O(5);
                } else {
                    statement.A(5, entity.getTrailerNumber1());
                }
                if (entity.getTrailerNumber2() == null) {
                    statement.O(6);
                } else {
                    statement.A(6, entity.getTrailerNumber2());
                }
                if (entity.getTrailerNumber3() == null) {
                    statement.O(7);
                } else {
                    statement.A(7, entity.getTrailerNumber3());
                }
                final Integer _tmp = entity.getConfigSettingsUpdated() == null ? null : (entity.getConfigSettingsUpdated() ? 1 : 0);
                if (_tmp == null) {
                    statement.O(8);
                } else {
                    statement.E(8, _tmp);
                }
            }
        };
        // Deletes by ID only. An entity with a null ID matches no row, because `ID = NULL` is
        // never true in SQL.
        this.deleteAdapter = new h_2<ConfigUserAccount>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `CONFIG_USER_ACCOUNT` WHERE `ID` = ?";
            }

            @Override
            public void e(f_2 statement, ConfigUserAccount entity) {
                if (entity.getId() == null) {
                    statement.O(1);
                } else {
                    statement.E(1, entity.getId());
                }
            }
        };
        // ID is bound at placeholder 1 and again at placeholder 9 for the WHERE clause, so the row
        // is found by its ID and keeps it. An entity with a null ID updates nothing.
        this.updateAdapter = new h_2<ConfigUserAccount>(__db) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `CONFIG_USER_ACCOUNT` SET `ID` = ?,`USER_ID` = ?,`ACCOUNT_ID` = ?,`SHIPPING_DOCUMENT` = ?,`TRAILER_NUMBER_1` = ?,`TRAILER_NUMBER_2` = ?,`TRAILER_NUMBER_3` = ?,`CONFIG_SETTINGS_UPDATED` = ? WHERE `ID` = ?";
            }

            @Override
            public void e(f_2 statement, ConfigUserAccount entity) {
                if (entity.getId() == null) {
                    statement.O(1);
                } else {
                    statement.E(1, entity.getId());
                }
                if (entity.getUserId() == null) {
                    statement.O(2);
                } else {
                    statement.E(2, entity.getUserId());
                }
                if (entity.getAccountId() == null) {
                    statement.O(3);
                } else {
                    statement.E(3, entity.getAccountId());
                }
                if (entity.getShippingDocument() == null) {
                    statement.O(4);
                } else {
                    statement.A(4, entity.getShippingDocument());
                }
                if (entity.getTrailerNumber1() == null) {
                    statement.O(5);
                } else {
                    statement.A(5, entity.getTrailerNumber1());
                }
                if (entity.getTrailerNumber2() == null) {
                    statement.O(6);
                } else {
                    statement.A(6, entity.getTrailerNumber2());
                }
                if (entity.getTrailerNumber3() == null) {
                    statement.O(7);
                } else {
                    statement.A(7, entity.getTrailerNumber3());
                }
                final Integer _tmp = entity.getConfigSettingsUpdated() == null ? null : (entity.getConfigSettingsUpdated() ? 1 : 0);
                if (_tmp == null) {
                    statement.O(8);
                } else {
                    statement.E(8, _tmp);
                }
                // Placeholder 9 feeds the WHERE clause and must carry the same ID as placeholder
                // 1.
                if (entity.getId() == null) {
                    statement.O(9);
                } else {
                    statement.E(9, entity.getId());
                }
            }
        };
        // Matches on USER_ID and ACCOUNT_ID rather than ID, so every row for that pair is changed,
        // not just one.
        this.configUpdateStatement = new s_2(__db) {
            @Override
            public String c() {
                return "UPDATE CONFIG_USER_ACCOUNT SET CONFIG_SETTINGS_UPDATED = ? WHERE USER_ID = ? AND ACCOUNT_ID = ?";
            }
        };
    }

    @Override
    public Long insert(final ConfigUserAccount record) {
        database.b();
        database.a();
        database.h();
        try {
            // The adapter's return value is passed through unchanged. The call on the next line is
            // reached only when the insert did not throw.
            final Long _result = insertAdapter.h(record);
            database.m();
            return _result;
        } finally {
            database.i();
        }
    }

    @Override
    public void update(final ConfigUserAccount record) {
        database.b();
        database.a();
        database.h();
        try {
            updateAdapter.f(record);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public void delete(final ConfigUserAccount record) {
        database.b();
        database.a();
        database.h();
        try {
            deleteAdapter.f(record);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteN(final ConfigUserAccount[] records) {
        database.b();
        database.a();
        database.h();
        try {
            deleteAdapter.g(records);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public void insertOrUpdate(final ConfigUserAccount[] records) {
        database.b();
        database.a();
        database.h();
        try {
            insertOrReplaceAdapter.g(records);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public Long insertOrUpdateSingle(final ConfigUserAccount record) {
        database.b();
        database.a();
        database.h();
        try {
            final Long _result = insertOrReplaceAdapter.h(record);
            database.m();
            return _result;
        } finally {
            database.i();
        }
    }

    @Override
    public List<ConfigUserAccount> selectAll(final e_2 query) {
        database.b();
        final o_2 _db = this.database;
        final Cursor _cursor = c_2.a(_db, query, false, null);
        try {
            // The row count sizes the list up front. An empty result gives an empty list, never
            // null.
            final List<ConfigUserAccount> _result = new ArrayList<ConfigUserAccount>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConfigUserAccount _item;
                _item = __readAccount(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is released even if mapping a row throws.
            _cursor.close();
        }
    }

    @Override
    public List<ConfigUserAccount> selectMany(final e_2 query) {
        database.b();
        final o_2 _db = this.database;
        final Cursor _cursor = c_2.a(_db, query, false, null);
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
    public IBaseEntity findFirst(final e_2 query) {
        database.b();
        final o_2 _db = this.database;
        final Cursor _cursor = c_2.a(_db, query, false, null);
        try {
            final ConfigUserAccount _result;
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
    public long count(final e_2 query) {
        database.b();
        final o_2 _db = this.database;
        final Cursor _cursor = c_2.a(_db, query, false, null);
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

    @Override
    public List<ConfigUserAccount> selectWhere(final e_2 query) {
        database.b();
        final o_2 _db = this.database;
        final Cursor _cursor = c_2.a(_db, query, false, null);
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
        database.b();
        // Parameters are bound before the transaction opens. Only the execution runs inside the
        // try.
        final f_2 _stmt = configUpdateStatement.a();
        int _argIndex = 1;
        // Stored as 1 or 0, the same encoding the adapters use for CONFIG_SETTINGS_UPDATED.
        _stmt.E(_argIndex, configurationSettingsUpdated ? 1 : 0);
        _argIndex = 2;
        // A null user or account ID binds NULL. Since `= NULL` is never true, the update then
        // changes no rows.
        if (currentUserId == null) {
            _stmt.O(_argIndex);
        } else {
            _stmt.E(_argIndex, currentUserId);
        }
        _argIndex = 3;
        if (accountId == null) {
            _stmt.O(_argIndex);
        } else {
            _stmt.E(_argIndex, accountId);
        }
        database.a();
        database.h();
        try {
            _stmt.I();
            database.m();
        } finally {
            database.i();
            // Hand the shared statement back so it can be acquired again
            if (_stmt == configUpdateStatement.c) {
                configUpdateStatement.a.set(false);
            }
        }
    }

    @Override
    public void upsertAll(final List<ConfigUserAccount> list) {
        database.b();
        database.a();
        database.h();
        try {
            insertOrReplaceAdapter.f(list);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public Integer exists(final Long currentUserId, final Long accountId) {
        final String _sql = "SELECT 1 FROM CONFIG_USER_ACCOUNT WHERE USER_ID = ? AND ACCOUNT_ID = ? LIMIT 1";
        final q_2 _statement = q_2.c(_sql, 2);
        int _argIndex = 1;
        if (currentUserId == null) {
            _statement.O(_argIndex);
        } else {
            _statement.E(_argIndex, currentUserId);
        }
        _argIndex = 2;
        if (accountId == null) {
            _statement.O(_argIndex);
        } else {
            _statement.E(_argIndex, accountId);
        }
        database.b();
        final o_2 _db = this.database;
        final Cursor _cursor = c_2.a(_db, _statement, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getInt(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor closes, on both the normal and the
            // exception path.
            _statement.d();
        }
    }

    /**
     * Columns are looked up by name, so any projection works. getColumnIndex returns -1 for a
     * column the query did not select, and that field is then left as the new entity holds it.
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
        if (_cursorIndexOfId != -1) {
            final Long _tmpId;
            // isNull is checked first because getLong yields a primitive long and could never
            // report a stored NULL as null.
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
                _tmpConfigSettingsUpdated = _cursor.getInt(_cursorIndexOfConfigSettingsUpdated);
            }
            final Boolean _tmp;
            if (_tmpConfigSettingsUpdated == null) {
                _tmp = null;
            } else {
                // Any non-zero value reads as true, for example 1 or 2; only 0 reads as false.
                _tmp = _tmpConfigSettingsUpdated != 0;
            }
            _item.setConfigSettingsUpdated(_tmp);
        }
        return _item;
    }
}
