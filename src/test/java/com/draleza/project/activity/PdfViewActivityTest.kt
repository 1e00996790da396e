/*
 * Drives PdfViewActivity under Robolectric against a local DataServer, starting it from an intent
 * with a url extra and then checking the progress view and the file kept in the private pdf
 * directory. The first test downloads the file and compares the stored bytes with the served ones.
 * It then stops the server and reopens the same url. The second test asks for a missing file and
 * expects no stored file and a progress view still showing.
 */
package com.draleza.project.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import com.draleza.project.commons.DialogHost.idleUntil
import com.draleza.skinsforminecraft.R
import dataserver.DataServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfViewActivityTest {
    /**
     * Each test gets a fresh instance and so its own server, which stop() shuts down.
     */
    private val server = DataServer.start()

    @After
    fun stop() = server.stop()

    private fun open(url: String): PdfViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PdfViewActivity::class.java).putExtra("url", url)
        return Robolectric.buildActivity(PdfViewActivity::class.java, intent).setup().get()
    }

    /**
     * The path where the download is expected to be stored; it is checked after both success and
     * failure.
     */
    private fun cached(context: Context) = File(context.getDir("pdf", Context.MODE_PRIVATE), "1.pdf")

    @Test
    fun downloadsOnceThenOpensTheCachedFile() {
        val url = server.url + "docs%2Fsample.pdf?alt=media"
        val first = open(url)
        val progress = first.findViewById<View>(R.id.progress)
        assertTrue(idleUntil { progress.visibility == View.GONE })
        assertArrayEquals(File("stubs/data/docs/sample.pdf").readBytes(), cached(first).readBytes())
        // Robolectric's PdfRenderer (SDK 35) cannot open files, so only the page list is checked
        val page = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val holder = PdfViewActivity.PageAdapter(listOf(page))
            .run { onCreateViewHolder(FrameLayout(first), 0).also { onBindViewHolder(it, 0) } }
        assertSame(page, (holder.pageView.drawable as BitmapDrawable).bitmap)

        // With the server down, the reopened page can only hide its progress by using the stored
        // file. The check runs right after setup, with no idling.
        server.stop()
        assertEquals(View.GONE, open(url).findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun aFailedDownloadLeavesTheProgressShowing() {
        val page = open(server.url + "docs%2Fmissing.pdf?alt=media")
        // The condition never holds, so the looper is idled all 100 rounds, about 3 s of 30 ms
        // sleeps, giving the failed request time to settle.
        idleUntil { false }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.progress).visibility)
        assertFalse(cached(page).exists())
    }
}
