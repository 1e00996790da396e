/*
 * Streams one URL to disk on a new thread for each start call. Each event goes through the
 * listener on the main-thread handler. setPath and setListener must come before start: the thread
 * reads path once as it begins and reads the listener at every event. The events run as pending,
 * one progress per read, then blockComplete on the worker and completed on the main thread, or
 * error at the first failure.
 */
package downloader

import android.os.Handler
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * One download of url to path. The body goes to "<path>.temp" first and is renamed when
 * complete, so a failed download never leaves a partial file at path.
 */
class DownloadTask internal constructor(private val url: String, private val mainHandler: Handler) {
    private var path = ""
    private var listener: DownloadListener? = null

    fun setPath(path: String): DownloadTask {
        this.path = path
        return this
    }

    fun setListener(listener: DownloadListener): DownloadTask {
        this.listener = listener
        return this
    }

    fun start() {
        // Each start call spawns its own thread, and that thread does all network and file work.
        thread(name = "download") {
            val target = File(path)
            val temp = File("$path.temp")
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    // Any status but 200 fails, 204 and 206 included, and the thrown IOException
                    // leads to the catch below.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        throw IOException("HTTP ${connection.responseCode} for $url")
                    }
                    // contentLength is -1 when the length is unknown, and listeners receive that
                    // -1 as totalBytes in every pending and progress call.
                    val total = connection.contentLength
                    post { pending(this@DownloadTask, 0, total) }
                    var soFar = 0
                    connection.inputStream.use { input ->
                        temp.outputStream().use { output ->
                            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                soFar += read
                                // The copy fixes this read's count for the posted lambda. A lambda
                                // that captured soFar itself would read it when it runs and could
                                // report a later, larger value.
                                val done = soFar
                                // One post per read: with the 8 KiB default buffer, a 1 MiB body
                                // yields at least 128 progress calls, and more if reads return
                                // short.
                                post { progress(this@DownloadTask, done, total) }
                            }
                        }
                    }
                } finally {
                    // Runs on both success and failure, so the connection is released before the
                    // rename or the catch.
                    connection.disconnect()
                }
                if (!temp.renameTo(target)) throw IOException("cannot move the download to $path")
                // Called directly on the worker thread, so it returns before completed is even
                // queued.
                listener?.blockComplete(this)
                post { completed(this@DownloadTask) }
            } catch (e: Exception) {
                // Removing the temp file here means a failed download leaves no leftover temp file
                // behind.
                temp.delete()
                post { error(this@DownloadTask, e) }
            }
        }
    }

    private fun post(call: DownloadListener.() -> Unit) {
        // The listener is read when the event is posted; if none is set, the event is dropped
        // without error.
        val listener = listener ?: return
        mainHandler.post { listener.call() }
    }
}
