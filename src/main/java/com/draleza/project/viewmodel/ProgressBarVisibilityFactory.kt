package com.draleza.project.viewmodel

import androidx.lifecycle.u

/**
 * The Boolean? type lets this instance carry null as well as true or false.
 */
fun ItemViewModel.progressBarVisibilityLiveDataFactory() = u<Boolean?>()
