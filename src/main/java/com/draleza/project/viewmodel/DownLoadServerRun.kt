/*
 * Runs the item download by delegating to downloadItem.
 */
package com.draleza.project.viewmodel

internal suspend fun ItemViewModel.downLoadServerRun() {
    downloadItem()
}
