/*
 * Shows a Material alert dialog with a title, a message and a single OK button, and picks a light
 * or dark background drawable from the activity's current night mode.
 */
package com.draleza.project.commons

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import com.draleza.skinsforminecraft.R

object AlertDialogHelper {
    fun showAlertDialog(
        activity: Activity,
        title: String,
        message: String,
    ) {
        // Masking leaves only the night-mode bits of uiMode, so the `when` below compares against
        // the night constants alone.
        val nightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val background = when (nightMode) {
            // Only UI_MODE_NIGHT_YES picks the dark drawable; undefined, no and any other value
            // fall back to light.
            Configuration.UI_MODE_NIGHT_UNDEFINED -> { activity.resources.getDrawable(R.drawable.dialog_background_light) }
            Configuration.UI_MODE_NIGHT_NO -> { activity.resources.getDrawable(R.drawable.dialog_background_light) }
            Configuration.UI_MODE_NIGHT_YES -> { activity.resources.getDrawable(R.drawable.dialog_background_dark) }
            else -> { activity.resources.getDrawable(R.drawable.dialog_background_light) }
        }
        val alertDialog: Dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, R.style.Theme_Dialog_Alert)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok_button, null)
            .setBackground(background)
            .setCancelable(false)
            .create()
        alertDialog.show()
    }
}
