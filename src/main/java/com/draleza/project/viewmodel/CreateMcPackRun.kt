package com.draleza.project.viewmodel

internal suspend fun ItemViewModel.createMcPackRun() {
    // Same as downLoadServerRun but passes mcPack to downloadItem.
    downloadItem(mcPack)
}
