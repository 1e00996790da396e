/*
 * Reads and writes the bought_items table (columns id, item_name and price) through a Room
 * database, turning rows into BoughtItem objects and back. The constructor builds the statement
 * adapters once over the shared RoomDatabase. insertAll sends every item through the insertion
 * adapter inside one transaction. getAll and findById each acquire a pooled RoomSQLiteQuery, read
 * a Cursor by column name, and close the cursor and release the query in finally.
 */
package com.draleza.project.core.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.draleza.project.core.models.BoughtItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BoughtItemDaoImpl implements AppDB.BoughtItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BoughtItem> __insertionAdapterOfBoughtItem;

  private final EntityDeletionOrUpdateAdapter<BoughtItem> __deletionAdapterOfBoughtItem;

  public BoughtItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a row that breaks a constraint, such as a duplicate id, throw instead
    // of being replaced or skipped.
    this.__insertionAdapterOfBoughtItem = new EntityInsertionAdapter<BoughtItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `bought_items` (`id`,`item_name`,`price`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BoughtItem entity) {
        // Placeholders are 1-based and follow the column order in createQuery. A null id or name
        // is bound as SQL NULL rather than being passed to bindLong or bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getItemName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getItemName());
        }
        // price is a primitive int, so it is bound with no null check.
        statement.bindLong(3, entity.getPrice());
      }
    };
    this.__deletionAdapterOfBoughtItem = new EntityDeletionOrUpdateAdapter<BoughtItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bought_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BoughtItem entity) {
        // With a null id the statement reads `id = NULL`, which SQL never treats as true, so no
        // row is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  /**
   * No column needs a type converter, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(BoughtItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // __db.setTransactionSuccessful() is reached only if every item was inserted without
    // throwing. The finally block runs __db.endTransaction() either way.
    try {
      __insertionAdapterOfBoughtItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BoughtItem> getAll() {
    final String _sql = "SELECT * FROM bought_items";
    // The zero is the number of bind arguments. The pooled query must be handed back with
    // release(), which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop, so the order of columns in
      // SELECT * does not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      // The list is sized to the row count. An empty table gives an empty list, not null.
      final List<BoughtItem> _result = new ArrayList<BoughtItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoughtItem _item;
        final Integer _tmpId;
        // id is a nullable Integer, so isNull is checked first rather than trusting getInt on a
        // NULL cell.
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
      _statement.release();
    }
  }

  @Override
  public BoughtItem findById(String itemName) {
    // The lookup matches on item_name, not on id. LIKE treats % and _ in itemName as wildcards, so
    // "a%" matches every name starting with "a".
    final String _sql = "SELECT * FROM bought_items WHERE item_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and `LIKE NULL` matches no row, so the method returns null.
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final BoughtItem _result;
      // Only the first matching row is used and any others are ignored. When nothing matches, the
      // method returns null.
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
      _statement.release();
    }
  }
}
