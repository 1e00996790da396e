/*
 * Checks ToastHelper.showToast on one page in two cases. A call from a background thread adds one
 * toast with the string's text and centred gravity. A call after page.finish() adds none, so the
 * count stays at before + 1.
 */
package com.draleza.project.commons

import android.view.Gravity
import com.draleza.skinsforminecraft.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ToastHelperTest {
    @Test
    fun showsFromAnyThreadButNotOverAFinishingActivity() {
        val page = DialogHost.start()
        DialogHost.idle()
        // Counting from before rather than from zero keeps the checks true even if starting the
        // page already showed toasts.
        val before = ShadowToast.shownToastCount()
        thread { ToastHelper.showToast(page, R.string.successfully) }.join()
        DialogHost.idle()
        assertEquals(before + 1, ShadowToast.shownToastCount())
        assertEquals("Done successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().gravity)
        page.finish()
        ToastHelper.showToast(page, R.string.error)
        DialogHost.idle()
        assertEquals(before + 1, ShadowToast.shownToastCount())
    }
}
