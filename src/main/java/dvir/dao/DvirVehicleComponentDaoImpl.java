package dvir.dao;

import android.database.Cursor;

import a1.e_2;
import a1.f_2;
import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;
import x0.h_2;
import x0.i_2;
import x0.o_2;
import z0.c_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DvirVehicleComponentDaoImpl implements DvirVehicleComponentDao2 {
  public final o_2 database;

  public final  i_2<DvirVehicleComponent> insertAdapter;

  public final  i_2<DvirVehicleComponent> insertOrReplaceAdapter;

  public final  h_2<DvirVehicleComponent> deleteAdapter;

  public final  h_2<DvirVehicleComponent> updateAdapter;

  public DvirVehicleComponentDaoImpl(o_2 database) {
    this.database = database;
    this.insertAdapter = new i_2<DvirVehicleComponent>(database) {
      @Override
      public String c() {
        // OR ABORT makes any constraint conflict fail this statement, leaving the existing row as
        // it is, unlike the replace adapter below.
        return "INSERT OR ABORT INTO `DVIR_VEHICLE_COMPONENT` (`ID`,`VEHICLE_PART`,`NAME`,`ACTIVE`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(f_2 stmt, DvirVehicleComponent entity) {
        // Placeholders 1 to 4 follow the column order in the SQL above; reordering the columns
        // means reordering these bindings too.
        if (entity.getId() == null) {
          stmt.O(1);
        } else {
          stmt.E(1, entity.getId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.O(2);
        } else {
          stmt.E(2, entity.getVehiclePart());
        }
        if (entity.getName() == null) {
          stmt.O(3);
        } else {
          stmt.A(3, entity.getName());
        }
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        } else {
          // The Boolean is stored as 1 or 0, and a null stays SQL NULL, so true, false and unset
          // all survive a round trip through mapCursor.
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.O(4);
        } else {
          stmt.E(4, _tmp);
        }
      }
    };
    this.insertOrReplaceAdapter = new i_2<DvirVehicleComponent>(database) {
      @Override
      public String c() {
        // OR REPLACE deletes a conflicting row and inserts this one, so a single call covers both
        // insert and update by ID.
        return "INSERT OR REPLACE INTO `DVIR_VEHICLE_COMPONENT` (`ID`,`VEHICLE_PART`,`NAME`,`ACTIVE`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(f_2 stmt, DvirVehicleComponent entity) {
        if (entity.getId() == null) {
          stmt.O(1);
        } else {
          stmt.E(1, entity.getId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.O(2);
        } else {
          stmt.E(2, entity.getVehiclePart());
        }
        if (entity.getName() == null) {
          stmt.O(3);
        } else {
          stmt.A(3, entity.getName());
        }
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.O(4);
        } else {
          stmt.E(4, _tmp);
        }
      }
    };
    this.deleteAdapter = new h_2<DvirVehicleComponent>(database) {
      @Override
      public String c() {
        // Rows match on ID alone, so the other fields of the entity are ignored. A null ID gives
        // `ID` = NULL, which matches no row.
        return "DELETE FROM `DVIR_VEHICLE_COMPONENT` WHERE `ID` = ?";
      }

      @Override
      public void e(f_2 stmt, DvirVehicleComponent entity) {
        if (entity.getId() == null) {
          stmt.O(1);
        } else {
          stmt.E(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new h_2<DvirVehicleComponent>(database) {
      @Override
      public String c() {
        // ID is both set and used as the WHERE key, so the row keeps its key. A null ID matches no
        // row.
        return "UPDATE OR ABORT `DVIR_VEHICLE_COMPONENT` SET `ID` = ?,`VEHICLE_PART` = ?,`NAME` = ?,`ACTIVE` = ? WHERE `ID` = ?";
      }

      @Override
      public void e(f_2 stmt, DvirVehicleComponent entity) {
        if (entity.getId() == null) {
          stmt.O(1);
        } else {
          stmt.E(1, entity.getId());
        }
        if (entity.getVehiclePart() == null) {
          stmt.O(2);
        } else {
          stmt.E(2, entity.getVehiclePart());
        }
        if (entity.getName() == null) {
          stmt.O(3);
        } else {
          stmt.A(3, entity.getName());
        }
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.O(4);
        } else {
          stmt.E(4, _tmp);
        }
        // Placeholder 5 is the WHERE key, bound from the same ID as placeholder 1.
        if (entity.getId() == null) {
          stmt.O(5);
        } else {
          stmt.E(5, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(DvirVehicleComponent[] entity) {
    database.b();
    database.a();
    database.h();
    try {
      insertOrReplaceAdapter.g(entity);
      database.m();
    } finally {
      database.i();
    }
  }

  @Override
  public void delete(DvirVehicleComponent entity) {
    database.b();
    database.a();
    database.h();
    try {
      deleteAdapter.f(entity);
      database.m();
    } finally {
      database.i();
    }
  }

  @Override
  public Long insertOrUpdateSingle(DvirVehicleComponent entity) {
    database.b();
    database.a();
    database.h();
    try {
      Long _result = insertOrReplaceAdapter.h(entity);
      database.m();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteN(DvirVehicleComponent[] vehicleComponentsWrong) {
    database.b();
    database.a();
    database.h();
    try {
      deleteAdapter.g(vehicleComponentsWrong);
      database.m();
    } finally {
      database.i();
    }
  }

  @Override
  public void update(DvirVehicleComponent entity) {
    database.b();
    database.a();
    database.h();
    try {
      updateAdapter.f(entity);
      database.m();
    } finally {
      database.i();
    }
  }

  @Override
  public IBaseEntity findFirst(e_2 query) {
    database.b();
    final Cursor _cursor = c_2.a(database, query, false, null);
    try {
      // Only the first row is mapped; the result is null when the query returns no rows.
      if (_cursor.moveToFirst()) {
        DvirVehicleComponent _result = mapCursor(_cursor);
        return _result;
      } else {
        return null;
      }
    } finally {
      // The cursor is closed even when mapping throws.
      _cursor.close();
    }
  }

  @Override
  public long count(e_2 query) {
    database.b();
    final Cursor _cursor = c_2.a(database, query, false, null);
    try {
      final long _result;
      // The query must put the count in column 0 of its first row; an empty result counts as 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirVehicleComponent> selectWhere(e_2 query) {
    database.b();
    final Cursor _cursor = c_2.a(database, query, false, null);
    try {
      // The list is pre-sized to the row count. An empty cursor gives an empty list, never null.
      final List<DvirVehicleComponent> _result = new ArrayList<DvirVehicleComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirVehicleComponent _item;
        _item = mapCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DvirVehicleComponent> selectMany(e_2 selectManySelectQuery) {
    database.b();
    final Cursor _cursor = c_2.a(database, selectManySelectQuery, false, null);
    try {
      final List<DvirVehicleComponent> _result = new ArrayList<DvirVehicleComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirVehicleComponent _item;
        _item = mapCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void upsertAll(List<DvirVehicleComponent> list) {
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
  public List<DvirVehicleComponent> selectAll(e_2 selectAllSelectQuery) {
    database.b();
    final Cursor _cursor = c_2.a(database, selectAllSelectQuery, false, null);
    try {
      final List<DvirVehicleComponent> _result = new ArrayList<DvirVehicleComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DvirVehicleComponent _item;
        _item = mapCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Long insert(DvirVehicleComponent entity) {
    database.b();
    database.a();
    database.h();
    try {
      long _result = insertAdapter.h(entity);
      database.m();
      return _result;
    } finally {
      database.i();
    }
  }

  // Columns are looked up by name. A column missing from the query (index -1) leaves that field at
  // the entity's default instead of failing, so partial projections map without error.
  public final DvirVehicleComponent mapCursor(final Cursor _cursor) {
    final int _cursorIndexOfID = _cursor.getColumnIndex("ID");
    final int _cursorIndexOfVEHICLEPART = _cursor.getColumnIndex("VEHICLE_PART");
    final int _cursorIndexOfNAME = _cursor.getColumnIndex("NAME");
    final int _cursorIndexOfACTIVE = _cursor.getColumnIndex("ACTIVE");
    DvirVehicleComponent _item = new DvirVehicleComponent();
    final Long _tmpId;
    if (_cursorIndexOfID != -1) {
      if (_cursor.isNull(_cursorIndexOfID)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfID);
      }
      _item.setId(_tmpId);
    }
    final Long _tmpVehiclePart;
    if (_cursorIndexOfVEHICLEPART != -1) {
      if (_cursor.isNull(_cursorIndexOfVEHICLEPART)) {
        _tmpVehiclePart = null;
      } else {
        _tmpVehiclePart = _cursor.getLong(_cursorIndexOfVEHICLEPART);
      }
      _item.setVehiclePart(_tmpVehiclePart);
    }
    final String _tmpName;
    if (_cursorIndexOfNAME != -1) {
      if (_cursor.isNull(_cursorIndexOfNAME)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfNAME);
      }
      _item.setName(_tmpName);
    }
    final Boolean _tmpActive;
    if (_cursorIndexOfACTIVE != -1) {
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfACTIVE)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfACTIVE);
      }
      if (_tmp == null) {
        _tmpActive = null;
      } else {
        // Any nonzero integer reads as true, not just 1.
        _tmpActive = _tmp != 0;
      }
      _item.setActive(_tmpActive);
    }
    return _item;
  }
}
