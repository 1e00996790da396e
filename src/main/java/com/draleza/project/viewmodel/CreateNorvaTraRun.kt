package com.draleza.project.viewmodel

internal suspend fun ItemViewModel.createNorvaTraRun() {
    // Same as downLoadServerRun but passes norvaTra to downloadItem.
    downloadItem(norvaTra)
}
