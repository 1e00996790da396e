package com.draleza.project.viewmodel

import com.draleza.project.commons.AppPreferences
import com.draleza.project.core.models.ItemModel

internal fun ItemViewModel.fileExistCheck(item: ItemModel?) {
    // A null item means there is nothing to check, so the flag is set false and the counter is
    // left untouched.
    if (item == null) {
        fileExists.value = false
        return
    }

    // Once the state is known, increase the downloaded files counter and notify the activity.
    if (fileExists.value != null) {
        // Example: a stored count of 4 becomes 5, which is saved and passed to
        // updateDownloadCount.
        val numberDownloadedFiles = AppPreferences
            .getNumberDownloadedFiles(activity)+1
        AppPreferences.setNumberDownloadedFiles(activity, numberDownloadedFiles)
            .also { updateDownloadCount(numberDownloadedFiles) }
        activity.onFileDownloaded()
    }
    fileExists.value = true
}
