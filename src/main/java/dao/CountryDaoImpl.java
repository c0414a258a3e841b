package dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.Country;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Country to the COUNTRY table. Every write method and unassign-style statement runs inside
 * the same a/h … m/i pairing, so a write that throws never reaches m() but always reaches i().
 */
public final class CountryDaoImpl implements CountryDao {
    public final x0.o_2 database;
    public final x0.i_2<Country> insertAdapter;
    public final x0.i_2<Country> insertOrReplaceAdapter;
    public final x0.h_2<Country> deleteAdapter;
    public final x0.h_2<Country> updateAdapter;

    public CountryDaoImpl(x0.o_2 db) {
        this.database = db;
        // Placeholder positions are 1-based and follow the column list in c(): ID, NAME, CODE,
        // PRIORITY, ACTIVE. Reordering either side silently writes values into the wrong columns.
        this.insertAdapter = new x0.i_2<Country>(db) {
            @Override
            public void e(a1.f_2 statement, Country entity) {
                // A null field is bound as SQL NULL rather than skipped, so every placeholder is
                // always filled.
                if (entity.getId() == null) {
                    statement.O(1);
                } else {
                    statement.E(1, entity.getId().longValue());
                }
                if (entity.getName() == null) {
                    statement.O(2);
                } else {
                    statement.A(2, entity.getName());
                }
                if (entity.getCode() == null) {
                    statement.O(3);
                } else {
                    statement.A(3, entity.getCode());
                }
                if (entity.getPriority() == null) {
                    statement.O(4);
                } else {
                    statement.E(4, entity.getPriority().intValue());
                }
                // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays
                // NULL.
                Integer _tmp = entity.getActive() == null ? null : entity.getActive().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    statement.O(5);
                } else {
                    statement.E(5, _tmp.intValue());
                }
            }

            @Override
            public String c() {
                // With OR ABORT, a row that breaks a key or constraint stops this statement and
                // leaves the existing row unchanged.
                return "INSERT OR ABORT INTO `COUNTRY` (`ID`,`NAME`,`CODE`,`PRIORITY`,`ACTIVE`) VALUES (?,?,?,?,?)";
            }
        };
        // Same binding as the plain insert; only the conflict policy in c() differs.
        this.insertOrReplaceAdapter = new x0.i_2<Country>(db) {
            @Override
            public void e(a1.f_2 statement, Country entity) {
                if (entity.getId() == null) {
                    statement.O(1);
                } else {
                    statement.E(1, entity.getId().longValue());
                }
                if (entity.getName() == null) {
                    statement.O(2);
                } else {
                    statement.A(2, entity.getName());
                }
                if (entity.getCode() == null) {
                    statement.O(3);
                } else {
                    statement.A(3, entity.getCode());
                }
                if (entity.getPriority() == null) {
                    statement.O(4);
                } else {
                    statement.E(4, entity.getPriority().intValue());
                }
                Integer _tmp = entity.getActive() == null ? null : entity.getActive().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    statement.O(5);
                } else {
                    statement.E(5, _tmp.intValue());
                }
            }

            @Override
            public String c() {
                // On a key conflict SQLite deletes the old row and inserts this one. Columns bound
                // as NULL here therefore replace stored values; they are not merged.
                return "INSERT OR REPLACE INTO `COUNTRY` (`ID`,`NAME`,`CODE`,`PRIORITY`,`ACTIVE`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new x0.h_2<Country>(db) {
            @Override
            public void e(a1.f_2 statement, Country entity) {
                // A null id binds NULL, and `ID = NULL` is never true in SQL, so nothing is
                // deleted.
                if (entity.getId() == null) {
                    statement.O(1);
                } else {
                    statement.E(1, entity.getId().longValue());
                }
            }

            @Override
            public String c() {
                return "DELETE FROM `COUNTRY` WHERE `ID` = ?";
            }
        };
        this.updateAdapter = new x0.h_2<Country>(db) {
            @Override
            public void e(a1.f_2 statement, Country entity) {
                // Positions 1–5 fill the SET list. Position 6 is the WHERE key, so ID is bound
                // twice with the same value.
                if (entity.getId() == null) {
                    statement.O(1);
                } else {
                    statement.E(1, entity.getId().longValue());
                }
                if (entity.getName() == null) {
                    statement.O(2);
                } else {
                    statement.A(2, entity.getName());
                }
                if (entity.getCode() == null) {
                    statement.O(3);
                } else {
                    statement.A(3, entity.getCode());
                }
                if (entity.getPriority() == null) {
                    statement.O(4);
                } else {
                    statement.E(4, entity.getPriority().intValue());
                }
                Integer _tmp = entity.getActive() == null ? null : entity.getActive().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    statement.O(5);
                } else {
                    statement.E(5, _tmp.intValue());
                }
                // With a null id, `WHERE ID = NULL` matches no row and the update changes nothing.
                if (entity.getId() == null) {
                    statement.O(6);
                } else {
                    statement.E(6, entity.getId().longValue());
                }
            }

