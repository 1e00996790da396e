/*
 * Packages one skin image into a skin pack archive. createPack writes a manifest and a skins
 * listing as JSON files, then passes their paths and the image path to ZipCompressor.zipFiles and
 * returns the file it gives back. skinName names both the header and the listing, and it sets the
 * texture name the listing points to.
 */
package mcpack

import android.content.Context
import android.util.Log

import java.io.File
import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object McPackBuilder {
    private val TAG = McPackBuilder::class.java.simpleName
    /**
     * Builds the manifest tree: format_version, a header with name, uuid and version, and a
     * modules array holding one skin_pack module.
     */
    private fun createManifest(skinName: String): JSONObject {
        val jsonObject = JSONObject()
        val header = JSONObject()
        val modules = JSONArray()
        val module = JSONObject()
        val version = JSONArray()
        try {
            jsonObject.put("format_version", 1)
            // Создание версии JSON-объекта
            version.put(1)
            // One [1, 0, 0] array instance serves as the version of both the header and the
            // module.
            version.put(0)
            version.put(0)

            // Создание заголовка JSON-объекта
            header.put("name", skinName)
            // Each call generates fresh UUIDs, so the header and module UUIDs differ and every
            // pack gets new ones.
            header.put("uuid", generateUuid())
            header.put("version", version)

            // Создание массива модулей JSON-объекта
            module.put("type", "skin_pack")
            module.put("uuid", generateUuid())
            // Because header and module hold the same JSONArray, any change to it after this point
            // would show in both places.
            module.put("version", version)
            modules.put(module)

            // Добавление заголовка и модулей в JSON-объект
            jsonObject.put("header", header)
            jsonObject.put("modules", modules)
        } catch (e: JSONException) {
            // After printing, the method still returns jsonObject, which may lack header or
            // modules if a put failed before them.
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * Builds a listing with exactly one skin entry; skinName fills both serialize_name and
     * localization_name at the root.
     */
    private fun createSkinsJson(skinName: String, textureName: String): JSONObject {
        val jsonObject = JSONObject()
        val skins = JSONArray()
        val skin = JSONObject()
        try {
            // Создание JSON-объекта для скина
            skin.put("localization_name", "current")
            skin.put("geometry", "geometry.humanoid.custom")
            skin.put("texture", textureName)
            skin.put("type", "free")
            skins.put(skin)

            // Создание JSON-объекта для корневого уровня skins.json
            jsonObject.put("geometry", "skinpacks/skins.json")
            jsonObject.put("serialize_name", skinName)
            jsonObject.put("localization_name", skinName)
            jsonObject.put("skins", skins)
        } catch (e: JSONException) {
            // Same handling as the manifest: the listing is returned with whatever was put before
            // the failure.
            e.printStackTrace()
        }
        return jsonObject
    }

    private fun generateUuid(): String {
        // randomUUID gives a random version 4 UUID, and toString gives its 36-character hyphenated
        // form.
        return UUID.randomUUID().toString()
    }

    /**
     * packName is passed unchanged to zipFiles, and whatever file it returns is the result of this
     * method.
     */
    fun createPack(context: Context, skinName: String, skinFile: File, packName: String): File {
        // Создание manifest.json
        val manifestJson = createManifest(skinName)
        // Because the names are fixed, each call overwrites the previous manifest.json and
        // skins.json in the external files directory.
        val manifestJsonFile = JsonFileWriter.writeJsonFile(context, "manifest.json", manifestJson)!!

        // Создание skins.json
        val skinsJson = createSkinsJson(skinName, "$skinName.png")
        // As with manifest.json above, a null result from writeJsonFile makes !! throw
        // NullPointerException, so no archive is built without both JSON files.
        val skinsJsonFile = JsonFileWriter.writeJsonFile(context, "skins.json", skinsJson)!!

        // Список файлов для архива
        val files = ArrayList<String>()
        // List order sets entry order in the archive. Entries are named by base name, so skinFile
        // must not be called manifest.json or skins.json.
        files.add(manifestJsonFile.path)
        files.add(skinsJsonFile.path)
        // The archive stores skinFile under its own base name, while skins.json references
        // "$skinName.png"; for skinName "Steve" that is "Steve.png".
        files.add(skinFile.path)

        // Вывод имен файлов в логи
        Log.d(TAG, "createPack: manifestJsonFile " + manifestJsonFile.path)
        Log.d(TAG, "createPack: skinsJsonFile " + skinsJsonFile.path)
        Log.d(TAG, "createPack: skinFile " + skinFile.path)

        // Создание ZIP архива
        val packFile = ZipCompressor.zipFiles(context, files, packName)

        // Вернул результат
        return packFile
    }
}
