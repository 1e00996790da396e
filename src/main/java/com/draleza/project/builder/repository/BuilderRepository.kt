package com.draleza.project.builder.repository

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draleza.project.core.models.ItemModel

class BuilderRepository(private val context: Context) {

    private val worldsFolderMap by lazy { MutableLiveData<HashMap<String, String>>() }
    /**
     * Callers get LiveData, so they cannot replace the map held in worldsFolderMap.
     */
    fun getWorldsFolders(): LiveData<HashMap<String, String>> = worldsFolderMap

    // Imported state
    private val imported by lazy { MutableLiveData<Boolean>() }
    fun importBuilding(building: ItemModel,
                       worldDir: String,
                       worldName: String,
                       lifecycleOwner: LifecycleOwner): LiveData<Boolean> {

        // Every call returns the same LiveData, so observers from earlier imports also see later
        // results.
        return imported

    }

}
