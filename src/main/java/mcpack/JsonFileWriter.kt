/*
 * Serializes a JSONObject to text and writes it to a file named fileName in the app's external
 * files directory, returning that file, or null when an IOException occurs.
 */
package mcpack

import android.content.Context

import java.io.File
import java.io.FileWriter
import java.io.IOException

import org.json.JSONObject

object JsonFileWriter {
    fun writeJsonFile(context: Context, fileName: String?, jsonObject: JSONObject): File? {
        var file: File? = null
        try {
            val json = jsonObject.toString()
            file = File(context.getExternalFilesDir(null), fileName)
            FileWriter(file).use { fileWriter -> fileWriter.write(json) }
        } catch (e: IOException) {
            e.printStackTrace()
            file = null
        }
        return file
    }
}
