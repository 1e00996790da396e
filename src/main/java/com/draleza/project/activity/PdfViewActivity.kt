/*
 * Shows the first pages of a PDF whose address arrives in the intent's "url" extra. loadPdf either
 * reuses the cached copy or downloads to that same path, and both routes end in setUpFile.
 * setUpFile renders up to three pages into bitmaps on a background coroutine, then switches to the
 * main thread, where showPages hands them to PageAdapter. PageAdapter shows each bitmap in a
 * zoomable image row of a RecyclerView. The activity-wide scope is cancelled in onDestroy, which
 * ends any rendering still in flight.
 */
package com.draleza.project.activity

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.PdfViewBinding
import com.draleza.project.commons.ToastHelper
import com.draleza.skinsforminecraft.R
import com.otaliastudios.zoom.ZoomImageView
import downloader.DownloadListener
import downloader.DownloadTask
import downloader.Downloader
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfViewActivity : AppCompatActivity() {

    private lateinit var binding: PdfViewBinding
    /**
     * Runs on Dispatchers.Default, so any view work launched here must switch to Dispatchers.Main
     * first.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a "url" extra nothing is loaded and the progress indicator stays visible.
        val url = intent.extras?.getString("url")
        url?.let { loadPdf(it) }
    }

    private fun loadPdf(url: String) {
        // The document is cached under a fixed name in the app's private "pdf" directory
        val filePath = getPdfDirectory() + "/1.pdf"

        // The cached file is reused only on API 21 and up, where PdfRenderer exists; otherwise the
        // download branch runs, and its completion renders only on those versions too.
        if (File(filePath).exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setUpFile(filePath)
        } else {
            // Setup is repeated before each getInstance call, on every load that reaches this
            // branch.
            Downloader.setup(this)
            val task = Downloader.getInstance()
                .create(url)
                .setPath(filePath)

            // Only completed and error react; the progress-style callbacks are left empty.
            task.setListener(object : DownloadListener() {
                override fun completed(task: DownloadTask) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setUpFile(filePath)
                    }
                }

                override fun paused(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}

                override fun pending(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}

                override fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}

                override fun warn(task: DownloadTask) {}

                // Failures are logged and shown; the progress indicator stays up.
                override fun error(task: DownloadTask, e: Throwable?) {
                    e?.printStackTrace()
                    ToastHelper.showToast(this@PdfViewActivity, R.string.error)
                }

                override fun blockComplete(task: DownloadTask) {
                    super.blockComplete(task)
                }
            }).start()
        }
    }

    private fun getPdfDirectory(): String {
        // getDir creates the directory when it does not exist yet and returns it with private
        // mode.
        return ContextWrapper(applicationContext).getDir("pdf", MODE_PRIVATE).absolutePath
    }

    private fun setUpFile(path: String) {
        // The descriptor is opened on the calling thread and handed to PdfRenderer, which owns it
        // once constructed.
        val pdf = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
        // Hidden before rendering starts, so the screen stays empty until showPages fills the
        // list.
        binding.progress.visibility = View.GONE
        scope.launch {
            // Pages are rendered into three preallocated bitmaps
            val width = 1072
            val height = 1516
            val bitmapList = arrayListOf<Bitmap>(
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            )

            val renderer: PdfRenderer
            try {
                // An IOException here means the file could not be read as a PDF; the renderer
                // never took the descriptor, so it is closed by hand and the toast is posted on
                // the main thread.
                renderer = PdfRenderer(pdf)
            } catch (e: IOException) {
                pdf.close()
                withContext(Dispatchers.Main) {
                    ToastHelper.showToast(this@PdfViewActivity, R.string.error)
                }
                return@launch
            }

            // A ten-page file renders only pages 0–2; a two-page file fills bitmaps 0 and 1 while
            // the third stays blank but is still passed to the adapter.
            for (i in 0 until minOf(renderer.pageCount, bitmapList.size)) {
                val page: PdfRenderer.Page = renderer.openPage(i)
                // Null clip and transform make the page scale to fill the whole bitmap.
                page.render(bitmapList[i], null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                // PdfRenderer allows only one open page at a time, so each page must be closed
                // before the next openPage.
                page.close()
            }
            // Closes the file descriptor too.
            renderer.close()
            // RecyclerView may only be touched on the UI thread.
            withContext(Dispatchers.Main) {
                showPages(bitmapList)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending render before its main-thread step can reach the destroyed
        // views.
        scope.cancel()
    }

    private fun showPages(list: List<Bitmap>) {
        binding.pages.layoutManager = LinearLayoutManager(this)
        binding.pages.setHasFixedSize(true)
        val adapter = PageAdapter(list)
        binding.pages.adapter = adapter
    }

    /**
     * One row per bitmap; the list is held as passed in, and binding only sets that bitmap on the
     * row's ZoomImageView.
     */
    class PageAdapter(bitmapList: List<Bitmap>) :
        RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

        private val bitmaps: List<Bitmap> = bitmapList
        private val scope = CoroutineScope(Dispatchers.Default)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pdf_page_item, parent, false)
            return PageViewHolder(view)
        }

        override fun getItemCount(): Int {
            return bitmaps.size
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val bitmap = bitmaps[position]
            holder.pageView.setImageBitmap(bitmap)
        }

        class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val pageView: ZoomImageView = view.findViewById(R.id.page)
        }


    }
}
