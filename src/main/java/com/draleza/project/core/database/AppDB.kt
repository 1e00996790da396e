package com.draleza.project.core.database

import android.content.Context

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update

import com.draleza.project.core.models.BoughtItem
import com.draleza.project.core.models.BoughtProduct
import com.draleza.project.core.models.ItemModel

class AppDB {

    companion object {
        /**
         * Once built, this one instance is returned for every later context passed in.
         */
        private var instance: AppDatabase? = null

        // Double-checked locking; returns null if the database cannot be built.
        fun getDatabase(context: Context): AppDatabase? {
            if (instance != null) {
                return instance
            }
            synchronized(this) {
                if (instance != null) {
                    return instance
                } else {
                    try {
                        instance = Room.databaseBuilder(context, AppDatabase::class.java, "app-db")
                            .f()
                            .e().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                            .d()
                    } catch (exception: RuntimeException) {
                        // Only RuntimeException is caught; instance stays null, so the next call
                        // tries the build again.
                        return null
                    }
                }
                return instance
            }
        }
    }


    /**
     * Any change to these entities' schema needs this version raised.
     */
    @Database(entities = [ItemModel::class, BoughtItem::class, BoughtProduct::class], version = 2)
    abstract class AppDatabase : RoomDatabase() {
        abstract fun getItemModelDao(): ItemModelDao

        abstract fun getBoughtItemDao(): BoughtItemDao

        abstract fun getBoughtProductDao(): BoughtProductDao
    }

    @Dao
    interface ItemModelDao {
        @Query("SELECT * FROM ItemModel")
        fun getAll(): List<ItemModel>

        /**
         * LIKE treats % and _ in id as wildcards; LIMIT 1 keeps only the first match.
         */
        @Query("SELECT * FROM ItemModel WHERE docId LIKE :id LIMIT 1")
        fun findById(id: String): ItemModel

        /**
         * Substring search: name "ab" becomes the pattern '%ab%'. SQLite LIKE ignores case for
         * ASCII letters.
         */
        @Query("SELECT * FROM ItemModel WHERE content LIKE '%' || :name || '%'")
        fun findByName(name: String): List<ItemModel>

        @Insert
        fun insert(itemModel: ItemModel)

        @Update
        fun update(itemModel: ItemModel)
    }

    @Dao
    interface BoughtItemDao {
        @Query("SELECT * FROM BoughtItem")
        fun getAll(): List<BoughtItem>

        @Query("SELECT * FROM BoughtItem WHERE id LIKE :id LIMIT 1")
        fun findById(id: String): BoughtItem

        @Insert
        fun insertAll(vararg items: BoughtItem)
    }

    @Dao
    interface BoughtProductDao {
        @Query("SELECT * FROM BoughtProduct")
        fun getAll(): List<BoughtProduct>

        @Insert
        fun insertAll(vararg items: BoughtProduct)
    }
}
