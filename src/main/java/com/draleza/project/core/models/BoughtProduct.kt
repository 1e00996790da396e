package com.draleza.project.core.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A purchased product; the table layout is the one AppDB_AppDatabase_Impl creates. */
@Entity(tableName = "bought_products")
data class BoughtProduct(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    @ColumnInfo(name = "product_id") val product: String,
    val purchaseTime: Long,
    val purchaseToken: String,
    val quantity: Int
)
