/*
 * Passes the given items to setOffers as the current offers.
 */
package com.draleza.project.viewmodel

import com.draleza.project.core.models.ItemModel

/**
 * Установить предметы.
 */
internal suspend fun ItemViewModel.downloadOffersSetItems(items: List<ItemModel>) {
    setOffers(items)
}
