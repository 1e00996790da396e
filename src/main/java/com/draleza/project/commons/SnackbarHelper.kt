package com.draleza.project.commons

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {
    fun showSnackbar(view: View, text: Int, length: Int, actionTextRes: Int, retryTask: () -> Unit,
                     anchorView: Boolean) {
        // retryTask runs on each tap of the action. anchorView only decides whether view is also
        // passed to setAnchorView; the snackbar is shown either way.
        val snackbar = Snackbar.make(view, text, length)
            .setAction(actionTextRes) { retryTask.invoke() }
        if (anchorView) {
            snackbar.setAnchorView(view)
        }
        snackbar.show()
    }
}
