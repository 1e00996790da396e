package com.draleza.project.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.ItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DownloadedViewModel(val context: Context) : ViewModel() {

    private val scope = CoroutineScope(Dispatchers.IO)

    val categories: LiveData<List<String>> get() = categoryList
    val items: LiveData<List<ItemModel>> get() = itemList
    val itemsByCategory: LiveData<List<ItemModel>> get() = itemListByCategory
    private var selectedCategory = ""

    private val categoryList by lazy {
        MutableLiveData<List<String>>()
    }

    private val itemList by lazy {
        MutableLiveData<List<ItemModel>>()
    }

    private val itemHashMap by lazy {
        MutableLiveData<HashMap<String, List<ItemModel>>>()
    }

    /**
     * Returns null until a load has posted its map, or for an unknown category.
     */
    fun getItemsForCategory(category: String): List<ItemModel>? {
        return itemHashMap.value?.get(category)
    }

    fun loadItemFromDB() {

        scope.launch {
            // If no database instance or DAO is returned, nothing is posted and the previous
            // values stay.
            AppDB.getDatabase(context)?.getItemModelDao()?.let { //получаем DAO
                val items = it.getAll() //переменная все обекты Айтемов

                val categories = ArrayList<String>() //список под категории

                for (item in items) { //цикл массив items
                    // Each distinct id becomes one category, kept in order of first appearance.
                    if (!categories.contains(item.id)) { //проверяем, нет ли уже такой категории в categories
                        categories.add(item.id) //то добавляем категорию в categories
                    }
                }

                val itemsMap = HashMap<String, List<ItemModel>>() //создаем хэш мап

                for (category in categories) {
                    val filteredList = items.toMutableList() //создаем новый список по категории
                        .filterTo(ArrayList()) { it.id == category } //оставляем элементы (it), id которых равен категории; список изменяемый

                    val bought = ArrayList<ItemModel>() //список товаров с ненулевой ценой
                    val bye = ArrayList<ItemModel>() //список товаров с нулевой ценой

                    // Items keep their database order within each group, so [5, 0, 3] ends up as
                    // [5, 3, 0].
                    for (item in filteredList) { //перебираем отфильтрованый лист
                        if (item.price == 0) { //проверяем если цена товара = 0
                            bye.add(item) //то добавляем обект в bye
                        } else bought.add(item) //если нет то добаляем в bought
                    }

                    filteredList.clear() //очищаем наш filteredList
                    filteredList.addAll(bought) //сначала товары с ненулевой ценой
                    filteredList.addAll(bye) // и допонительно дополняем их из коллекции bye

                    itemsMap[category] = filteredList //добавляем список под соответствующей категорией
                }
                // postValue is used because this runs on an IO thread; the three values are posted
                // separately, so observers may see them update one at a time.
                itemList.postValue(items) //все что в базе данных
                itemHashMap.postValue(itemsMap) // все товары по категориям
                categoryList.postValue(categories) // список всех категорий

            }
        }
    }

    fun loadItemsByCategory(category: String) {
        scope.launch {
            AppDB.getDatabase(context)?.getItemModelDao()?.let {
                itemListByCategory.postValue(it.getItemsById(category))
            }
        }
    }

    private val itemListByCategory by lazy {
        MutableLiveData<List<ItemModel>>()
    }

    override fun onCleared() {
        scope.cancel()
    }
}
