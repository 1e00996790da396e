/*
 * Supplies a new, empty Boolean LiveData each time it is invoked.
 */
package com.draleza.project.viewmodel

import androidx.lifecycle.MutableLiveData

internal object BackUpAvailabilityInit : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
