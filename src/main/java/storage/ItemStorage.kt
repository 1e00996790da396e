/*
 * Writes an item list as Gson JSON to files/items/<hash of the URL>.json, creating the folder
 * first; saving for the same URL overwrites the earlier file.
 */
package storage

import android.content.Context
import com.draleza.project.core.models.ItemModel
import com.google.gson.Gson
import java.io.File

/** Item lists downloaded from the data server, kept in app storage by their request URL. */
object ItemStorage {
    fun saveItems(items: List<ItemModel>, url: String, context: Context) {
        val dir = File(context.filesDir, "items").apply { mkdirs() }
        File(dir, url.hashCode().toString() + ".json").writeText(Gson().toJson(items))
    }
}
