/*
 * Data access for backup records. Inserts and deletes go through Room's prepared-statement
 * adapters, each wrapped in its own transaction. queryRecords runs SQL supplied by the caller and
 * maps every row back into a BackupRecord. The adapters are built once in the constructor and
 * reuse their compiled statements on later calls.
 */
package com.draleza.project.builder.core.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the `backups` table: rows map to BackupRecord in column order id, worldDir,
 * worldName, building, backupFile.
 */
public final class BuilderQueryImpl implements BuilderDB.BuilderQuery {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BackupRecord> __insertionAdapterOfBackupRecord;

    private final EntityDeletionOrUpdateAdapter<BackupRecord> __deletionAdapterOfBackupRecord;

    public BuilderQueryImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBackupRecord = new EntityInsertionAdapter<BackupRecord>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: inserting a record whose id already exists fails with a constraint
                // error, and the surrounding transaction is never marked successful.
                return "INSERT OR ABORT INTO `backups` (`id`,`worldDir`,`worldName`,`building`,`backupFile`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BackupRecord value) {
                // A null id binds NULL, so SQLite assigns the next autoincrement value; this
                // method only reads the record and never writes the new id back.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                statement.bindString(2, value.getWorldDir());
                statement.bindString(3, value.getWorldName());
                statement.bindString(4, value.getBuilding());
                statement.bindString(5, value.getBackupFile());
            }
        };
        this.__deletionAdapterOfBackupRecord = new EntityDeletionOrUpdateAdapter<BackupRecord>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches by id only; a record with a null id binds NULL, and id = NULL
                // matches no row.
                return "DELETE FROM `backups` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BackupRecord value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
    }

    @Override
    public void insertRecord(BackupRecord record) {
        // Rejects calls made inside a suspending transaction. The insert then runs in its own
        // transaction, which rolls back if the insert throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBackupRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecord(BackupRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted; the count is ignored, so deleting an
            // absent record does nothing and raises no error.
            __deletionAdapterOfBackupRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the given SELECT on the backups table and returns its rows as BackupRecord.
     */
    @Override
    public List<Object> queryRecords(String query) {
        // Zero bind arguments: the SQL must carry its values inline, with no ? placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 0);
        __db.assertNotSuspendingTransaction();
        // No cancellation signal and no copy into memory; rows are read straight from the live
        // cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The SELECT must return all five columns by these names, e.g. SELECT * FROM backups
            // WHERE worldName = 'x'; leaving one out throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWorldDir = CursorUtil.getColumnIndexOrThrow(_cursor, "worldDir");
            final int _cursorIndexOfWorldName = CursorUtil.getColumnIndexOrThrow(_cursor, "worldName");
            final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
            final int _cursorIndexOfBackupFile = CursorUtil.getColumnIndexOrThrow(_cursor, "backupFile");
            final List<Object> _result = new ArrayList<Object>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL id comes back as a null Integer rather than 0.
                _result.add(new BackupRecord(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfWorldDir), _cursor.getString(_cursorIndexOfWorldName),
                        _cursor.getString(_cursorIndexOfBuilding), _cursor.getString(_cursorIndexOfBackupFile)));
            }
            return _result;
        } finally {
            // Closing and releasing run even if mapping throws, returning the statement to Room's
            // pool.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
