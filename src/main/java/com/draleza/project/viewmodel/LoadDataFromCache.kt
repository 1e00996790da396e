/*
 * Reads the cached items for the URL and, when there are any, passes them to setItems on the main
 * thread.
 */
package com.draleza.project.viewmodel

import cache.ItemCache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ItemViewModel.loadDataFromCache(url: String) {
    ItemCache.load(url, activity, null)?.let { data ->
        withContext(Dispatchers.Main) { setItems(data) }
    }
}
