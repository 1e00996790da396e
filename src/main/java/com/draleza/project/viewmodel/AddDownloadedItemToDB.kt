package com.draleza.project.viewmodel

import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.ItemModel

/**
 * The copy, not the passed item, is written, so the caller's object keeps its first field.
 */
internal suspend fun ItemViewModel.addDownloadedItemToDB(item: ItemModel) {
    /**
     * Копия предмета с обнулённым первым полем.
     */
    val model = item.copy(null)
    // If the database or its DAO is null, the insert is skipped silently.
    AppDB.getDatabase(activity)
        ?.getItemModelDao()?.insert(model)
}
