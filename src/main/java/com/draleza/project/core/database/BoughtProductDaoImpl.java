/*
 * Stores and lists purchase records in the bought_products table (id, product_id, purchaseTime,
 * purchaseToken, quantity) through a Room database. The constructor builds insertion and deletion
 * adapters over the shared RoomDatabase. insertAll writes every product in one transaction. getAll
 * reads the whole table through a pooled query and a Cursor, mapping each row to a BoughtProduct,
 * and frees both in finally.
 */
package com.draleza.project.core.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.draleza.project.core.models.BoughtProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BoughtProductDaoImpl implements AppDB.BoughtProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BoughtProduct> __insertionAdapterOfBoughtProduct;

  private final EntityDeletionOrUpdateAdapter<BoughtProduct> __deletionAdapterOfBoughtProduct;

  public BoughtProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a row that breaks a constraint, such as a reused id, throw rather than
    // overwrite the existing row.
    this.__insertionAdapterOfBoughtProduct = new EntityInsertionAdapter<BoughtProduct>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `bought_products` (`id`,`product_id`,`purchaseTime`,`purchaseToken`,`quantity`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BoughtProduct entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // getProduct() supplies the product_id column, bound at placeholder 2 to match the column
        // list.
        if (entity.getProduct() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProduct());
        }
        // purchaseTime is a primitive long and quantity a primitive int, so both are bound with no
        // null check.
        statement.bindLong(3, entity.getPurchaseTime());
        if (entity.getPurchaseToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPurchaseToken());
        }
        statement.bindLong(5, entity.getQuantity());
      }
    };
    this.__deletionAdapterOfBoughtProduct = new EntityDeletionOrUpdateAdapter<BoughtProduct>(__db) {
      @Override
      public String createQuery() {
        // A null id yields `id = NULL`, which matches no row.
        return "DELETE FROM `bought_products` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BoughtProduct entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  /**
   * No column needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(BoughtProduct... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // __db.setTransactionSuccessful() is skipped if any insert throws. __db.endTransaction()
    // still runs in finally.
    try {
      __insertionAdapterOfBoughtProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BoughtProduct> getAll() {
    final String _sql = "SELECT * FROM bought_products";
    // The query takes no arguments and is returned to the pool by release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name once per query, so the SELECT * column order is irrelevant. A
      // missing column throws before any row is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfPurchaseTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
      final int _cursorIndexOfPurchaseToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
      final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      // The list is sized to the row count. An empty table yields an empty list.
      final List<BoughtProduct> _result = new ArrayList<BoughtProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoughtProduct _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final long _tmpPurchaseTime;
        // getLong keeps the full 64-bit value, whereas getInt would cut off any time above
        // 2147483647.
        _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        // The arguments follow the BoughtProduct constructor order: id, product id, time, token,
        // quantity.
        _item = new BoughtProduct(_tmpId,_tmpProductId,_tmpPurchaseTime,_tmpPurchaseToken,_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
