/*
 * Builds a CraftGuideModel from one JSON object for Gson. Scalar keys are read as strings, and
 * missing or null values fall back to "". image_link, translations, craft-scheme and
 * smelting-scheme are parsed into collections inside try blocks that catch NullPointerException,
 * so a missing key leaves that model field at its default. A null input returns a model with every
 * field left at its default.
 */
package com.draleza.project.core.models.craftGuide

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CraftGuideDeserializer : JsonDeserializer<CraftGuideModel> {
    /**
     * asJsonObject throws IllegalStateException for a non-object element, such as an array; this
     * method does not catch it.
     */
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): CraftGuideModel {
        var jsonObject = json?.asJsonObject

        // A plain Gson is used instead of the context, so adapters registered on the outer Gson
        // instance are not applied to these fields.
        var gson = Gson()

        val data = CraftGuideModel()
        if (jsonObject != null) {

            // fromJson returns null for a missing key or a JSON null, so the Elvis operator stores
            // "" in either case.
            data.id = gson.fromJson(jsonObject.get("id"), String::class.java) ?: ""
            data.file_link =
                gson.fromJson(jsonObject.get("file_link"), String::class.java) ?: ""
            data.description =
                gson.fromJson(jsonObject.get("description"), String::class.java) ?: ""
            data.name = gson.fromJson(jsonObject.get("name"), String::class.java) ?: ""
            data.blocks = gson.fromJson(jsonObject.get("blocks"), String::class.java) ?: ""

            data.mobs = gson.fromJson(jsonObject.get("mobs"), String::class.java) ?: ""

            data.category =
                gson.fromJson(jsonObject.get("category"), String::class.java) ?: ""
            // From here, most keys in the JSON use hyphens, such as "item-id", while the model's
            // properties use underscores.
            data.item_id = gson.fromJson(jsonObject.get("item-id"), String::class.java) ?: ""
            data.description_es =
                gson.fromJson(jsonObject.get("description-es"), String::class.java) ?: ""
            data.description_ar =
                gson.fromJson(jsonObject.get("description-ar"), String::class.java) ?: ""
            data.description_ru =
                gson.fromJson(jsonObject.get("description-ru"), String::class.java) ?: ""
            data.description_pt =
                gson.fromJson(jsonObject.get("description-pt"), String::class.java) ?: ""
            data.description_id =
                gson.fromJson(jsonObject.get("description-id"), String::class.java) ?: ""
            data.description_vi =
                gson.fromJson(jsonObject.get("description-vi"), String::class.java) ?: ""
            data.description_th =
                gson.fromJson(jsonObject.get("description-th"), String::class.java) ?: ""
            data.description_tr =
                gson.fromJson(jsonObject.get("description-tr"), String::class.java) ?: ""
            data.description_ko =
                gson.fromJson(jsonObject.get("description-ko"), String::class.java) ?: ""
            data.description_de =
                gson.fromJson(jsonObject.get("description-de"), String::class.java) ?: ""
            // The JSON key is "description-jp", but its value goes into description_ja.
            data.description_ja =
                gson.fromJson(jsonObject.get("description-jp"), String::class.java) ?: ""
            data.description_nl =
                gson.fromJson(jsonObject.get("description-nl"), String::class.java) ?: ""
            data.description_fr =
                gson.fromJson(jsonObject.get("description-fr"), String::class.java) ?: ""
            data.description_pl =
                gson.fromJson(jsonObject.get("description-pl"), String::class.java) ?: ""
            // Numbers are read as text by Gson's string reading, so "quantity": 3 becomes "3".
            data.quantity = gson.fromJson(jsonObject.get("quantity"), String::class.java) ?: ""
            data.used_to = gson.fromJson(jsonObject.get("used-to"), String::class.java) ?: ""
            data.achievements =
                gson.fromJson(jsonObject.get("achievements"), String::class.java) ?: ""
            data.health = gson.fromJson(jsonObject.get("health"), String::class.java) ?: ""
            data.drop = gson.fromJson(jsonObject.get("drop"), String::class.java) ?: ""
            data.spawn = gson.fromJson(jsonObject.get("spawn"), String::class.java) ?: ""
            data.experience =
                gson.fromJson(jsonObject.get("experience"), String::class.java) ?: ""

            // image_link may be either an array of strings or a single string
            try {
                var imageLinkList: ArrayList<String> = ArrayList()

                // If image_link is missing, get returns null and isJsonArray throws
                // NullPointerException, which the catch below swallows. Given "a.png", the field
                // becomes ["a.png"]; given ["a.png","b.png"], it becomes a two-element list.
                if (jsonObject.get("image_link").isJsonArray) {
                    val imageLinkDeserialize = gson.fromJson<Any>(
                        jsonObject.get("image_link"),
                        object : TypeToken<List<String>>() {}.type
                    )
                    // Gson builds a List type as an ArrayList, which is why this cast succeeds.
                    imageLinkList = imageLinkDeserialize as ArrayList<String>
                } else {
                    imageLinkList.add(gson.fromJson(jsonObject.get("image_link"), String::class.java).toString())
                }

                data.image_link = imageLinkList

            } catch (_: NullPointerException) {
            }

            try {
                val type = object : TypeToken<Map<String, String>>() {}.type
                // For a missing key, result is null, and the non-null cast on the next line throws
                // NullPointerException. The catch then leaves translations unchanged.
                val result = gson.fromJson<Any>(jsonObject.get("translations"), type)
                data.translations = result as Map<String, String>
            } catch (_: NullPointerException) {
            }

            try {
                val type = object : TypeToken<List<String>>() {}.type
                val result = gson.fromJson<Any>(jsonObject.get("craft-scheme"), type)
                // A missing craft-scheme key fails the same way at this cast, so craft_scheme
                // keeps its default.
                data.craft_scheme = result as List<String>
            } catch (_: NullPointerException) {
            }


            try {
                val type = object : TypeToken<List<String>>() {}.type
                val result = gson.fromJson<Any>(jsonObject.get("smelting-scheme"), type)
                // smelting-scheme is handled exactly like craft-scheme: a missing key leaves
                // smelting_scheme at its default.
                data.smelting_scheme = result as List<String>
            } catch (_: NullPointerException) {
            }

        }

        // Fields whose keys were absent keep the values from CraftGuideModel's constructor.
        return data
    }

}
