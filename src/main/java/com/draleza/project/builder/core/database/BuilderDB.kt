package com.draleza.project.builder.core.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

class BuilderDB {

    companion object {
        private var database: BuilderDatabase? = null

        fun getInstance(context: Context): BuilderDatabase? {
            // Double-checked locking: the second null test inside the lock stops two threads from
            // each building a database.
            return database ?: synchronized(this) {
                try {
                    database ?: Room
                        .databaseBuilder(
                            context, BuilderDatabase::class.java, "builder-db"
                        )
                        .e()
                        .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                        .build()
                        .also {
                            database = it
                        }
                } catch (ex: RuntimeException) {
                    // A RuntimeException while building yields null and leaves database unset, so
                    // the next call tries again.
                    null
                }
            }
        }
    }

    abstract class BuilderDatabase : RoomDatabase() {
        abstract val builderQuery: BuilderQuery
    }

    interface BuilderQuery {

        fun queryRecords(query: String): List<Any>

    }

}
