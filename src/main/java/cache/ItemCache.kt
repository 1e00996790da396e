/*
 * Writes item lists as JSON with Gson and reads them back as ArrayList<ItemModel>, one cache file
 * per key.
 */
package cache

import android.content.Context
import com.draleza.project.core.models.ItemModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/** Item lists kept in the app's cache folder, one file per key (a request URL). */
object ItemCache {
    /**
     * Keeps the generic element type, so Gson rebuilds ItemModel objects rather than plain maps.
     */
    private val type = object : TypeToken<ArrayList<ItemModel>>() {}.type

    /**
     * The name comes from the key's hashCode, which may be negative: a hash of -42 gives
     * items--42.json.
     */
    private fun file(key: String, context: Context) = File(context.cacheDir, "items-" + key.hashCode() + ".json")

    fun save(items: ArrayList<ItemModel>, key: String, context: Context) =
        file(key, context).writeText(Gson().toJson(items))

    /** The stored list, or defaultValue when nothing is stored under key. */
    fun load(key: String, context: Context, defaultValue: ArrayList<ItemModel>?): ArrayList<ItemModel>? {
        val file = file(key, context)
        return if (file.exists()) Gson().fromJson(file.readText(), type) else defaultValue
    }
}
