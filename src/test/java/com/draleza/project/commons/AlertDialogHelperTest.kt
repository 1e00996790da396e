/*
 * Shows AlertDialogHelper's alert over the ItemActivity started by DialogHost, then checks the
 * title, the message and an OK positive button. It then reads the window background, an
 * InsetDrawable wrapping a GradientDrawable, whose solid colour is expected to be opaque white by
 * day and 0xFF2B2B2B under the night qualifier.
 */
package com.draleza.project.commons

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlertDialogHelperTest {
    /** Shows the alert over the item page and returns the colour of its background. */
    private fun showAndGetBackground(): Int {
        AlertDialogHelper.showAlertDialog(DialogHost.start(), "Update", "A new version is ready")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Update", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("A new version is ready", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // The casts fail the test if the background is built any other way. defaultColor is the
        // colour of the drawable's ColorStateList in its default state.
        val inset = dialog.window!!.decorView.background as InsetDrawable
        return (inset.drawable as GradientDrawable).color!!.defaultColor
    }

    @Test
    fun dayUsesTheLightBackground() = assertEquals(0xFFFFFFFF.toInt(), showAndGetBackground())

    @Test
    @Config(qualifiers = "night")
    fun nightUsesTheDarkBackground() = assertEquals(0xFF2B2B2B.toInt(), showAndGetBackground())
}
