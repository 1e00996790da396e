/*
 * Shows the connection error on the main dispatcher when NetworkHelper reports no connection.
 */
package com.draleza.project.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkHelper

/**
 * Проверить соединение.
 */
internal suspend fun ItemViewModel.checkConnection() {
    if (!NetworkHelper.isConnected())
        // The switch happens only on the error path, so a connected check does nothing.
        withContext(Dispatchers.Main) {
            checkConnectionError()
        }
}
