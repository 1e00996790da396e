/*
 * Moves the blocking BitmapDownloader call onto the IO dispatcher, so callers can suspend on the
 * main thread.
 */
package network

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a picture by URL from a coroutine; null when it cannot be had. */
object BitmapLoader {
    suspend fun load(url: String): Bitmap? = withContext(Dispatchers.IO) { BitmapDownloader.download(url) }
}
