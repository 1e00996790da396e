/*
 * Handles the asynchronous item-description reply by publishing the converted model to the view
 * model's live data, then caching the raw model under its request URL.
 */
package com.draleza.project.viewmodel

import cache.ItemCache

import com.draleza.project.core.models.ItemModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DescriptionCallback(private val viewModel: ItemViewModel) : Callback<ItemModel> {

    override fun onFailure(call: Call<ItemModel>, t: Throwable) {
    }

    override fun onResponse(call: Call<ItemModel>, response: Response<ItemModel>) {
        // A missing body, as on an error status, leaves the live data and cache untouched.
        val itemModel = response.body() ?: return
        viewModel.itemLiveData.value = viewModel.toUiModel(itemModel)
        ItemCache.save(arrayListOf(itemModel), response.raw().request().url().toString(), viewModel.activity)
    }
}
