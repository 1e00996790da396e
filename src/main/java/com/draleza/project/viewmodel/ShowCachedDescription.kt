/*
 * Shows the first item of a cached list as the UI model; an empty list throws.
 */
package com.draleza.project.viewmodel

import android.util.Log

import com.draleza.project.core.models.ItemModel

import java.util.ArrayList

internal fun ItemViewModel.showCachedDescription(dataCache: ArrayList<ItemModel>) {
    Log.d("Test", "Data from cache")
    itemLiveData.value = toUiModel(dataCache[0])
}
