package com.draleza.project.viewmodel

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import network.BitmapLoader

import com.google.android.gms.tasks.Task

internal suspend fun ItemViewModel.loadTexturePic(it: Task<Uri>) {
    val bitmap = BitmapLoader.load(it.result.toString())
    // A null bitmap leaves texturePic unchanged; otherwise the value is set on Main.
    bitmap?.let { bitmap1 ->
        withContext(Dispatchers.Main) { texturePic.value = bitmap1 }
    }
}
