/*
 * Keeps one instance for the whole process, which setup creates and getInstance returns. Every
 * task it creates shares one handler bound to the main looper.
 */
package downloader

import android.content.Context
import android.os.Handler

/**
 * Downloads files over HTTP, each on its own background thread, and reports to the listener on
 * the main thread (the API shape of FileDownloader: setup, getInstance().create(url)).
 */
class Downloader private constructor(private val mainHandler: Handler) {

    fun create(url: String): DownloadTask = DownloadTask(url, mainHandler)

    companion object {
        private var instance: Downloader? = null

        @JvmStatic
        fun setup(context: Context) {
            // Each setup call builds a new instance and replaces the previous one.
            instance = Downloader(Handler(context.mainLooper))
        }

        @JvmStatic
        fun getInstance(): Downloader = instance!!
    }
}
