package com.draleza.project.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draleza.project.commons.DataUrls
import com.draleza.project.core.models.ItemModel
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class MainViewModel @Inject constructor() : ViewModel() {

    val items: LiveData<List<ItemModel>> get() = itemList

    private val itemList by lazy {
        MutableLiveData<List<ItemModel>>()
    }

    /**
     * Loads the master list; a failed request or an empty body leaves the previous list.
     */
    fun loadItems() {
        ApiClient.getService().getItems(DataUrls.masterNewMediaUrl).enqueue(object : Callback<List<ItemModel>> {
            override fun onResponse(call: Call<List<ItemModel>>, response: Response<List<ItemModel>>) {
                response.body()?.let { itemList.postValue(it) }
            }

            override fun onFailure(call: Call<List<ItemModel>>, t: Throwable) {
            }
        })
    }
}
