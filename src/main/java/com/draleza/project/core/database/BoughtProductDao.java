package com.draleza.project.core.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.p_2;
import androidx.room.q_2;
import androidx.room.s0_2;

import com.draleza.project.core.models.BoughtProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x0.k_2;

/**
 * Reads and writes the `bought_products` table. The bind positions and column names below must
 * match the column list in the SQL strings.
 */
public final class BoughtProductDao implements AppDB.BoughtProductDao {
  private final RoomDatabase __db;

  private final q_2<BoughtProduct> __insertionAdapterOfBoughtProduct;

  private final p_2<BoughtProduct> __deletionAdapterOfBoughtProduct;

  public BoughtProductDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBoughtProduct = new q_2<BoughtProduct>(__db) {
      @Override
      public String d() {
        // OR ABORT fails the statement on a constraint conflict, such as a duplicate id, instead
        // of replacing the stored row.
        return "INSERT OR ABORT INTO `bought_products` (`id`,`product_id`,`purchaseTime`,`purchaseToken`,`quantity`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(k_2 statement, BoughtProduct entity) {
        // The positions are 1 `id`, 2 `product_id`, 3 `purchaseTime`, 4 `purchaseToken` and 5
        // `quantity`. Positions 3 and 5 have no null branch.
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
        if (entity.d() == null) {
          statement.e0(4);
        } else {
          statement.t(4, entity.d());
        }
        statement.L(5, entity.e());
      }
    };
    this.__deletionAdapterOfBoughtProduct = new p_2<BoughtProduct>(__db) {
      @Override
      public String d() {
        // Only `id` decides which row is deleted.
        return "DELETE FROM `bought_products` WHERE `id` = ?";
      }

      @Override
      public void g(k_2 statement, BoughtProduct entity) {
        if (entity.a() == null) {
          statement.e0(1);
        } else {
          statement.L(1, entity.a());
        }
      }
    };
  }

  /**
   * No converters are needed because every column maps to Integer, String, long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(BoughtProduct... products) {
    __db.d();
    __db.e();
    // __db.A() is skipped if any insert throws. __db.i() still runs in finally.
    try {
      __insertionAdapterOfBoughtProduct.i(products);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<BoughtProduct> getAll() {
    final String _sql = "SELECT * FROM bought_products";
    final s0_2 _statement = s0_2.i(_sql, 0);
    __db.d();
    final Cursor _cursor = w0.c_2.b(__db, _statement, false, null);
    try {
      // Name lookups make the column order of SELECT * irrelevant.
      final int _cursorIndexOfId = w0.b_2.e(_cursor, "id");
      final int _cursorIndexOfProductId = w0.b_2.e(_cursor, "product_id");
      final int _cursorIndexOfPurchaseTime = w0.b_2.e(_cursor, "purchaseTime");
      final int _cursorIndexOfPurchaseToken = w0.b_2.e(_cursor, "purchaseToken");
      final int _cursorIndexOfQuantity = w0.b_2.e(_cursor, "quantity");
      // An empty table gives an empty list, not null.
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
        // This is read as a long because getInt would truncate values above 2147483647.
        _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item = new BoughtProduct(_tmpId,_tmpProductId,_tmpPurchaseTime,_tmpPurchaseToken,_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.y();
    }
  }
}
