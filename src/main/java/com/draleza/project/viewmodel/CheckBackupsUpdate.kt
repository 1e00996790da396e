/*
 * Marks backups as available exactly when the given list is non-empty.
 */
package com.draleza.project.viewmodel

/**
 * проверка.
 */
internal suspend fun ItemViewModel.checkBackupsUpdate(items: List<Any>) {
    backUpAvailability.value = items.isNotEmpty()
}
