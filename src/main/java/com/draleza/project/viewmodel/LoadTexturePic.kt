/*
 * Loads a bitmap from the task's resolved URI and, when loading yields one, posts it to texturePic
 * on the main thread.
 */
package com.draleza.project.viewmodel

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import network.BitmapLoader

import com.google.android.gms.tasks.Task

internal suspend fun ItemViewModel.loadTexturePic(task: Task<Uri>) {
    val bitmap = BitmapLoader.load(task.result.toString())
    bitmap?.let {
        withContext(Dispatchers.Main) { texturePic.value = it }
    }
}
