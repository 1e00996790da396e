/*
 * Checks WebViewActivity's two intent extras through Robolectric's WebView shadow. With url, the
 * address loads as given and the WebView stays invisible behind the progress view until the
 * client's onPageFinished runs. With pdf, the document viewer address is loaded, with the PDF's
 * address percent-encoded into its url parameter.
 */
package com.draleza.project.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.draleza.skinsforminecraft.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private fun open(extra: String, value: String): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra(extra, value)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun loadsTheUrlAndShowsThePageWhenLoadingFinishes() {
        val page = open("url", "http://127.0.0.1:8080/about.html")
        val web = page.findViewById<WebView>(R.id.web_view)
        val progress = page.findViewById<View>(R.id.progress)
        assertEquals("http://127.0.0.1:8080/about.html", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.INVISIBLE, web.visibility)
        // The shadow never finishes a page by itself, so the installed client is called by hand to
        // reach the finished state.
        shadowOf(web).webViewClient.onPageFinished(web, "http://127.0.0.1:8080/about.html")
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, web.visibility)
    }

    @Test
    fun aPdfIsLoadedThroughTheViewerAddressWithItsOwnAddressEncoded() {
        val web = open("pdf", "http://127.0.0.1:8080/docs%2Fsample.pdf?alt=media&token=1").findViewById<WebView>(R.id.web_view)
        // The %2F already in the path is encoded again as %252F, and the ?, & and = become %3F,
        // %26 and %3D. This keeps the whole address in one query value.
        assertEquals("https://docs.google.com/gview?embedded=true&url=http%3A%2F%2F127.0.0.1%3A8080%2Fdocs%252Fsample.pdf%3Falt%3Dmedia%26token%3D1",
            shadowOf(web).lastLoadedUrl)
    }
}
