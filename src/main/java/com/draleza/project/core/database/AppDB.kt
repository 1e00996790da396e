/*
 * Room storage for three entity tables behind a lazily built singleton. getDatabase builds the
 * database once under a lock and hands the same instance to later callers. Each DAO obtained from
 * that instance reads or writes one table. No migrations are supplied, so a version change drops
 * and recreates the tables and loses their rows.
 */
package com.draleza.project.core.database

import android.content.Context

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Delete

import com.draleza.project.core.models.BoughtItem
import com.draleza.project.core.models.BoughtProduct
import com.draleza.project.core.models.ItemModel

class AppDB {

    companion object {
        /**
         * Makes the instance written inside the lock visible to threads doing the unlocked first
         * check.
         */
        @Volatile
        private var instance: AppDatabase? = null

        // Double-checked locking; returns null if the database cannot be built.
        fun getDatabase(context: Context): AppDatabase? {
            if (instance != null) {
                return instance
            }
            synchronized(this) {
                // Stops two threads that both saw null from each building a database.
                if (instance != null) {
                    return instance
                } else {
                    try {
                        instance = Room.databaseBuilder(context, AppDatabase::class.java, "app-db")
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .fallbackToDestructiveMigration().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                            .build()
                    } catch (exception: RuntimeException) {
                        // The instance stays null, so the next call tries the build again.
                        return null
                    }
                }
                return instance
            }
        }
    }


    /**
     * Raising the version triggers the destructive fallback, which wipes all three tables.
     */
    @Database(entities = [ItemModel::class, BoughtItem::class, BoughtProduct::class], version = 2)
    abstract class AppDatabase : RoomDatabase() {
        abstract fun getItemModelDao(): ItemModelDao

        abstract fun getBoughtItemDao(): BoughtItemDao

        abstract fun getBoughtProductDao(): BoughtProductDao
    }

    @Dao
    interface ItemModelDao {
        @Query("SELECT * FROM items")
        fun getAll(): List<ItemModel>

        /**
         * LIKE treats % and _ in id as wildcards; every match is returned.
         */
        @Query("SELECT * FROM items WHERE id LIKE :id")
        fun getItemsById(id: String): List<ItemModel>

        /**
         * The first row whose image_link matches; SQLite LIKE ignores case for ASCII letters.
         */
        @Query("SELECT * FROM items WHERE image_link LIKE :link LIMIT 1")
        fun getItemByImageLink(link: String): ItemModel

        /**
         * With the default conflict strategy, inserting a row with an existing primary key throws.
         */
        @Insert
        fun insert(itemModel: ItemModel)

        @Delete
        fun delete(itemModel: ItemModel)
    }

    @Dao
    interface BoughtItemDao {
        @Query("SELECT * FROM bought_items")
        fun getAll(): List<BoughtItem>

        /**
         * Matches against item_name; LIKE treats % and _ as wildcards, and only the first match is
         * returned.
         */
        @Query("SELECT * FROM bought_items WHERE item_name LIKE :id LIMIT 1")
        fun findById(id: String): BoughtItem

        /**
         * Takes any number of rows, and Room inserts them in one transaction.
         */
        @Insert
        fun insertAll(vararg items: BoughtItem)
    }

    @Dao
    interface BoughtProductDao {
        @Query("SELECT * FROM bought_products")
        fun getAll(): List<BoughtProduct>

        @Insert
        fun insertAll(vararg items: BoughtProduct)
    }
}
