/*
 * Stores ItemModel objects in the `items` table of a RoomDatabase and reads them back. Writes go
 * through two adapters built once in the constructor: insert binds all 33 columns into an INSERT
 * OR REPLACE statement, while delete binds only `key`. Each read method acquires a pooled
 * RoomSQLiteQuery and runs it with DBUtil.query. It then resolves every column index by name and
 * builds ItemModel through its 33-argument constructor. The SQL column list, the bind positions 1
 * to 33 and the constructor argument order all follow one sequence, so adding or moving a column
 * means changing all three together. Each write runs in its own transaction; the reads open none
 * themselves.
 */
package com.draleza.project.core.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draleza.project.core.models.ItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AppDB.ItemModelDao by binding statements and mapping cursors directly; every method
 * runs synchronously on the calling thread and returns only when the database work is done.
 */
public final class ItemDaoImpl implements AppDB.ItemModelDao {
    /**
     * Database handle shared by both adapters and all queries; every method runs its
     * not-suspending check against it, and the two write methods also open and close their
     * transactions on it.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole ItemModel row; it is built once in the constructor and reused by every call
     * to insert.
     */
    private final EntityInsertionAdapter<ItemModel> __insertionAdapterOfItemModel;

    /**
     * Removes the row whose `key` matches the model; only delete uses it, and its SQL is a DELETE,
     * so it never updates anything.
     */
    private final EntityDeletionOrUpdateAdapter<ItemModel> __deletionAdapterOfItemModel;

