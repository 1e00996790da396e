/*
 * Fetches one image over HttpURLConnection and decodes it.
 */
package network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Blocking HTTP GET of an image; call it off the main thread. Null when the request fails or the
 * answer is not a decodable image.
 */
object BitmapDownloader {

    fun download(url: String): Bitmap? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Only a 200 answer is read; any other status gives null without reading the body, and
            // BitmapFactory gives null for data it cannot decode.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) connection.inputStream.use { BitmapFactory.decodeStream(it) } else null
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        null
    }
}
