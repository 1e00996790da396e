/*
 * Shows a snackbar through SnackbarHelper on the root of a DialogHost page. After idling, it finds
 * the text and action views on the window's decor view. It checks that the text is the connection
 * error message and that one action click runs the retry lambda exactly once.
 */
package com.draleza.project.commons

import android.widget.TextView
import com.draleza.skinsforminecraft.R
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnackbarHelperTest {
    @Test
    fun theActionRunsTheRetryTask() {
        val page = DialogHost.start()
        var retries = 0
        SnackbarHelper.showSnackbar(page.binding.root, R.string.error_connect_message, Snackbar.LENGTH_INDEFINITE,
            R.string.ok_button, { retries++ }, true)
        DialogHost.idle()
        val decor = page.window.decorView
        assertEquals(page.getString(R.string.error_connect_message),
            decor.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        decor.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(1, retries)
    }
}
