package com.draleza.project.viewmodel

import androidx.lifecycle.u

/**
 * Each call builds a new Boolean instance, so callers must keep the returned one.
 */
fun ItemViewModel.fileExistsLiveDataFactory() = u<Boolean>()
