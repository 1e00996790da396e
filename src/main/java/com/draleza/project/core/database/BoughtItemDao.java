package com.draleza.project.core.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.p_2;
import androidx.room.q_2;
import androidx.room.s0_2;

import com.draleza.project.core.models.BoughtItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x0.k_2;

/**
 * Reads and writes the `bought_items` table. The bind positions and column names below must match
 * the `id`, `item_name`, `price` layout used in the SQL strings.
 */
public final class BoughtItemDao implements AppDB.BoughtItemDao {
  private final RoomDatabase __db;

  private final q_2<BoughtItem> __insertionAdapterOfBoughtItem;

  private final p_2<BoughtItem> __deletionAdapterOfBoughtItem;

  public BoughtItemDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBoughtItem = new q_2<BoughtItem>(__db) {
      @Override
      public String d() {
        // OR ABORT makes a row that breaks a table constraint, such as a duplicate id, fail the
        // statement instead of replacing the stored row.
        return "INSERT OR ABORT INTO `bought_items` (`id`,`item_name`,`price`) VALUES (?,?,?)";
      }

      @Override
      public void g(k_2 statement, BoughtItem entity) {
        // Bind positions follow the INSERT column list: 1 is `id`, 2 is `item_name` and 3 is
        // `price`. Reordering that list means renumbering these.
        if (entity.a() == null) {
          statement.e0(1);
        } else {
          statement.L(1, entity.a());
        }
        if (entity.b() == null) {
          statement.e0(2);
        } else {
          statement.t(2, entity.b());
        }
        statement.L(3, entity.c());
      }
    };
    this.__deletionAdapterOfBoughtItem = new p_2<BoughtItem>(__db) {
      @Override
      public String d() {
        // Rows are matched by `id` alone. The entity's other fields play no part in which row is
        // deleted.
        return "DELETE FROM `bought_items` WHERE `id` = ?";
      }

      @Override
      public void g(k_2 statement, BoughtItem entity) {
        if (entity.a() == null) {
          statement.e0(1);
        } else {
          statement.L(1, entity.a());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed because every column maps to Integer, String or int.
    return Collections.emptyList();
  }

  @Override
  public void insertAll(BoughtItem... items) {
    __db.d();
    __db.e();
    // __db.A() is reached only if every item was inserted without throwing. The finally block runs
    // __db.i() either way.
    try {
      __insertionAdapterOfBoughtItem.i(items);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<BoughtItem> getAll() {
    final String _sql = "SELECT * FROM bought_items";
    final s0_2 _statement = s0_2.i(_sql, 0);
    __db.d();
    final Cursor _cursor = w0.c_2.b(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfId = w0.b_2.e(_cursor, "id");
      final int _cursorIndexOfItemName = w0.b_2.e(_cursor, "item_name");
      final int _cursorIndexOfPrice = w0.b_2.e(_cursor, "price");
      // An empty table yields an empty list, never null.
      final List<BoughtItem> _result = new ArrayList<BoughtItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoughtItem _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        _item = new BoughtItem(_tmpId,_tmpItemName,_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.y();
    }
  }

  @Override
  public BoughtItem findById(String itemName) {
    // Despite the method name, this filters on item_name with LIKE. A % or _ in itemName acts as a
    // wildcard, and ASCII letters match regardless of case.
    final String _sql = "SELECT * FROM bought_items WHERE item_name LIKE ?";
    final s0_2 _statement = s0_2.i(_sql, 1);
    int _argIndex = 1;
    if (itemName == null) {
      _statement.e0(_argIndex);
    } else {
      _statement.t(_argIndex, itemName);
    }
    __db.d();
    final Cursor _cursor = w0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = w0.b_2.e(_cursor, "id");
      final int _cursorIndexOfItemName = w0.b_2.e(_cursor, "item_name");
      final int _cursorIndexOfPrice = w0.b_2.e(_cursor, "price");
      final BoughtItem _result;
      // Only the first matching row is used, and with no ORDER BY it is not fixed which one that
      // is. No match gives null.
      if (_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        _result = new BoughtItem(_tmpId,_tmpItemName,_tmpPrice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.y();
    }
  }
}
