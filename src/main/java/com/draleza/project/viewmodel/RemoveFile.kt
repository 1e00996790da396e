/*
 * Delegates straight to the view model's deleteFile, adding no steps of its own.
 */
package com.draleza.project.viewmodel

internal fun ItemViewModel.removeFile() {
    deleteFile()
}
