/*
 * Room database class for the backups table. createOpenHelper defines how the table is created,
 * dropped and checked on open. getBuilderQuery hands out one BuilderQueryImpl bound to this
 * database. On open, Room compares the stored identity hash and the live table layout with the
 * ones written here, and a column mismatch is reported as a failed validation result.
 * clearAllTables empties the table in a transaction and then compacts the file.
 */
package com.draleza.project.builder.core.database;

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

/**
 * Room implementation holding one table, backups, at schema version 1.
 */
public final class BuilderDB_BuilderDatabase_Impl extends BuilderDB.BuilderDatabase {
    /**
     * Volatile, so a DAO built under the lock is seen fully formed by threads that read it without
     * locking.
     */
    private volatile BuilderDB.BuilderQuery builderQuery;

    @Override
    public BuilderDB.BuilderQuery getBuilderQuery() {
        // Double-checked: once the DAO is built, the fast path skips the lock, and the second
        // check inside the lock stops two threads from each building one.
        if (builderQuery != null) {
            return builderQuery;
        } else {
            synchronized (this) {
                if (builderQuery == null) {
                    builderQuery = new BuilderQueryImpl(this);
                }
                return builderQuery;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow or view tables, so only writes to backups notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "backups");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns mirror BackupRecord. id may be NULL on insert, so SQLite assigns the
                // next value. The four text columns are NOT NULL because their properties are
                // non-null Strings.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `backups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `worldDir` TEXT NOT NULL, `worldName` TEXT NOT NULL, `building` TEXT NOT NULL, `backupFile` TEXT NOT NULL)");
                // Room keeps the schema identity in this table; the hash written here is compared
                // with the expected one when the file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fa014fc7df87d1749a1b1e57e45ed4b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the table, then tells each registered callback that its data was lost to a
                // destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `backups`");
                if (mCallbacks != null) {
                    for (int _i = 0; _i < mCallbacks.size(); _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0; _i < mCallbacks.size(); _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and invalidation tracker are set before user callbacks
                // run, so callbacks can already query through Room.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0; _i < mCallbacks.size(); _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text search sync triggers before a migration; this schema
                // declares no such tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsBackups = new HashMap<String, TableInfo.Column>(5);
                // Arguments are name, type, not-null flag, primary key position, default value and
                // origin. id is nullable and first in the key; the other columns are required and
                // outside it.
                _columnsBackups.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsBackups.put("worldDir", new TableInfo.Column("worldDir", "TEXT", true, 0, null, 1));
                _columnsBackups.put("worldName", new TableInfo.Column("worldName", "TEXT", true, 0, null, 1));
                _columnsBackups.put("building", new TableInfo.Column("building", "TEXT", true, 0, null, 1));
                _columnsBackups.put("backupFile", new TableInfo.Column("backupFile", "TEXT", true, 0, null, 1));
                final TableInfo _infoBackups = new TableInfo("backups", _columnsBackups, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingBackups = TableInfo.read(_db, "backups");
                // Any difference in columns, foreign keys or indexes fails validation, and the
                // message prints both layouts side by side.
                if (!_infoBackups.equals(_existingBackups)) {
                    return new RoomOpenHelper.ValidationResult(false, "backups(com.draleza.project.builder.core.database.BackupRecord).\n"
                            + " Expected:\n" + _infoBackups + "\n"
                            + " Found:\n" + _existingBackups);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5fa014fc7df87d1749a1b1e57e45ed4b", "aa5c56f3208b58a5a8cfc5a7e25ebee2");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `backups`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends. The checkpoint folds the write-ahead log into the
            // main file. VACUUM is skipped while an outer transaction is still open, since SQLite
            // refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, so its entry is an empty list.
        _typeConvertersMap.put(BuilderDB.BuilderQuery.class, BuilderQueryImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
