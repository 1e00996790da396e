/*
 * Enqueues an item request for the task's resolved URI, with DescriptionCallback handling the
 * reply. If the task failed, reading its result throws RuntimeExecutionException, which is only
 * printed.
 */
package com.draleza.project.viewmodel

import android.net.Uri

import com.google.android.gms.tasks.RuntimeExecutionException

import network.ApiClient

import com.google.android.gms.tasks.Task

internal fun ItemViewModel.loadDescription(task: Task<Uri>) {
    try {
        ApiClient.getService().getItem(task.result.toString()).enqueue(DescriptionCallback(this))
    } catch (e: RuntimeExecutionException) {
        e.printStackTrace()
    }
}
