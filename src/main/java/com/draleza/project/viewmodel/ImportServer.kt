/*
 * Registers the view model's current item as an external server, passing its name, address and
 * port.
 */
package com.draleza.project.viewmodel

import com.draleza.project.commons.MinecraftServerLauncher

internal fun ItemViewModel.importServer() {
    MinecraftServerLauncher.addExternalServer(activity, item.name, item.address, item.port)
}
