package com.draleza.project.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.commons.DialogHost.idleUntil
import com.draleza.skinsforminecraft.R
import dataserver.DataServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfViewActivityTest {
    private val server = DataServer.start()

    @After
    fun stop() = server.stop()

    private fun open(url: String): PdfViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PdfViewActivity::class.java).putExtra("url", url)
        return Robolectric.buildActivity(PdfViewActivity::class.java, intent).setup().get()
    }

    private fun cached(context: Context) = File(context.getDir("pdf", Context.MODE_PRIVATE), "1.pdf")

    @Test
    fun downloadsOnceIntoThePdfFolderListsThePagesAndThenOpensTheCachedFile() {
        val first = open(server.url + "docs%2Fsample.pdf?alt=media")
        val progress = first.findViewById<View>(R.id.progress)
        assertTrue(idleUntil { progress.visibility == View.GONE })
        assertArrayEquals(File("stubs/data/docs/sample.pdf").readBytes(), cached(first).readBytes())
        val pages = first.findViewById<RecyclerView>(R.id.pages)
        assertTrue(idleUntil { pages.adapter != null })
        assertEquals(3, pages.adapter!!.itemCount)

        server.stop()
        val again = open(server.url + "docs%2Fsample.pdf?alt=media")
        assertEquals(View.GONE, again.findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun aFailedDownloadLeavesTheProgressShowing() {
        val page = open(server.url + "docs%2Fmissing.pdf?alt=media")
        idleUntil { false }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.progress).visibility)
        assertFalse(cached(page).exists())
    }
}
