package dvir.dao;

import android.database.Cursor;

import a1.e_2;
import a1.f_2;
import x0.h_2;
import x0.i_2;
import x0.o_2;
import x0.q_2;
import z0.b_2;
import z0.c_2;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes DVIR_INSP_PART_COMP. Each row pairs an inspection part id with a vehicle
 * component id. Every statement binds the part id before the component id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DvirInspPartCompDaoImpl implements DvirVehicleComponentDao {
  public final o_2 __db;

  // Used only by insert(). A row that breaks a constraint makes the statement fail instead of
  // overwriting anything.
  public final i_2<DvirInspPartComp> __insertionAdapterOfDvirInspPartComp;

  // Used by insertOrUpdate, insertOrUpdateSingle and upsertAll. A conflicting row is replaced
  // rather than failing the write.
  public final i_2<DvirInspPartComp> __insertionAdapterOfDvirInspPartComp_1;

  public final h_2<DvirInspPartComp> __deletionAdapterOfDvirInspPartComp;

  public final h_2<DvirInspPartComp> __updateAdapterOfDvirInspPartComp;

  public DvirInspPartCompDaoImpl(o_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDvirInspPartComp = new i_2<DvirInspPartComp>(__db) {
      @Override
      public String c() {
        // With OR ABORT, SQLite stops this statement on a constraint conflict and leaves the
        // existing row as it was.
        return "INSERT OR ABORT INTO `DVIR_INSP_PART_COMP` (`DVIR_INSPECTION_PART_ID`,`DVIR_VEHICLE_COMPONENT_ID`) VALUES (?,?)";
      }

      @Override
      public void e(f_2 stmt, DvirInspPartComp value) {
        // Placeholder 1 is the part id and 2 is the component id, matching the column list. A null
        // id takes the O branch, and only non-null ids reach E.
        if (value.getPartId() == null) {
          stmt.O(1);
        } else {
          stmt.E(1, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.O(2);
        } else {
          stmt.E(2, value.getComponentId());
        }
      }
    };
    this.__insertionAdapterOfDvirInspPartComp_1 = new i_2<DvirInspPartComp>(__db) {
      @Override
      public String c() {
        // With OR REPLACE, SQLite deletes any row that conflicts with the new one before
        // inserting, instead of failing.
        return "INSERT OR REPLACE INTO `DVIR_INSP_PART_COMP` (`DVIR_INSPECTION_PART_ID`,`DVIR_VEHICLE_COMPONENT_ID`) VALUES (?,?)";
      }

      @Override
      public void e(f_2 stmt, DvirInspPartComp value) {
        if (value.getPartId() == null) {
          stmt.O(1);
        } else {
          stmt.E(1, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.O(2);
        } else {
          stmt.E(2, value.getComponentId());
        }
      }
    };
    this.__deletionAdapterOfDvirInspPartComp = new h_2<DvirInspPartComp>(__db) {
      @Override
      public String c() {
        // A row is deleted only when both ids match. Rows that share just one of the two ids stay.
        return "DELETE FROM `DVIR_INSP_PART_COMP` WHERE `DVIR_INSPECTION_PART_ID` = ? AND `DVIR_VEHICLE_COMPONENT_ID` = ?";
      }

      @Override
      public void e(f_2 stmt, DvirInspPartComp value) {
        if (value.getPartId() == null) {
          stmt.O(1);
        } else {
          stmt.E(1, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.O(2);
        } else {
          stmt.E(2, value.getComponentId());
        }
      }
    };
    this.__updateAdapterOfDvirInspPartComp = new h_2<DvirInspPartComp>(__db) {
      @Override
      public String c() {
        // There are four placeholders. Slots 1 and 2 feed SET, and slots 3 and 4 feed WHERE, all
        // from the same entity, so only a row already holding this exact pair can match.
        return "UPDATE OR ABORT `DVIR_INSP_PART_COMP` SET `DVIR_INSPECTION_PART_ID` = ?,`DVIR_VEHICLE_COMPONENT_ID` = ? WHERE `DVIR_INSPECTION_PART_ID` = ? AND `DVIR_VEHICLE_COMPONENT_ID` = ?";
      }

      @Override
      public void e(f_2 stmt, DvirInspPartComp value) {
        if (value.getPartId() == null) {
          stmt.O(1);
        } else {
          stmt.E(1, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.O(2);
        } else {
          stmt.E(2, value.getComponentId());
        }
        // Slots 3 and 4 repeat the ids from slots 1 and 2 for the WHERE clause. If the placeholder
        // order in the SQL changes, this binding order must change with it.
        if (value.getPartId() == null) {
          stmt.O(3);
        } else {
          stmt.E(3, value.getPartId());
        }
        if (value.getComponentId() == null) {
          stmt.O(4);
        } else {
          stmt.E(4, value.getComponentId());
        }
      }
    };
  }

  // m() is reached only when the adapter call returns normally. i() sits in finally, so it runs on
  // every path, including a thrown exception.
  @Override
  public Long insert(final DvirInspPartComp entity) {
    __db.b();
    __db.a();
    __db.h();
    try {
      final Long _result = __insertionAdapterOfDvirInspPartComp.h(entity);
      __db.m();
      return _result;
    } finally {
      __db.i();
    }
  }

  // This uses the same call order as insert(). m() runs only after the whole array has passed
  // through g() without throwing.
  @Override
  public void insertOrUpdate(final DvirInspPartComp... entity) {
    __db.b();
    __db.a();
    __db.h();
    try {
      __insertionAdapterOfDvirInspPartComp_1.g(entity);
      __db.m();
    } finally {
      __db.i();
    }
  }

  @Override
  public Long insertOrUpdateSingle(final DvirInspPartComp entity) {
    __db.b();
    __db.a();
    __db.h();
    try {
      final Long _result = __insertionAdapterOfDvirInspPartComp_1.h(entity);
      __db.m();
      return _result;
    } finally {
      __db.i();
    }
  }

  // The list form of insertOrUpdate. The same replace-on-conflict statement is used for every
  // element.
  @Override
  public void upsertAll(final List<DvirInspPartComp> entity) {
    __db.b();
    __db.a();
    __db.h();
    try {
      __insertionAdapterOfDvirInspPartComp_1.f(entity);
      __db.m();
    } finally {
      __db.i();
    }
  }

  @Override
  public void delete(final DvirInspPartComp entity) {
    __db.b();
    __db.a();
    __db.h();
    try {
      __deletionAdapterOfDvirInspPartComp.f(entity);
      __db.m();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteN(final DvirInspPartComp... entity) {
    __db.b();
    __db.a();
    __db.h();
    try {
      __deletionAdapterOfDvirInspPartComp.g(entity);
      __db.m();
    } finally {
      __db.i();
    }
  }

  @Override
  public void update(final DvirInspPartComp entity) {
    __db.b();
    __db.a();
    __db.h();
    try {
      __updateAdapterOfDvirInspPartComp.f(entity);
      __db.m();
    } finally {
      __db.i();
    }
  }

  // The caller's query decides which columns come back. The converter skips either id column when
  // it is absent.
  @Override
  public List<DvirInspPartComp> selectAll(final e_2 query) {
    __db.b();
    final Cursor _cursor = c_2.a(__db, query, false, null);
    try {
      // The list is sized from the row count, so a query with no rows yields an empty list, never
      // null.
      final List<DvirInspPartComp> _result = new ArrayList<DvirInspPartComp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirInspPartComp _item = __entityCursorConverter_DvirInspPartComp(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released even if converting a row throws.
      _cursor.close();
    }
  }

  @Override
  public List<DvirVehicleComponent> findVehicleComponents(final Long partId) {
    // Returns the component rows linked to one part id through the link table, joined on the
    // component id.
    final String _sql = "SELECT V.* FROM DVIR_INSP_PART_COMP IPC INNER JOIN DVIR_VEHICLE_COMPONENT V ON V.ID = IPC.DVIR_VEHICLE_COMPONENT_ID WHERE IPC.DVIR_INSPECTION_PART_ID = ?";
    final q_2 _statement = q_2.c(_sql, 1);
    int _argIndex = 1;
    // A null partId is bound through O, and any other value through E.
    if (partId == null) {
      _statement.O(_argIndex);
    } else {
      _statement.E(_argIndex, partId);
    }
    __db.b();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "ID");
      final int _cursorIndexOfVehiclePart = b_2.a(_cursor, "VEHICLE_PART");
      final int _cursorIndexOfName = b_2.a(_cursor, "NAME");
      final int _cursorIndexOfActive = b_2.a(_cursor, "ACTIVE");
      final List<DvirVehicleComponent> _result = new ArrayList<DvirVehicleComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirVehicleComponent _item;
        _item = new DvirVehicleComponent();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpVehiclePart;
        if (_cursor.isNull(_cursorIndexOfVehiclePart)) {
          _tmpVehiclePart = null;
        } else {
          _tmpVehiclePart = _cursor.getLong(_cursorIndexOfVehiclePart);
        }
        _item.setVehiclePart(_tmpVehiclePart);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        // ACTIVE is read as an integer. 0 becomes false, any other value (for example 1 or 5)
        // becomes true, and SQL NULL stays null.
        _item.setActive(_tmpActive == null ? null : _tmpActive != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, on every path.
      _statement.d();
    }
  }

  @Override
  public List<DvirInspPartComp> selectWhere(final e_2 query) {
    __db.b();
    final Cursor _cursor = c_2.a(__db, query, false, null);
    try {
      final List<DvirInspPartComp> _result = new ArrayList<DvirInspPartComp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirInspPartComp _item = __entityCursorConverter_DvirInspPartComp(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirInspPartComp> selectMany(final e_2 query) {
    __db.b();
    final Cursor _cursor = c_2.a(__db, query, false, null);
    try {
      final List<DvirInspPartComp> _result = new ArrayList<DvirInspPartComp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirInspPartComp _item = __entityCursorConverter_DvirInspPartComp(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long count(final e_2 query) {
    __db.b();
    final Cursor _cursor = c_2.a(__db, query, false, null);
    try {
      final long _result;
      // The count comes from column 0 of the first row, so the query must put it there. A query
      // that returns no rows gives 0.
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

  // Builds one DvirInspPartComp from the cursor's current row, looking up the columns by name.
  public final DvirInspPartComp __entityCursorConverter_DvirInspPartComp(
      final Cursor cursor) {
    final int _cursorIndexOfPartId = cursor.getColumnIndex("DVIR_INSPECTION_PART_ID");
    final int _cursorIndexOfComponentId = cursor.getColumnIndex("DVIR_VEHICLE_COMPONENT_ID");
    final DvirInspPartComp _item;
    _item = new DvirInspPartComp();
    final Long _tmpPartId;
    // getColumnIndex returns -1 when the query did not select the column. The setter is then
    // skipped instead of reading a bad index.
    if (_cursorIndexOfPartId != -1) {
      // NULL is checked before getLong, so a missing id stays null rather than being read as a
      // number.
      if (cursor.isNull(_cursorIndexOfPartId)) {
        _tmpPartId = null;
      } else {
        _tmpPartId = cursor.getLong(_cursorIndexOfPartId);
      }
      _item.setPartId(_tmpPartId);
    }
    final Long _tmpComponentId;
    if (_cursorIndexOfComponentId != -1) {
      if (cursor.isNull(_cursorIndexOfComponentId)) {
        _tmpComponentId = null;
      } else {
        _tmpComponentId = cursor.getLong(_cursorIndexOfComponentId);
      }
      _item.setComponentId(_tmpComponentId);
    }
    return _item;
  }
}
