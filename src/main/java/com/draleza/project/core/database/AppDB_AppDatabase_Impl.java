/*
 * Room database over three tables: bought items, bought products and cached items. The DAO getters
 * build each DAO lazily, once per database object. createOpenHelper supplies the callbacks that
 * Room's open helper uses: create the tables and the identity row in a new file, and drop the
 * tables on a destructive migration. They also check each table's real shape against the expected
 * columns on open and forward create and open events to registered callbacks. clearAllTables
 * empties all three tables in one transaction, and the invalidation tracker watches the same three
 * table names so observers learn of changes.
 */
package com.draleza.project.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDB_AppDatabase_Impl extends AppDB.AppDatabase {
    /**
     * Each DAO field is volatile, so a thread that sees it non-null also sees a fully constructed
     * DAO.
     */
    private volatile AppDB.BoughtItemDao boughtItemDao;

    private volatile AppDB.BoughtProductDao boughtProductDao;

    private volatile AppDB.ItemModelDao itemDao;

    @Override
    public AppDB.BoughtItemDao getBoughtItemDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second null
        // check under the lock stops two racing threads from creating two DAOs, so every caller
        // gets the same instance.
        if (boughtItemDao != null) {
            return boughtItemDao;
        } else {
            synchronized (this) {
                if (boughtItemDao == null) {
                    boughtItemDao = new BoughtItemDaoImpl(this);
                }
                return boughtItemDao;
            }
        }
    }

    @Override
    public AppDB.BoughtProductDao getBoughtProductDao() {
        // Same pattern as getBoughtItemDao, locking on this database object, which all three
        // getters share.
        if (boughtProductDao != null) {
            return boughtProductDao;
        } else {
            synchronized (this) {
                if (boughtProductDao == null) {
                    boughtProductDao = new BoughtProductDaoImpl(this);
                }
                return boughtProductDao;
            }
        }
    }

    @Override
    public AppDB.ItemModelDao getItemModelDao() {
        if (itemDao != null) {
            return itemDao;
        } else {
            synchronized (this) {
                if (itemDao == null) {
                    itemDao = new ItemDaoImpl(this);
                }
                return itemDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no FTS shadow tables or database views are declared; the
        // tracker watches only the three listed table names.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bought_items","bought_products","items");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, so callers must run this on a background thread.
        super.assertNotMainThread();
        // The writable handle is taken before the transaction begins, and the finally block reuses
        // it for the checkpoint and VACUUM.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All three deletes run inside one transaction. DELETE does not reset the
            // AUTOINCREMENT counters kept in sqlite_sequence, so new ids continue above the
            // highest old one.
            _db.execSQL("DELETE FROM `bought_items`");
            _db.execSQL("DELETE FROM `bought_products`");
            _db.execSQL("DELETE FROM `items`");
            // Skipped if a delete throws, which makes endTransaction roll back all three deletes
            // instead of committing them.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction, a full WAL checkpoint writes logged pages back to the main
            // file, and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is
            // still open, because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 is the schema version; Room's open helper compares it with the version stored in
        // the file to decide between creating, migrating or just opening.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes a repeated run harmless. Types and NOT NULL flags here must
                // agree with the TableInfo checks in onValidateSchema, or validation fails on open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bought_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `item_name` TEXT NOT NULL, `price` INTEGER NOT NULL)");
                // purchaseTime and purchaseToken keep camel-case column names, unlike the
                // snake_case names elsewhere, and validation expects exactly those spellings.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bought_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `product_id` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `quantity` INTEGER NOT NULL)");
                // Backticks are required for names such as category-ru, whose hyphen would
                // otherwise be read as a minus sign. key is the AUTOINCREMENT primary key, while
                // id is an ordinary required text column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `address` TEXT NOT NULL, `port` TEXT NOT NULL, `category` TEXT NOT NULL, `category-ru` TEXT NOT NULL, `category-pt` TEXT NOT NULL, `file_link` TEXT NOT NULL, `image_link` TEXT NOT NULL, `desc_link` TEXT NOT NULL, `user_name` TEXT NOT NULL, `name` TEXT NOT NULL, `name_ru` TEXT NOT NULL, `name_ja` TEXT NOT NULL, `name_ko` TEXT NOT NULL, `description` TEXT NOT NULL, `description_es` TEXT NOT NULL, `description_ar` TEXT NOT NULL, `description_ru` TEXT NOT NULL, `description_pt` TEXT NOT NULL, `description_id` TEXT NOT NULL, `description_vi` TEXT NOT NULL, `description_th` TEXT NOT NULL, `description_tr` TEXT NOT NULL, `description_ko` TEXT NOT NULL, `description_de` TEXT NOT NULL, `description_ja` TEXT NOT NULL, `description_nl` TEXT NOT NULL, `description_fr` TEXT NOT NULL, `description_pl` TEXT NOT NULL, `price` INTEGER NOT NULL, `count` INTEGER NOT NULL, `version` TEXT NOT NULL)");
                // Room's own bookkeeping table, which holds the schema identity hash checked on
                // each open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42. Its hash must equal the first
                // hash string passed after this delegate, or Room refuses to open the database
                // because it cannot verify the schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e4d41b894231f29915fcdcd82ad53e4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the three tables, then calls onDestructiveMigration(_db) on each registered callback in list
                // order. A null callback list skips the notifications.
                _db.execSQL("DROP TABLE IF EXISTS `bought_items`");
                _db.execSQL("DROP TABLE IF EXISTS `bought_products`");
                // room_master_table is not dropped here; createAllTables rewrites its row through
                // INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `items`");
                if (AppDB_AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDB_AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDB_AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Calls onCreate(_db) on each registered callback in list order. A null list does
                // nothing.
                if (AppDB_AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDB_AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDB_AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Order matters: the database is stored in field mDatabase first, then
                // internalInitInvalidationTracker(_db) runs, then each callback's onOpen(_db).
                AppDB_AppDatabase_Impl.this.mDatabase = _db;
                AppDB_AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDB_AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDB_AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDB_AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsBoughtItems = new HashMap<String, TableInfo.Column>(3);
                // Each expected column is given as name, type, NOT NULL flag, position in the
                // primary key (0 for none) and default. Example: id is INTEGER, nullable and the
                // first primary key column, which matches INTEGER PRIMARY KEY AUTOINCREMENT
                // written without NOT NULL.
                _columnsBoughtItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsBoughtItems.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 0, null, 1));
                _columnsBoughtItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBoughtItems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBoughtItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBoughtItems = new TableInfo("bought_items", _columnsBoughtItems, _foreignKeysBoughtItems, _indicesBoughtItems);
                // TableInfo.read takes the table's real columns, foreign keys and indices from the
                // file. Any difference from the expected info, including a missing table, fails
                // validation with both descriptions in the message.
                final TableInfo _existingBoughtItems = TableInfo.read(_db, "bought_items");
                if (!_infoBoughtItems.equals(_existingBoughtItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "bought_items(com.draleza.project.core.models.BoughtItem).\n"
                            + " Expected:\n" + _infoBoughtItems + "\n"
                            + " Found:\n" + _existingBoughtItems);
                }
                // Checked only after bought_items passes, because each mismatch returns at once;
                // only the first differing table is reported.
                final HashMap<String, TableInfo.Column> _columnsBoughtProducts = new HashMap<String, TableInfo.Column>(5);
                _columnsBoughtProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsBoughtProducts.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
                _columnsBoughtProducts.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, 1));
                _columnsBoughtProducts.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
                _columnsBoughtProducts.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBoughtProducts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBoughtProducts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBoughtProducts = new TableInfo("bought_products", _columnsBoughtProducts, _foreignKeysBoughtProducts, _indicesBoughtProducts);
                final TableInfo _existingBoughtProducts = TableInfo.read(_db, "bought_products");
                if (!_infoBoughtProducts.equals(_existingBoughtProducts)) {
                    return new RoomOpenHelper.ValidationResult(false, "bought_products(com.draleza.project.core.models.BoughtProduct).\n"
                            + " Expected:\n" + _infoBoughtProducts + "\n"
                            + " Found:\n" + _existingBoughtProducts);
                }
                // Sized for the 33 columns that the items CREATE statement defines.
                final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(33);
                // key, not id, holds primary key position 1 here, matching the items CREATE
                // statement.
                _columnsItems.put("key", new TableInfo.Column("key", "INTEGER", false, 1, null, 1));
                _columnsItems.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsItems.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsItems.put("port", new TableInfo.Column("port", "TEXT", true, 0, null, 1));
                _columnsItems.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsItems.put("category-ru", new TableInfo.Column("category-ru", "TEXT", true, 0, null, 1));
                _columnsItems.put("category-pt", new TableInfo.Column("category-pt", "TEXT", true, 0, null, 1));
                _columnsItems.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0, null, 1));
                _columnsItems.put("image_link", new TableInfo.Column("image_link", "TEXT", true, 0, null, 1));
                _columnsItems.put("desc_link", new TableInfo.Column("desc_link", "TEXT", true, 0, null, 1));
                _columnsItems.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
                _columnsItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsItems.put("name_ru", new TableInfo.Column("name_ru", "TEXT", true, 0, null, 1));
                _columnsItems.put("name_ja", new TableInfo.Column("name_ja", "TEXT", true, 0, null, 1));
                _columnsItems.put("name_ko", new TableInfo.Column("name_ko", "TEXT", true, 0, null, 1));
                _columnsItems.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_es", new TableInfo.Column("description_es", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_ar", new TableInfo.Column("description_ar", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_ru", new TableInfo.Column("description_ru", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_pt", new TableInfo.Column("description_pt", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_id", new TableInfo.Column("description_id", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_vi", new TableInfo.Column("description_vi", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_th", new TableInfo.Column("description_th", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_tr", new TableInfo.Column("description_tr", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_ko", new TableInfo.Column("description_ko", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_de", new TableInfo.Column("description_de", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_ja", new TableInfo.Column("description_ja", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_nl", new TableInfo.Column("description_nl", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_fr", new TableInfo.Column("description_fr", "TEXT", true, 0, null, 1));
                _columnsItems.put("description_pl", new TableInfo.Column("description_pl", "TEXT", true, 0, null, 1));
                _columnsItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                _columnsItems.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
                final TableInfo _existingItems = TableInfo.read(_db, "items");
                // A mismatch names the entity class that items maps to, followed by the expected
                // and the found table info.
                if (!_infoItems.equals(_existingItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "items(com.draleza.project.core.models.ItemModel).\n"
                            + " Expected:\n" + _infoItems + "\n"
                            + " Found:\n" + _existingItems);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5e4d41b894231f29915fcdcd82ad53e4", "f5c9ac56375903b48cf1f512f27fc3da");
        // The configuration is built from config.context and config.name with the open callback
        // above. config.sqliteOpenHelperFactory then creates the helper from it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list: no automatic migrations are declared, and no auto-migration specs
        // are required below.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO interface maps to the converter list its implementation reports. Room uses this
        // map to check that the required type converters were supplied when the database was
        // built.
        _typeConvertersMap.put(AppDB.BoughtItemDao.class, BoughtItemDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AppDB.BoughtProductDao.class, BoughtProductDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AppDB.ItemModelDao.class, ItemDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
