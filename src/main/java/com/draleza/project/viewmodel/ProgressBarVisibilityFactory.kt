/*
 * Supplies a nullable-Boolean live data, with no initial value, for the view model.
 */
package com.draleza.project.viewmodel

import androidx.lifecycle.MutableLiveData

fun ItemViewModel.progressBarVisibilityLiveDataFactory() = MutableLiveData<Boolean?>()
