/*
 * Stores and reads PNG images in a bitmaps folder inside the app cache directory; the file name is
 * the only key.
 */
package cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Instruction images kept in the app's cache folder. The file name alone is the key: callers pass
 * the storage path to exists/load but the download URL to save, so the first argument takes no part.
 */
object BitmapCache {

    private fun file(context: Context, filename: String) = File(File(context.cacheDir, "bitmaps"), filename)

    /**
     * isFile is false both when nothing is stored and when a directory has that name.
     */
    fun exists(path: String, context: Context, filename: String): Boolean = file(context, filename).isFile

    fun load(path: String, context: Context, filename: String): Bitmap? =
        BitmapFactory.decodeFile(file(context, filename).path)

    fun save(url: String, bitmap: Bitmap, context: Context, filename: String) {
        val file = file(context, filename)
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value 100 does not change the output; use closes the
        // stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
