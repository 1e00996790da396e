package com.draleza.project.viewmodel

internal fun ItemViewModel.importServer() {
}
