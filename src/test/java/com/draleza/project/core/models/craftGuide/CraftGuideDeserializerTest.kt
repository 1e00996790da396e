/*
 * Builds a Gson that uses CraftGuideDeserializer for CraftGuideModel and checks where JSON keys
 * land. Hyphenated keys fill underscored fields, and "description-jp" fills description_ja. The
 * second test covers the lenient cases: a lone image string and lists that are absent.
 */
package com.draleza.project.core.models.craftGuide

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class CraftGuideDeserializerTest {
    private val gson = GsonBuilder().registerTypeAdapter(CraftGuideModel::class.java, CraftGuideDeserializer()).create()
    private fun parse(json: String) = gson.fromJson(json, CraftGuideModel::class.java)

    @Test
    fun fillsTheModelFromJson() {
        val m = parse("""{"id":"door","name":"Spruce Door","item-id":"427","description-jp":"ja","used-to":"open",
            "mobs":null,"image_link":["a.png","b.png"],"translations":{"ru":"Dver"},
            "craft-scheme":["p","p",""],"smelting-scheme":["log","coal"]}""")
        assertEquals(listOf("door", "Spruce Door", "427", "ja", "open"), listOf(m.id, m.name, m.item_id, m.description_ja, m.used_to))
        // A JSON null (mobs) and a missing key (description, description_es) both come out as an
        // empty string, not null.
        assertEquals(listOf("", "", ""), listOf(m.mobs, m.description, m.description_es))
        assertEquals(listOf("a.png", "b.png"), m.image_link)
        assertEquals(mapOf("ru" to "Dver"), m.translations)
        assertEquals(listOf("p", "p", ""), m.craft_scheme)
        assertEquals(listOf("log", "coal"), m.smelting_scheme)
    }

    @Test
    fun singleImageLinkBecomesAListAndAbsentListsStayEmpty() {
        // image_link given as a plain string rather than an array still yields a one-element list.
        val m = parse("""{"image_link":"one.png"}""")
        assertEquals(listOf("one.png"), m.image_link)
        assertEquals(listOf(emptyMap<String, String>(), emptyList<String>(), emptyList<String>()),
            listOf(m.translations, m.craft_scheme, m.smelting_scheme))
        // With no image_link at all the list is empty rather than null.
        assertEquals(emptyList<String>(), parse("{}").image_link)
    }
}