    /**
     * Builds both adapters against the same database passed in, so writes and reads through this
     * object always target one RoomDatabase.
     */
    public ItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous subclass supplies both the SQL text and the binding of one model onto it;
        // the adapter uses that pair each time insert is called.
        this.__insertionAdapterOfItemModel = new EntityInsertionAdapter<ItemModel>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key, such as an
                // existing `key`, is deleted and the new one inserted, so insert also overwrites.
                // The 33 placeholders pair with the 33 listed columns, and bind positions below
                // count from 1 in exactly this order. Backticks are needed because `category-ru`
                // and `category-pt` contain hyphens, which SQL would otherwise read as
                // subtraction.
                return "INSERT OR REPLACE INTO `items` (`key`,`id`,`address`,`port`,`category`,`category-ru`,`category-pt`,`file_link`,`image_link`,`desc_link`,`user_name`,`name`,`name_ru`,`name_ja`,`name_ko`,`description`,`description_es`,`description_ar`,`description_ru`,`description_pt`,`description_id`,`description_vi`,`description_th`,`description_tr`,`description_ko`,`description_de`,`description_ja`,`description_nl`,`description_fr`,`description_pl`,`price`,`count`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the INSERT placeholders from one model. Each nullable column is routed to
            // bindNull when its getter returns null, so bindString is only ever given real text.
            @Override
            public void bind(SupportSQLiteStatement statement, ItemModel value) {
                // Position 1 is `key`; a null key is bound as SQL NULL rather than as a number.
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    // The boxed key is unboxed to int and then widened to long, because bindLong
                    // is the integer binder used here; key 7, for example, binds as 7L.
                    statement.bindLong(1, value.getKey().intValue());
                }
                // Positions 2 to 30 are text columns handled the same way: a null getter result
                // gives bindNull, otherwise bindString stores the value as returned.
                if (value.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getId());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAddress());
                }
                if (value.getPort() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPort());
                }
                // Columns 5 to 7 hold the category values. getCategory_ru and getCategory_pt feed
                // the hyphenated columns, while the name_ and description_ getters feed underscore
                // columns of matching spelling.
                if (value.getCategory() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCategory());
                }
                if (value.getCategory_ru() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCategory_ru());
                }
                if (value.getCategory_pt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCategory_pt());
                }
                // Positions 8 to 10 take the three link strings, stored exactly as returned with
                // no format check.
                if (value.getFile_link() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFile_link());
                }
                if (value.getImage_link() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getImage_link());
                }
                if (value.getDesc_link() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getDesc_link());
                }
                if (value.getUser_name() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getUser_name());
                }
                // Positions 12 to 15 take `name` and its three suffixed variants, in the column
                // list's order.
                if (value.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getName());
                }
                if (value.getName_ru() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getName_ru());
                }
                if (value.getName_ja() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getName_ja());
                }
                if (value.getName_ko() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getName_ko());
                }
                // Position 16 is the plain `description`; positions 17 to 30 take its fourteen
                // suffixed variants in the column list's order, es first and pl last.
                if (value.getDescription() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getDescription());
                }
                if (value.getDescription_es() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDescription_es());
                }
                if (value.getDescription_ar() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getDescription_ar());
                }
                if (value.getDescription_ru() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getDescription_ru());
                }
                if (value.getDescription_pt() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getDescription_pt());
                }
                if (value.getDescription_id() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getDescription_id());
                }
                if (value.getDescription_vi() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getDescription_vi());
                }
                if (value.getDescription_th() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getDescription_th());
                }
                if (value.getDescription_tr() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getDescription_tr());
                }
                if (value.getDescription_ko() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getDescription_ko());
                }
                if (value.getDescription_de() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getDescription_de());
                }
                if (value.getDescription_ja() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getDescription_ja());
                }
                if (value.getDescription_nl() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getDescription_nl());
                }
                if (value.getDescription_fr() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getDescription_fr());
                }
                if (value.getDescription_pl() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getDescription_pl());
                }
                // Price at 31 and count at 32 are bound with bindLong and no null branch, so the
                // model must supply a number for both, and this path never writes NULL into those
                // columns.
                statement.bindLong(31, value.getPrice());
                statement.bindLong(32, value.getCount());
                // Version closes the list at position 33, the last of the 33 placeholders, and
                // follows the same null-or-text rule as the other text columns.
                if (value.getVersion() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getVersion());
                }
            }
        };
        // Adapter whose statement deletes by `key` alone; the other 32 fields of the model play no
        // part in choosing which row is removed.
        this.__deletionAdapterOfItemModel = new EntityDeletionOrUpdateAdapter<ItemModel>(__db) {
            @Override
            public String createQuery() {
                // Because `key` is the only condition, two models with the same key delete the
                // same row, whatever their other values.
                return "DELETE FROM `items` WHERE `key` = ?";
            }

            // Binds just the key into the single placeholder. A null key binds NULL, and `key =
            // NULL` is never true in SQL, so such a model deletes nothing.
            @Override
            public void bind(SupportSQLiteStatement statement, ItemModel value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getKey().intValue());
                }
            }
        };
    }

    /**
     * Deletes the model's row inside a transaction of its own. A key that matches no row leaves
     * the table unchanged and raises no error.
     */
    @Override
    public void delete(ItemModel model) {
        // Room's guard for blocking calls runs before the transaction starts; it throws rather
        // than let this blocking method run inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Begin, mark successful, end: if handle throws, setTransactionSuccessful is skipped and
        // endTransaction in finally rolls the delete back. The database keeps no half-done write,
        // and the exception still reaches the caller.
        __db.beginTransaction();
        try {
            // The count of deleted rows that handle returns is dropped, so callers cannot tell
            // whether anything was removed.
            __deletionAdapterOfItemModel.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the model as a new row, or overwrites the row it clashes with, in one transaction
     * that follows the same commit-or-rollback pattern as delete.
     */
    @Override
    public void insert(ItemModel model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This insert call reports nothing back, so the stored key of the row is not returned;
            // a caller that needs it has to read the row again, for example through getAll.
            __insertionAdapterOfItemModel.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every row whose `id` matches the argument with LIKE, not equality. In SQLite, LIKE
     * treats % and _ as wildcards and by default ignores ASCII case, so "ab_" matches both "abc"
     * and "AB1", and "Item" also finds "ITEM".
     */
    @Override
    public List<ItemModel> getItemsById(String id) {
        final String _sql = "SELECT * FROM items WHERE id LIKE ?";
        // Takes a statement from Room's shared pool with room for one argument. It must be handed
        // back with release, which the finally block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. Since `id LIKE NULL` is never true, the method then returns an
        // empty list instead of throwing.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The same guard as in the write methods runs before querying; the query itself is not
        // wrapped in a transaction here.
        __db.assertNotSuspendingTransaction();
        // The false argument leaves the cursor as returned instead of copying it, and the null
        // argument means the query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // All cursor reading sits inside this try, so the cursor and the pooled statement are
        // freed both on success and on any exception.
        try {
            // Column positions are looked up by name once, before the row loop, so SELECT * may
            // return the columns in any order. getColumnIndexOrThrow throws if a name is absent,
            // so renaming a table column without changing these strings makes every read fail.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            // The hyphenated names must carry a hyphen here as well, matching the spelling used in
            // the insert's column list.
            final int _cursorIndexOfCategoryRU = CursorUtil.getColumnIndexOrThrow(_cursor, "category-ru");
            final int _cursorIndexOfCategoryPT = CursorUtil.getColumnIndexOrThrow(_cursor, "category-pt");
            final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "file_link");
            final int _cursorIndexOfImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "image_link");
            final int _cursorIndexOfDescLink = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_link");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ru");
            final int _cursorIndexOfNameJa = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ja");
            final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDescriptionEs = CursorUtil.getColumnIndexOrThrow(_cursor, "description_es");
            final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
            final int _cursorIndexOfDescriptionRu = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ru");
            final int _cursorIndexOfDescriptionPt = CursorUtil.getColumnIndexOrThrow(_cursor, "description_pt");
            final int _cursorIndexOfDescriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "description_id");
            final int _cursorIndexOfDescriptionVi = CursorUtil.getColumnIndexOrThrow(_cursor, "description_vi");
            final int _cursorIndexOfDescriptionTh = CursorUtil.getColumnIndexOrThrow(_cursor, "description_th");
            final int _cursorIndexOfDescriptionTr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_tr");
            final int _cursorIndexOfDescriptionKo = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ko");
            final int _cursorIndexOfDescriptionDe = CursorUtil.getColumnIndexOrThrow(_cursor, "description_de");
            final int _cursorIndexOfDescriptionJa = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ja");
            final int _cursorIndexOfDescriptionNl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_nl");
            final int _cursorIndexOfDescriptionFr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_fr");
            final int _cursorIndexOfDescriptionPl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_pl");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            // Capacity comes from the cursor's row count, so the list does not resize while it
            // fills; a 5-row cursor gives a list that starts with room for 5.
            final List<ItemModel> _result = new ArrayList<ItemModel>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            // With no rows the loop never runs, and the caller gets an empty list, never null.
            while (_cursor.moveToNext()) {
                final ItemModel _item;
                final Integer _tmpKey;
                // The key is kept as a boxed Integer so that a NULL in the table stays null in the
                // model; reading it with getInt alone would turn NULL into a number.
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                }
                final String _tmpId;
                // Each text column repeats the isNull check before getString, so a missing value
                // becomes null in the model.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpPort;
                if (_cursor.isNull(_cursorIndexOfPort)) {
                    _tmpPort = null;
                } else {
                    _tmpPort = _cursor.getString(_cursorIndexOfPort);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpCategory_ru;
                if (_cursor.isNull(_cursorIndexOfCategoryRU)) {
                    _tmpCategory_ru = null;
                } else {
                    _tmpCategory_ru = _cursor.getString(_cursorIndexOfCategoryRU);
                }
                final String _tmpCategory_pt;
                if (_cursor.isNull(_cursorIndexOfCategoryPT)) {
                    _tmpCategory_pt = null;
                } else {
                    _tmpCategory_pt = _cursor.getString(_cursorIndexOfCategoryPT);
                }
                final String _tmpFile_link;
                if (_cursor.isNull(_cursorIndexOfFileLink)) {
                    _tmpFile_link = null;
                } else {
                    _tmpFile_link = _cursor.getString(_cursorIndexOfFileLink);
                }
                final String _tmpImage_link;
                if (_cursor.isNull(_cursorIndexOfImageLink)) {
                    _tmpImage_link = null;
                } else {
                    _tmpImage_link = _cursor.getString(_cursorIndexOfImageLink);
                }
                final String _tmpDesc_link;
                if (_cursor.isNull(_cursorIndexOfDescLink)) {
                    _tmpDesc_link = null;
                } else {
                    _tmpDesc_link = _cursor.getString(_cursorIndexOfDescLink);
                }
                final String _tmpUser_name;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUser_name = null;
                } else {
                    _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpName_ru;
                if (_cursor.isNull(_cursorIndexOfNameRu)) {
                    _tmpName_ru = null;
                } else {
                    _tmpName_ru = _cursor.getString(_cursorIndexOfNameRu);
                }
                final String _tmpName_ja;
                if (_cursor.isNull(_cursorIndexOfNameJa)) {
                    _tmpName_ja = null;
                } else {
                    _tmpName_ja = _cursor.getString(_cursorIndexOfNameJa);
                }
                final String _tmpName_ko;
                if (_cursor.isNull(_cursorIndexOfNameKo)) {
                    _tmpName_ko = null;
                } else {
                    _tmpName_ko = _cursor.getString(_cursorIndexOfNameKo);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDescription_es;
                if (_cursor.isNull(_cursorIndexOfDescriptionEs)) {
                    _tmpDescription_es = null;
                } else {
                    _tmpDescription_es = _cursor.getString(_cursorIndexOfDescriptionEs);
                }
                final String _tmpDescription_ar;
                if (_cursor.isNull(_cursorIndexOfDescriptionAr)) {
                    _tmpDescription_ar = null;
                } else {
                    _tmpDescription_ar = _cursor.getString(_cursorIndexOfDescriptionAr);
                }
                final String _tmpDescription_ru;
                if (_cursor.isNull(_cursorIndexOfDescriptionRu)) {
                    _tmpDescription_ru = null;
                } else {
                    _tmpDescription_ru = _cursor.getString(_cursorIndexOfDescriptionRu);
                }
                final String _tmpDescription_pt;
                if (_cursor.isNull(_cursorIndexOfDescriptionPt)) {
                    _tmpDescription_pt = null;
                } else {
                    _tmpDescription_pt = _cursor.getString(_cursorIndexOfDescriptionPt);
                }
                final String _tmpDescription_id;
                if (_cursor.isNull(_cursorIndexOfDescriptionId)) {
                    _tmpDescription_id = null;
                } else {
                    _tmpDescription_id = _cursor.getString(_cursorIndexOfDescriptionId);
                }
                final String _tmpDescription_vi;
                if (_cursor.isNull(_cursorIndexOfDescriptionVi)) {
                    _tmpDescription_vi = null;
                } else {
                    _tmpDescription_vi = _cursor.getString(_cursorIndexOfDescriptionVi);
                }
                final String _tmpDescription_th;
                if (_cursor.isNull(_cursorIndexOfDescriptionTh)) {
                    _tmpDescription_th = null;
                } else {
                    _tmpDescription_th = _cursor.getString(_cursorIndexOfDescriptionTh);
                }
                final String _tmpDescription_tr;
                if (_cursor.isNull(_cursorIndexOfDescriptionTr)) {
                    _tmpDescription_tr = null;
                } else {
                    _tmpDescription_tr = _cursor.getString(_cursorIndexOfDescriptionTr);
                }
                final String _tmpDescription_ko;
                if (_cursor.isNull(_cursorIndexOfDescriptionKo)) {
                    _tmpDescription_ko = null;
                } else {
                    _tmpDescription_ko = _cursor.getString(_cursorIndexOfDescriptionKo);
                }
                final String _tmpDescription_de;
                if (_cursor.isNull(_cursorIndexOfDescriptionDe)) {
                    _tmpDescription_de = null;
                } else {
                    _tmpDescription_de = _cursor.getString(_cursorIndexOfDescriptionDe);
                }
                final String _tmpDescription_ja;
                if (_cursor.isNull(_cursorIndexOfDescriptionJa)) {
                    _tmpDescription_ja = null;
                } else {
                    _tmpDescription_ja = _cursor.getString(_cursorIndexOfDescriptionJa);
                }
                final String _tmpDescription_nl;
                if (_cursor.isNull(_cursorIndexOfDescriptionNl)) {
                    _tmpDescription_nl = null;
                } else {
                    _tmpDescription_nl = _cursor.getString(_cursorIndexOfDescriptionNl);
                }
                final String _tmpDescription_fr;
                if (_cursor.isNull(_cursorIndexOfDescriptionFr)) {
                    _tmpDescription_fr = null;
                } else {
                    _tmpDescription_fr = _cursor.getString(_cursorIndexOfDescriptionFr);
                }
                final String _tmpDescription_pl;
                if (_cursor.isNull(_cursorIndexOfDescriptionPl)) {
                    _tmpDescription_pl = null;
                } else {
                    _tmpDescription_pl = _cursor.getString(_cursorIndexOfDescriptionPl);
                }
                // Price and count are read with getInt and no isNull check, matching their
                // unconditional binding on insert; a NULL stored there would not come back as
                // null.
                final int _tmpPrice;
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                // The 33 values go to the constructor in the same order as the insert's column
                // list. Swapping two String arguments here would still compile, but each field
                // would then be stored in the other's place.
                _item = new ItemModel(_tmpKey,_tmpId,_tmpAddress,_tmpPort,_tmpCategory,_tmpCategory_ru,_tmpCategory_pt,_tmpFile_link,_tmpImage_link,_tmpDesc_link,_tmpUser_name,_tmpName,_tmpName_ru,_tmpName_ja,_tmpName_ko,_tmpDescription,_tmpDescription_es,_tmpDescription_ar,_tmpDescription_ru,_tmpDescription_pt,_tmpDescription_id,_tmpDescription_vi,_tmpDescription_th,_tmpDescription_tr,_tmpDescription_ko,_tmpDescription_de,_tmpDescription_ja,_tmpDescription_nl,_tmpDescription_fr,_tmpDescription_pl,_tmpPrice,_tmpCount,_tmpVersion);
                _result.add(_item);
            }
            // The list is fully built before it is returned, so the cursor closing in finally
            // afterwards does not affect it.
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool through release, so
            // later acquire calls can reuse that statement.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one ItemModel whose `image_link` matches the argument with LIKE, or null when none
     * does. With several matches it takes the first row the cursor yields; the query has no ORDER
     * BY, so which match that is has no fixed rule.
     */
    @Override
    public ItemModel getItemByImageLink(String link) {
        // Wildcards in the argument still apply. A stored name such as "img_1.png" passed back as
        // the pattern also matches "imgX1.png", since _ stands for any single character.
        final String _sql = "SELECT * FROM items WHERE image_link LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null link binds NULL; the LIKE is then never true, and the method returns null.
        if (link == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, link);
        }
        __db.assertNotSuspendingTransaction();
        // Uses the same cursor options as getItemsById: no copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 33 indexes are resolved even though at most one row is read, so a missing column
            // throws here even when no row matches.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCategoryRU = CursorUtil.getColumnIndexOrThrow(_cursor, "category-ru");
            final int _cursorIndexOfCategoryPT = CursorUtil.getColumnIndexOrThrow(_cursor, "category-pt");
            final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "file_link");
            final int _cursorIndexOfImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "image_link");
            final int _cursorIndexOfDescLink = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_link");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ru");
            final int _cursorIndexOfNameJa = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ja");
            final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDescriptionEs = CursorUtil.getColumnIndexOrThrow(_cursor, "description_es");
            final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
            final int _cursorIndexOfDescriptionRu = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ru");
            final int _cursorIndexOfDescriptionPt = CursorUtil.getColumnIndexOrThrow(_cursor, "description_pt");
            final int _cursorIndexOfDescriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "description_id");
            final int _cursorIndexOfDescriptionVi = CursorUtil.getColumnIndexOrThrow(_cursor, "description_vi");
            final int _cursorIndexOfDescriptionTh = CursorUtil.getColumnIndexOrThrow(_cursor, "description_th");
            final int _cursorIndexOfDescriptionTr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_tr");
            final int _cursorIndexOfDescriptionKo = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ko");
            final int _cursorIndexOfDescriptionDe = CursorUtil.getColumnIndexOrThrow(_cursor, "description_de");
            final int _cursorIndexOfDescriptionJa = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ja");
            final int _cursorIndexOfDescriptionNl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_nl");
            final int _cursorIndexOfDescriptionFr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_fr");
            final int _cursorIndexOfDescriptionPl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_pl");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final ItemModel _result;
            // moveToFirst returns false on an empty result, which selects the null branch; any
            // further matching rows are never read.
            if (_cursor.moveToFirst()) {
                // Key handling mirrors getItemsById: the value is boxed so that a NULL survives as
                // null.
                final Integer _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpPort;
                if (_cursor.isNull(_cursorIndexOfPort)) {
                    _tmpPort = null;
                } else {
                    _tmpPort = _cursor.getString(_cursorIndexOfPort);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpCategory_ru;
                if (_cursor.isNull(_cursorIndexOfCategoryRU)) {
                    _tmpCategory_ru = null;
                } else {
                    _tmpCategory_ru = _cursor.getString(_cursorIndexOfCategoryRU);
                }
                final String _tmpCategory_pt;
                if (_cursor.isNull(_cursorIndexOfCategoryPT)) {
                    _tmpCategory_pt = null;
                } else {
                    _tmpCategory_pt = _cursor.getString(_cursorIndexOfCategoryPT);
                }
                final String _tmpFile_link;
                if (_cursor.isNull(_cursorIndexOfFileLink)) {
                    _tmpFile_link = null;
                } else {
                    _tmpFile_link = _cursor.getString(_cursorIndexOfFileLink);
                }
                final String _tmpImage_link;
                if (_cursor.isNull(_cursorIndexOfImageLink)) {
                    _tmpImage_link = null;
                } else {
                    _tmpImage_link = _cursor.getString(_cursorIndexOfImageLink);
                }
                final String _tmpDesc_link;
                if (_cursor.isNull(_cursorIndexOfDescLink)) {
                    _tmpDesc_link = null;
                } else {
                    _tmpDesc_link = _cursor.getString(_cursorIndexOfDescLink);
                }
                final String _tmpUser_name;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUser_name = null;
                } else {
                    _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpName_ru;
                if (_cursor.isNull(_cursorIndexOfNameRu)) {
                    _tmpName_ru = null;
                } else {
                    _tmpName_ru = _cursor.getString(_cursorIndexOfNameRu);
                }
                final String _tmpName_ja;
                if (_cursor.isNull(_cursorIndexOfNameJa)) {
                    _tmpName_ja = null;
                } else {
                    _tmpName_ja = _cursor.getString(_cursorIndexOfNameJa);
                }
                final String _tmpName_ko;
                if (_cursor.isNull(_cursorIndexOfNameKo)) {
                    _tmpName_ko = null;
                } else {
                    _tmpName_ko = _cursor.getString(_cursorIndexOfNameKo);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDescription_es;
                if (_cursor.isNull(_cursorIndexOfDescriptionEs)) {
                    _tmpDescription_es = null;
                } else {
                    _tmpDescription_es = _cursor.getString(_cursorIndexOfDescriptionEs);
                }
                final String _tmpDescription_ar;
                if (_cursor.isNull(_cursorIndexOfDescriptionAr)) {
                    _tmpDescription_ar = null;
                } else {
                    _tmpDescription_ar = _cursor.getString(_cursorIndexOfDescriptionAr);
                }
                final String _tmpDescription_ru;
                if (_cursor.isNull(_cursorIndexOfDescriptionRu)) {
                    _tmpDescription_ru = null;
                } else {
                    _tmpDescription_ru = _cursor.getString(_cursorIndexOfDescriptionRu);
                }
                final String _tmpDescription_pt;
                if (_cursor.isNull(_cursorIndexOfDescriptionPt)) {
                    _tmpDescription_pt = null;
                } else {
                    _tmpDescription_pt = _cursor.getString(_cursorIndexOfDescriptionPt);
                }
                final String _tmpDescription_id;
                if (_cursor.isNull(_cursorIndexOfDescriptionId)) {
                    _tmpDescription_id = null;
                } else {
                    _tmpDescription_id = _cursor.getString(_cursorIndexOfDescriptionId);
                }
                final String _tmpDescription_vi;
                if (_cursor.isNull(_cursorIndexOfDescriptionVi)) {
                    _tmpDescription_vi = null;
                } else {
                    _tmpDescription_vi = _cursor.getString(_cursorIndexOfDescriptionVi);
                }
                final String _tmpDescription_th;
                if (_cursor.isNull(_cursorIndexOfDescriptionTh)) {
                    _tmpDescription_th = null;
                } else {
                    _tmpDescription_th = _cursor.getString(_cursorIndexOfDescriptionTh);
                }
                final String _tmpDescription_tr;
                if (_cursor.isNull(_cursorIndexOfDescriptionTr)) {
                    _tmpDescription_tr = null;
                } else {
                    _tmpDescription_tr = _cursor.getString(_cursorIndexOfDescriptionTr);
                }
                final String _tmpDescription_ko;
                if (_cursor.isNull(_cursorIndexOfDescriptionKo)) {
                    _tmpDescription_ko = null;
                } else {
                    _tmpDescription_ko = _cursor.getString(_cursorIndexOfDescriptionKo);
                }
                final String _tmpDescription_de;
                if (_cursor.isNull(_cursorIndexOfDescriptionDe)) {
                    _tmpDescription_de = null;
                } else {
                    _tmpDescription_de = _cursor.getString(_cursorIndexOfDescriptionDe);
                }
                final String _tmpDescription_ja;
                if (_cursor.isNull(_cursorIndexOfDescriptionJa)) {
                    _tmpDescription_ja = null;
                } else {
                    _tmpDescription_ja = _cursor.getString(_cursorIndexOfDescriptionJa);
                }
                final String _tmpDescription_nl;
                if (_cursor.isNull(_cursorIndexOfDescriptionNl)) {
                    _tmpDescription_nl = null;
                } else {
                    _tmpDescription_nl = _cursor.getString(_cursorIndexOfDescriptionNl);
                }
                final String _tmpDescription_fr;
                if (_cursor.isNull(_cursorIndexOfDescriptionFr)) {
                    _tmpDescription_fr = null;
                } else {
                    _tmpDescription_fr = _cursor.getString(_cursorIndexOfDescriptionFr);
                }
                final String _tmpDescription_pl;
                if (_cursor.isNull(_cursorIndexOfDescriptionPl)) {
                    _tmpDescription_pl = null;
                } else {
                    _tmpDescription_pl = _cursor.getString(_cursorIndexOfDescriptionPl);
                }
                // As in the list queries, price and count are read straight into int.
                final int _tmpPrice;
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                // Built with the same 33-argument order as in the list methods; all three copies
                // of this mapping must change together.
                _result = new ItemModel(_tmpKey,_tmpId,_tmpAddress,_tmpPort,_tmpCategory,_tmpCategory_ru,_tmpCategory_pt,_tmpFile_link,_tmpImage_link,_tmpDesc_link,_tmpUser_name,_tmpName,_tmpName_ru,_tmpName_ja,_tmpName_ko,_tmpDescription,_tmpDescription_es,_tmpDescription_ar,_tmpDescription_ru,_tmpDescription_pt,_tmpDescription_id,_tmpDescription_vi,_tmpDescription_th,_tmpDescription_tr,_tmpDescription_ko,_tmpDescription_de,_tmpDescription_ja,_tmpDescription_nl,_tmpDescription_fr,_tmpDescription_pl,_tmpPrice,_tmpCount,_tmpVersion);
            } else {
                // When no row matched, the caller receives null rather than an empty model and
                // must check for it.
                _result = null;
            }
            return _result;
        } finally {
            // Both resources are freed on the null path too, since finally runs whichever branch
            // returns.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of `items` as a list, in whatever order SQLite yields, since the query has
     * no ORDER BY; an empty table gives an empty list.
     */
    @Override
    public List<ItemModel> getAll() {
        final String _sql = "SELECT * FROM items";
        // Acquired with 0 arguments because the SQL has no placeholders, so nothing is bound
        // before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Reads all rows through one cursor; for a large table, every row ends up as an object in
        // the returned list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name as in the other reads, and any missing column throws
            // before the first row is read.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCategoryRU = CursorUtil.getColumnIndexOrThrow(_cursor, "category-ru");
            final int _cursorIndexOfCategoryPT = CursorUtil.getColumnIndexOrThrow(_cursor, "category-pt");
            final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "file_link");
            final int _cursorIndexOfImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "image_link");
            final int _cursorIndexOfDescLink = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_link");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ru");
            final int _cursorIndexOfNameJa = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ja");
            final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDescriptionEs = CursorUtil.getColumnIndexOrThrow(_cursor, "description_es");
            final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
            final int _cursorIndexOfDescriptionRu = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ru");
            final int _cursorIndexOfDescriptionPt = CursorUtil.getColumnIndexOrThrow(_cursor, "description_pt");
            final int _cursorIndexOfDescriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "description_id");
            final int _cursorIndexOfDescriptionVi = CursorUtil.getColumnIndexOrThrow(_cursor, "description_vi");
            final int _cursorIndexOfDescriptionTh = CursorUtil.getColumnIndexOrThrow(_cursor, "description_th");
            final int _cursorIndexOfDescriptionTr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_tr");
            final int _cursorIndexOfDescriptionKo = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ko");
            final int _cursorIndexOfDescriptionDe = CursorUtil.getColumnIndexOrThrow(_cursor, "description_de");
            final int _cursorIndexOfDescriptionJa = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ja");
            final int _cursorIndexOfDescriptionNl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_nl");
            final int _cursorIndexOfDescriptionFr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_fr");
            final int _cursorIndexOfDescriptionPl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_pl");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            // Sized from getCount; for an empty table this is 0, and the loop below adds nothing.
            final List<ItemModel> _result = new ArrayList<ItemModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ItemModel _item;
                // NULL keys come back as null here too, as in getItemsById.
                final Integer _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpPort;
                if (_cursor.isNull(_cursorIndexOfPort)) {
                    _tmpPort = null;
                } else {
                    _tmpPort = _cursor.getString(_cursorIndexOfPort);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpCategory_ru;
                if (_cursor.isNull(_cursorIndexOfCategoryRU)) {
                    _tmpCategory_ru = null;
                } else {
                    _tmpCategory_ru = _cursor.getString(_cursorIndexOfCategoryRU);
                }
                final String _tmpCategory_pt;
                if (_cursor.isNull(_cursorIndexOfCategoryPT)) {
                    _tmpCategory_pt = null;
                } else {
                    _tmpCategory_pt = _cursor.getString(_cursorIndexOfCategoryPT);
                }
                final String _tmpFile_link;
                if (_cursor.isNull(_cursorIndexOfFileLink)) {
                    _tmpFile_link = null;
                } else {
                    _tmpFile_link = _cursor.getString(_cursorIndexOfFileLink);
                }
                final String _tmpImage_link;
                if (_cursor.isNull(_cursorIndexOfImageLink)) {
                    _tmpImage_link = null;
                } else {
                    _tmpImage_link = _cursor.getString(_cursorIndexOfImageLink);
                }
                final String _tmpDesc_link;
                if (_cursor.isNull(_cursorIndexOfDescLink)) {
                    _tmpDesc_link = null;
                } else {
                    _tmpDesc_link = _cursor.getString(_cursorIndexOfDescLink);
                }
                final String _tmpUser_name;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUser_name = null;
                } else {
                    _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpName_ru;
                if (_cursor.isNull(_cursorIndexOfNameRu)) {
                    _tmpName_ru = null;
                } else {
                    _tmpName_ru = _cursor.getString(_cursorIndexOfNameRu);
                }
                final String _tmpName_ja;
                if (_cursor.isNull(_cursorIndexOfNameJa)) {
                    _tmpName_ja = null;
                } else {
                    _tmpName_ja = _cursor.getString(_cursorIndexOfNameJa);
                }
                final String _tmpName_ko;
                if (_cursor.isNull(_cursorIndexOfNameKo)) {
                    _tmpName_ko = null;
                } else {
                    _tmpName_ko = _cursor.getString(_cursorIndexOfNameKo);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDescription_es;
                if (_cursor.isNull(_cursorIndexOfDescriptionEs)) {
                    _tmpDescription_es = null;
                } else {
                    _tmpDescription_es = _cursor.getString(_cursorIndexOfDescriptionEs);
                }
                final String _tmpDescription_ar;
                if (_cursor.isNull(_cursorIndexOfDescriptionAr)) {
                    _tmpDescription_ar = null;
                } else {
                    _tmpDescription_ar = _cursor.getString(_cursorIndexOfDescriptionAr);
                }
                final String _tmpDescription_ru;
                if (_cursor.isNull(_cursorIndexOfDescriptionRu)) {
                    _tmpDescription_ru = null;
                } else {
                    _tmpDescription_ru = _cursor.getString(_cursorIndexOfDescriptionRu);
                }
                final String _tmpDescription_pt;
                if (_cursor.isNull(_cursorIndexOfDescriptionPt)) {
                    _tmpDescription_pt = null;
                } else {
                    _tmpDescription_pt = _cursor.getString(_cursorIndexOfDescriptionPt);
                }
                final String _tmpDescription_id;
                if (_cursor.isNull(_cursorIndexOfDescriptionId)) {
                    _tmpDescription_id = null;
                } else {
                    _tmpDescription_id = _cursor.getString(_cursorIndexOfDescriptionId);
                }
                final String _tmpDescription_vi;
                if (_cursor.isNull(_cursorIndexOfDescriptionVi)) {
                    _tmpDescription_vi = null;
                } else {
                    _tmpDescription_vi = _cursor.getString(_cursorIndexOfDescriptionVi);
                }
                final String _tmpDescription_th;
                if (_cursor.isNull(_cursorIndexOfDescriptionTh)) {
                    _tmpDescription_th = null;
                } else {
                    _tmpDescription_th = _cursor.getString(_cursorIndexOfDescriptionTh);
                }
                final String _tmpDescription_tr;
                if (_cursor.isNull(_cursorIndexOfDescriptionTr)) {
                    _tmpDescription_tr = null;
                } else {
                    _tmpDescription_tr = _cursor.getString(_cursorIndexOfDescriptionTr);
                }
                final String _tmpDescription_ko;
                if (_cursor.isNull(_cursorIndexOfDescriptionKo)) {
                    _tmpDescription_ko = null;
                } else {
                    _tmpDescription_ko = _cursor.getString(_cursorIndexOfDescriptionKo);
                }
                final String _tmpDescription_de;
                if (_cursor.isNull(_cursorIndexOfDescriptionDe)) {
                    _tmpDescription_de = null;
                } else {
                    _tmpDescription_de = _cursor.getString(_cursorIndexOfDescriptionDe);
                }
                final String _tmpDescription_ja;
                if (_cursor.isNull(_cursorIndexOfDescriptionJa)) {
                    _tmpDescription_ja = null;
                } else {
                    _tmpDescription_ja = _cursor.getString(_cursorIndexOfDescriptionJa);
                }
                final String _tmpDescription_nl;
                if (_cursor.isNull(_cursorIndexOfDescriptionNl)) {
                    _tmpDescription_nl = null;
                } else {
                    _tmpDescription_nl = _cursor.getString(_cursorIndexOfDescriptionNl);
                }
                final String _tmpDescription_fr;
                if (_cursor.isNull(_cursorIndexOfDescriptionFr)) {
                    _tmpDescription_fr = null;
                } else {
                    _tmpDescription_fr = _cursor.getString(_cursorIndexOfDescriptionFr);
                }
                final String _tmpDescription_pl;
                if (_cursor.isNull(_cursorIndexOfDescriptionPl)) {
                    _tmpDescription_pl = null;
                } else {
                    _tmpDescription_pl = _cursor.getString(_cursorIndexOfDescriptionPl);
                }
                // These are plain int reads again, consistent with how insert binds price and
                // count.
                final int _tmpPrice;
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                // Uses the same constructor order as the other two mappings.
                _item = new ItemModel(_tmpKey,_tmpId,_tmpAddress,_tmpPort,_tmpCategory,_tmpCategory_ru,_tmpCategory_pt,_tmpFile_link,_tmpImage_link,_tmpDesc_link,_tmpUser_name,_tmpName,_tmpName_ru,_tmpName_ja,_tmpName_ko,_tmpDescription,_tmpDescription_es,_tmpDescription_ar,_tmpDescription_ru,_tmpDescription_pt,_tmpDescription_id,_tmpDescription_vi,_tmpDescription_th,_tmpDescription_tr,_tmpDescription_ko,_tmpDescription_de,_tmpDescription_ja,_tmpDescription_nl,_tmpDescription_fr,_tmpDescription_pl,_tmpPrice,_tmpCount,_tmpVersion);
                _result.add(_item);
            }
            // The returned list is the new ArrayList built here, so callers may add to it or
            // remove from it without touching the database.
            return _result;
        } finally {
            // The cursor and the statement are released on every exit, including an exception
            // thrown partway through the loop.
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Reports the type converters this DAO needs. It needs none, because every column maps
     * directly to a String, an Integer or an int. The list from Collections.emptyList is
     * immutable, so callers cannot add to it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
