/*
 * Tests RateAppDialog as offered by ItemActivity.onFileDownloaded, reading the prompt switch
 * through AppPreferences.isShowReviewDialog. A rating of 4 or more opens the store page, turns the
 * prompt off and dismisses the dialog. A lower rating swaps to a feedback form and resets the bar
 * to 0, and a problem_with_app event is logged only once the text is non-empty. Close keeps the
 * prompt on while never-ask turns it off, after which a further download shows nothing.
 */
package com.draleza.project.commons

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.draleza.project.activity.ItemActivity
import com.draleza.project.commons.DialogHost.dialogOf
import com.draleza.skinsforminecraft.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateAppDialogTest {
    private lateinit var page: ItemActivity
    private val promptOn get() = AppPreferences.isShowReviewDialog(page)

    /** A finished download on the item page offers the rating while the prompt is on. */
    private fun open(): Dialog {
        // The page is started once and reused, so later opens within a test use the same activity
        // and preferences.
        if (!::page.isInitialized) page = DialogHost.start()
        page.onFileDownloaded()
        // Idles first so the fragment transaction commits, then requires exactly one
        // RateAppDialog.
        return page.dialogOf<RateAppDialog>()
    }

    @Test
    fun fourOrMoreOpensTheStoreAndTurnsThePromptOff() {
        val dialog = open()
        // Setting the rating in code, with no button click, is enough to start the store intent.
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.draleza.skinsforminecraft", store.dataString)
        assertFalse(promptOn)
        // The dialog's closing is checked only after the looper has been idled.
        DialogHost.idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun lessShowsFeedbackAndEmptyFeedbackIsNotSent() {
        DialogHost.events().clear()
        val dialog = open()
        val ratingBar = dialog.findViewById<RatingBar>(R.id.rating_bar)
        ratingBar.rating = 3f
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.rating_layout).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.feedback_layout).visibility)
        // The bar is cleared to 0 when the feedback form replaces it.
        assertEquals(0f, ratingBar.rating)
        // With the input still empty, send leaves the dialog open and logs no event.
        dialog.findViewById<View>(R.id.send_button).performClick()
        DialogHost.idle()
        assertTrue(dialog.isShowing)
        assertTrue(DialogHost.events().none { it.first == "problem_with_app" })
        dialog.findViewById<EditText>(R.id.feedback_input).setText("More castles")
        dialog.findViewById<View>(R.id.send_button).performClick()
        DialogHost.idle()
        assertEquals("More castles", DialogHost.events().single { it.first == "problem_with_app" }.second.getString("message"))
        assertFalse(dialog.isShowing)
        assertTrue(promptOn)
    }

    @Test
    fun closeDismissesAndNeverTurnsThePromptOff() {
        val first = open()
        first.findViewById<View>(R.id.close_button).performClick()
        DialogHost.idle()
        assertFalse(first.isShowing)
        assertTrue(promptOn)
        val second = open()
        second.findViewById<View>(R.id.never_ask_button).performClick()
        DialogHost.idle()
        assertFalse(second.isShowing)
        assertFalse(promptOn)
        // With the prompt off, another download must attach no RateAppDialog fragment.
        page.onFileDownloaded()
        DialogHost.idle()
        assertTrue(page.supportFragmentManager.fragments.none { it is RateAppDialog })
    }
}