            @Override
            public String c() {
                return "UPDATE OR ABORT `COUNTRY` SET `ID` = ?,`NAME` = ?,`CODE` = ?,`PRIORITY` = ?,`ACTIVE` = ? WHERE `ID` = ?";
            }
        };
    }

    @Override
    public void delete(Country entity) {
        // Writes happen only between h() and m(). i() sits in finally, so it runs on success and
        // on exception alike.
        this.database.b();
        x0.o_2 db = database;
        db.a();
        db.h();
        try {
            deleteAdapter.f(entity);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteN(Country... entities) {
        this.database.b();
        x0.o_2 db = database;
        db.a();
        db.h();
        try {
            deleteAdapter.g(entities);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public Long insert(Country entity) {
        this.database.b();
        x0.o_2 db = database;
        db.a();
        db.h();
        try {
            // Returns the row id reported for the inserted row.
            long rowId = insertAdapter.h(entity);
            database.m();
            return Long.valueOf(rowId);
        } finally {
            database.i();
        }
    }

    @Override
    public void insertOrUpdate(Country... entities) {
        this.database.b();
        x0.o_2 db = database;
        db.a();
        db.h();
        try {
            insertOrReplaceAdapter.g(entities);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public Long insertOrUpdateSingle(Country entity) {
        this.database.b();
        x0.o_2 db = database;
        db.a();
        db.h();
        try {
            long rowId = insertOrReplaceAdapter.h(entity);
            database.m();
            return Long.valueOf(rowId);
        } finally {
            database.i();
        }
    }

    @Override
    public IBaseEntity findFirst(a1.e_2 rawQuery) {
        a1.e_2 query = rawQuery;
        this.database.b();
        Cursor cursor = z0.c_2.a(database, query, false, null);
        try {
            // Only the first row is mapped; an empty result returns null.
            boolean _tmp = cursor.moveToFirst();
            Country country = Boolean.valueOf(_tmp) ? readRow(cursor) : null;
            return country;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void upsertAll(List<Country> entities) {
        this.database.b();
        x0.o_2 db = database;
        db.a();
        db.h();
        try {
            insertOrReplaceAdapter.f(entities);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public void update(Country entity) {
        this.database.b();
        x0.o_2 db = database;
        db.a();
        db.h();
        try {
            updateAdapter.f(entity);
            database.m();
        } finally {
            database.i();
        }
    }

    @Override
    public List<Country> selectAll(a1.e_2 rawQuery) {
        a1.e_2 query = rawQuery;
        this.database.b();
        Cursor cursor = z0.c_2.a(database, query, false, null);
        try {
            // Sizes the list from the row count. A query with no rows yields an empty list, not
            // null.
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
    public List<Country> selectMany(a1.e_2 rawQuery) {
        a1.e_2 query = rawQuery;
        this.database.b();
        Cursor cursor = z0.c_2.a(database, query, false, null);
        try {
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
    public long count(a1.e_2 rawQuery) {
        a1.e_2 query = rawQuery;
        database.b();
        Cursor cursor = z0.c_2.a(database, query, false, null);
        try {
            long result;
            // Reads column 0 of the first row, so the query must put the count first. No rows
            // gives 0.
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
    public List<Country> selectWhere(a1.e_2 rawQuery) {
        a1.e_2 query = rawQuery;
        this.database.b();
        Cursor cursor = z0.c_2.a(database, query, false, null);
        try {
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
     * Looks columns up by name, so the query may select any subset. getColumnIndex gives -1 for a
     * missing column, and that field keeps the value new Country() gave it.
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
        // Any nonzero integer reads as true: a stored 2 becomes 1, then true. NULL stays null.
        if (_cursorIndexOfActive != -1) {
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
