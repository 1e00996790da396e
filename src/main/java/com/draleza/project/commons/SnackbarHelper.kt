package com.draleza.project.commons

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {
    fun showSnackbar(view: View, text: Int, length: Int, actionTextRes: Int, retryTask: () -> Unit,
                     anchorView: Boolean) {
        // retryTask runs on each tap of the action. anchorView only decides whether view is also
        // passed to O; the snackbar is shown either way.
        val snackbar = Snackbar.g0(view, text, length)
            .j0(actionTextRes) { retryTask.invoke() }
        if (anchorView) {
            snackbar.O(view)
        }
        snackbar.T()
    }
}
