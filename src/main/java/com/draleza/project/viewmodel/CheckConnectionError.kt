/*
 * Shows the localized connection error message through the activity's showError.
 */
package com.draleza.project.viewmodel

import com.draleza.skinsforminecraft.R

/**
 * показ ошибки.
 */
internal suspend fun ItemViewModel.checkConnectionError() {
    activity.showError(activity.resources.getString(R.string.error_connect_message))
}
