/*
 * Implements DvirAnalysisDao over a Room database for the DVIR_ANALYSIS table. The constructor
 * builds four statement adapters that bind DvirAnalysis fields into SQL. The write methods run one
 * of these adapters inside a transaction, and the read methods run a caller-supplied query and map
 * rows back through __entityCursorConverter_DvirAnalysis. Creation dates go through
 * ErrorOriginConverters in both directions, stored as a Long column and read back as a Date.
 */
package dvir.dao;

import android.database.Cursor;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.hos.ErrorOriginConverters;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class DvirAnalysisDaoImpl implements DvirAnalysisDao {
  /**
   * Shared by every adapter and every method. Each write opens and closes its own transaction on
   * it.
   */
  public final RoomDatabase __db;

  /**
   * Uses the ABORT conflict policy: inserting a row whose ID already exists throws a constraint
   * error instead of overwriting it. Only insert uses this adapter.
   */
  public final EntityInsertionAdapter<DvirAnalysis> __insertionAdapterOfDvirAnalysis;

  /**
   * Uses the REPLACE conflict policy: a row that conflicts on ID is deleted and the new one is
   * written in its place. insertOrUpdate, insertOrUpdateSingle and upsertAll use this adapter.
   */
  public final EntityInsertionAdapter<DvirAnalysis> __insertionAdapterOfDvirAnalysis_1;

  /**
   * Matches rows on ID alone, so the entity's other fields play no part in what gets deleted.
   */
  public final EntityDeletionOrUpdateAdapter<DvirAnalysis> __deletionAdapterOfDvirAnalysis;

  /**
   * Overwrites every column of the row whose ID matches the entity's ID.
   */
  public final EntityDeletionOrUpdateAdapter<DvirAnalysis> __updateAdapterOfDvirAnalysis;

  public DvirAnalysisDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDvirAnalysis = new EntityInsertionAdapter<DvirAnalysis>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes 1 to 7 that bind uses below, so adding
        // or moving a column means changing both places together.
        return "INSERT OR ABORT INTO `DVIR_ANALYSIS` (`ID`,`DVIR_HEADER_ID`,`OWNER`,`DATE_CREATION`,`REMARKS`,`NAME`,`CONDITION`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirAnalysis entity) {
        // Each nullable field binds SQL NULL when it is null. Unboxing a null Long or Integer into
        // bindLong would throw a NullPointerException.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }

        if (entity.getDvirHeaderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getDvirHeaderId());
        }

        if (entity.getOwner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getOwner());
        }

        // The Date is first turned into a Long. If the converter returns null, NULL is stored.
        final Long _tmp = ErrorOriginConverters.dateToLong(entity.getDateCreation());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }

        if (entity.getRemarks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getRemarks());
        }

        if (entity.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getName());
        }

        if (entity.getCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getCondition());
        }
      }
    };
    // Binds exactly as the ABORT adapter does, so the two only differ in how they handle a
    // conflicting ID.
    this.__insertionAdapterOfDvirAnalysis_1 = new EntityInsertionAdapter<DvirAnalysis>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DVIR_ANALYSIS` (`ID`,`DVIR_HEADER_ID`,`OWNER`,`DATE_CREATION`,`REMARKS`,`NAME`,`CONDITION`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirAnalysis entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }

        if (entity.getDvirHeaderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getDvirHeaderId());
        }

        if (entity.getOwner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getOwner());
        }

        final Long _tmp = ErrorOriginConverters.dateToLong(entity.getDateCreation());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }

        if (entity.getRemarks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getRemarks());
        }

        if (entity.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getName());
        }

        if (entity.getCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getCondition());
        }
      }
    };
    this.__deletionAdapterOfDvirAnalysis = new EntityDeletionOrUpdateAdapter<DvirAnalysis>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DVIR_ANALYSIS` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirAnalysis entity) {
        // An entity with a null ID binds NULL, and `ID` = NULL is never true in SQL, so such an
        // entity deletes nothing.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfDvirAnalysis = new EntityDeletionOrUpdateAdapter<DvirAnalysis>(__db) {
      @Override
      public String createQuery() {
        // ID is bound twice: the SET value at index 1 and the WHERE key at index 8. Both come from
        // getId, so the key itself never changes.
        return "UPDATE OR ABORT `DVIR_ANALYSIS` SET `ID` = ?,`DVIR_HEADER_ID` = ?,`OWNER` = ?,`DATE_CREATION` = ?,`REMARKS` = ?,`NAME` = ?,`CONDITION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DvirAnalysis entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }

        if (entity.getDvirHeaderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getDvirHeaderId());
        }

        if (entity.getOwner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getOwner());
        }

        final Long _tmp = ErrorOriginConverters.dateToLong(entity.getDateCreation());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }

        if (entity.getRemarks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getRemarks());
        }

        if (entity.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getName());
        }

        if (entity.getCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getCondition());
        }

        // The WHERE parameter, bound from the same ID as index 1. A null ID matches no row, so
        // nothing is updated.
        if (entity.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getId());
        }
      }
    };
  }

  @Override
  public Long insert(final DvirAnalysis entity) {
    // Throws when called from inside a suspending transaction. It also throws on the main thread
    // unless the database was built to allow main-thread queries. Each write method below starts
    // with these same two checks.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // The work is marked successful only after it completes. endTransaction in finally commits if
    // it was marked and rolls back if an exception skipped the mark.
    __db.beginTransaction();
    try {
      // Returns the new row ID. A duplicate ID makes the ABORT insert throw, and the transaction
      // then rolls back.
      final Long _result = __insertionAdapterOfDvirAnalysis.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final DvirAnalysis... entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All the varargs entities are written in one transaction, so a failure on any of them rolls
      // back every one. An empty array writes nothing.
      __insertionAdapterOfDvirAnalysis_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertOrUpdateSingle(final DvirAnalysis entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // With REPLACE, an existing row with the same ID is removed first, and the returned row ID
      // is that of the newly written row.
      final Long _result = __insertionAdapterOfDvirAnalysis_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DvirAnalysis entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is discarded here, so deleting a
      // missing row passes silently.
      __deletionAdapterOfDvirAnalysis.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteN(final DvirAnalysis... entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Deletes each entity by its ID inside the same transaction, so a failure on any one of them
      // rolls back all of them.
      __deletionAdapterOfDvirAnalysis.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DvirAnalysis entity) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // An entity whose ID matches no row changes nothing and raises no error.
      __updateAdapterOfDvirAnalysis.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<DvirAnalysis> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Gives the same REPLACE behaviour as insertOrUpdate but takes a List, and the whole list is
      // written in one transaction.
      __insertionAdapterOfDvirAnalysis_1.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DvirAnalysis findFirst(final SupportSQLiteQuery supportQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportQuery, false, null);
    try {
      final DvirAnalysis _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_DvirAnalysis(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released even if mapping a row throws.
      _cursor.close();
    }
  }

  @Override
  public List<DvirAnalysis> selectAll(final SupportSQLiteQuery supportQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportQuery, false, null);
    try {
      // The list is sized from the cursor's row count so it does not need to grow while rows are
      // added. An empty result gives an empty list, never null.
      final List<DvirAnalysis> _result = new ArrayList<DvirAnalysis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirAnalysis _item;
        _item = __entityCursorConverter_DvirAnalysis(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirAnalysis> selectMany(final SupportSQLiteQuery supportQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportQuery, false, null);
    try {
      final List<DvirAnalysis> _result = new ArrayList<DvirAnalysis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirAnalysis _item;
        _item = __entityCursorConverter_DvirAnalysis(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long count(final SupportSQLiteQuery supportQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportQuery, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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
  public List<DvirAnalysis> selectWhere(final SupportSQLiteQuery supportQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportQuery, false, null);
    try {
      final List<DvirAnalysis> _result = new ArrayList<DvirAnalysis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirAnalysis _item;
        _item = __entityCursorConverter_DvirAnalysis(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps the cursor's current row without moving the cursor. Columns are looked up by name, so a
   * query may select any subset of them. A column missing from the query gives index -1, and the
   * entity keeps whatever value its constructor set for that field.
   */
  public final DvirAnalysis __entityCursorConverter_DvirAnalysis(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("ID");
    final int _cursorIndexOfDvirHeaderId = cursor.getColumnIndex("DVIR_HEADER_ID");
    final int _cursorIndexOfOwner = cursor.getColumnIndex("OWNER");
    final int _cursorIndexOfDateCreation = cursor.getColumnIndex("DATE_CREATION");
    final int _cursorIndexOfRemarks = cursor.getColumnIndex("REMARKS");
    final int _cursorIndexOfName = cursor.getColumnIndex("NAME");
    final int _cursorIndexOfCondition = cursor.getColumnIndex("CONDITION");
    final DvirAnalysis _entity;
    _entity = new DvirAnalysis();
    if (_cursorIndexOfId != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmp);
    }
    if (_cursorIndexOfDvirHeaderId != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfDvirHeaderId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfDvirHeaderId);
      }
      _entity.setDvirHeaderId(_tmp);
    }
    if (_cursorIndexOfOwner != -1) {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfOwner)) {
        _tmp = null;
      } else {
        // Owner is read with getInt even though it is written with bindLong. Values outside the
        // int range would therefore not survive a round trip.
        _tmp = cursor.getInt(_cursorIndexOfOwner);
      }
      _entity.setOwner(_tmp);
    }
    if (_cursorIndexOfDateCreation != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfDateCreation)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfDateCreation);
      }
      final Date _tmp_1;
      // A NULL column reaches the converter as a null Long, and the converter's result is stored
      // as is.
      _tmp_1 = ErrorOriginConverters.longToDate(_tmp);
      _entity.setDateCreation(_tmp_1);
    }
    if (_cursorIndexOfRemarks != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfRemarks)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfRemarks);
      }
      _entity.setRemarks(_tmp);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfName);
      }
      _entity.setName(_tmp);
    }
    if (_cursorIndexOfCondition != -1) {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfCondition)) {
        _tmp = null;
      } else {
        // Condition is read back as an int, matching the width of the Integer that its setter
        // takes.
        _tmp = cursor.getInt(_cursorIndexOfCondition);
      }
      _entity.setCondition(_tmp);
    }
    return _entity;
  }
}
