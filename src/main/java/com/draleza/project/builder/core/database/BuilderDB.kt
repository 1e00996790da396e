/*
 * Holds one lazily built Room database for the whole process, with a single backup-record table.
 * Callers reach records through builderQuery on the instance that getInstance returns.
 */
package com.draleza.project.builder.core.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Room
import androidx.room.RoomDatabase

class BuilderDB {

    companion object {
        @Volatile
        private var database: BuilderDatabase? = null

        fun getInstance(context: Context): BuilderDatabase? {
            // Double-checked: later calls take the unlocked read, and the second check inside the
            // lock keeps two threads from each building a database.
            return database ?: synchronized(this) {
                try {
                    database ?: Room
                        .databaseBuilder(
                            context, BuilderDatabase::class.java, "builder-db"
                        )
                        .fallbackToDestructiveMigration()
                        .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                        .build()
                        .also {
                            database = it
                        }
                } catch (ex: RuntimeException) {
                    // A RuntimeException while building returns null and leaves the field empty,
                    // so the next call tries again.
                    null
                }
            }
        }
    }

    @Database(entities = [BackupRecord::class], version = 1)
    abstract class BuilderDatabase : RoomDatabase() {
        abstract val builderQuery: BuilderQuery
    }

    @Dao
    interface BuilderQuery {

        fun queryRecords(query: String): List<Any>

        @Insert
        fun insertRecord(record: BackupRecord)

        @Delete
        fun deleteRecord(record: BackupRecord)

    }

}
