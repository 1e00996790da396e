package com.draleza.project.viewmodel

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import network.BitmapLoader

import t3.g_2

internal suspend fun ItemViewModel.loadTexturePic(it: g_2<Uri>) {
    val bitmap = BitmapLoader.load(it.l().toString())
    // A null bitmap leaves texturePic unchanged; otherwise the value is set on Main.
    bitmap?.let { bitmap1 ->
        withContext(Dispatchers.Main) { texturePic.m(bitmap1) }
    }
}
