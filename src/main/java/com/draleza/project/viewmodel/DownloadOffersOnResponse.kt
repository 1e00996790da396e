/*
 * Handles a server response with item offers by saving the items and then publishing them as
 * offers.
 */
package com.draleza.project.viewmodel

import com.draleza.project.core.models.ItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import storage.ItemStorage

/**
 * Ответ от сервера.
 */
internal suspend fun ItemViewModel.downloadOffersOnResponse(response: Response<List<ItemModel>>) {
    // When the body is null, as Retrofit returns for an error response, nothing is saved or
    // published.
    response.body()?.let { outputItems ->
        val items = outputItems.toMutableList()

        // адрес запроса
        val url = response
                .raw()
                .request()
                .url()
                .toString()

        // The items are stored together with the request URL taken from the raw response.
        ItemStorage.saveItems(items, url, activity)

        // The offers are set on the main dispatcher, and only after saving has returned.
        withContext(Dispatchers.Main) {
            downloadOffersSetItems(outputItems)
        }
    }
}
