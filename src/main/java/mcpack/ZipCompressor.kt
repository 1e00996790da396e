/*
 * Packs the files at the given paths into one zip archive in a Skins folder of the app's external
 * files directory and returns the archive. Each file becomes a top-level entry, copied in
 * 2048-byte chunks, and any exception is printed and rethrown.
 */
package mcpack

import android.content.Context
import android.util.Log

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipCompressor {
    private val TAG = ZipCompressor::class.java.simpleName
    fun zipFiles(context: Context, files: List<String>, zipName: String?): File {
        val externalFilesDir: File? = context.getExternalFilesDir(null)
        val dir = File(externalFilesDir, "/Skins/")
        if (!dir.exists()) {
            dir.mkdir()
        }
        // A null zipName gives a file named "null", through Kotlin's nullable toString.
        val zipFile = File(dir, zipName.toString())
        try {
            Log.d("Test", "zipFile: " + zipFile.path)
            val dest = FileOutputStream(zipFile)
            val out = ZipOutputStream(BufferedOutputStream(dest))
            val buffer = ByteArray(2048)
            var count: Int
            for (file in files) {
                Log.v("Compress", "Adding: $file")
                val fi = FileInputStream(file)
                val origin = BufferedInputStream(fi, 2048)
                // The entry name is the text after the last slash, so "/x/Skins/a.png" becomes
                // "a.png", and a path without a slash is used whole.
                val entry = ZipEntry(file.substring(file.lastIndexOf("/") + 1))
                out.putNextEntry(entry)
                while (origin.read(buffer, 0, 2048).also { count = it } != -1) {
                    out.write(buffer, 0, count)
                }
                origin.close()
            }
            out.finish()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return zipFile
    }
}
