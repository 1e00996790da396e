package com.draleza.project.viewmodel

import android.net.Uri

import com.google.android.gms.tasks.RuntimeExecutionException

import network.ApiClient

import t3.g_2

internal fun ItemViewModel.loadDescription(it: g_2<Uri>) {
    try {
        // Only RuntimeExecutionException is caught here, and the result arrives later through
        // DescriptionCallback.
        ApiClient.getService().getItem(it.l().toString()).enqueue(DescriptionCallback(this))
    } catch (e: RuntimeExecutionException) {
        e.printStackTrace()
    }
}
