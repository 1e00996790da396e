package com.draleza.project.core.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An item unlocked for coins; the table layout is the one AppDB_AppDatabase_Impl creates. */
@Entity(tableName = "bought_items")
data class BoughtItem(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    @ColumnInfo(name = "item_name") val itemName: String,
    val price: Int
)
