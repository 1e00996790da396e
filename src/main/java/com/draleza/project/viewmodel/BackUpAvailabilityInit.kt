package com.draleza.project.viewmodel

import androidx.lifecycle.u

/**
 * Each call builds a new holder, so no two callers share one.
 */
internal object BackUpAvailabilityInit : () -> u<Boolean> {
    override fun invoke() = u<Boolean>()
}
