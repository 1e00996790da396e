/*
 * Serves as both a row in the Room table "items" and an object that Gson maps from JSON, so one
 * instance can be parsed from a response and stored as is. Room generates the integer key on
 * insert while it is null. The JSON "id" string is a separate column with no uniqueness set here.
 * Being Serializable lets the whole object pass through Java serialization.
 */
package com.draleza.project.core.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor field has a default, so the data class also gets a no-argument constructor.
 * Two category columns keep hyphenated names that match their JSON keys instead of the property
 * names.
 */
@Entity(tableName = "items")
data class ItemModel (
    @PrimaryKey(autoGenerate = true) var key: Int? = null,
    // Server data
    @SerializedName("id") var id: String = "",
    @SerializedName("address") var address: String = "",
    @SerializedName("port") var port: String = "",
    // Pages data
    @SerializedName("category") var category: String = "",
    @ColumnInfo(name = "category-ru") @SerializedName("category-ru") var category_ru: String = "",
    @ColumnInfo(name = "category-pt") @SerializedName("category-pt") var category_pt: String = "",
    @SerializedName("file_link") var file_link: String = "",
    @SerializedName("image_link") var image_link: String = "",
    @SerializedName("desc_link") var desc_link: String = "",
    @SerializedName("user_name") var user_name: String = "",
    // Descriptions
    @SerializedName("name") var name: String = "",
    @SerializedName("name_ru") var name_ru: String = "",
    @SerializedName("name_ja") var name_ja: String = "",
    @SerializedName("name_ko") var name_ko: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("description_es") var description_es: String = "",
    @SerializedName("description_ar") var description_ar: String = "",
    @SerializedName("description_ru") var description_ru: String = "",
    @SerializedName("description_pt") var description_pt: String = "",
    @SerializedName("description_id") var description_id: String = "",
    @SerializedName("description_vi") var description_vi: String = "",
    @SerializedName("description_th") var description_th: String = "",
    @SerializedName("description_tr") var description_tr: String = "",
    @SerializedName("description_ko") var description_ko: String = "",
    @SerializedName("description_de") var description_de: String = "",
    @SerializedName("description_ja") var description_ja: String = "",
    @SerializedName("description_nl") var description_nl: String = "",
    @SerializedName("description_fr") var description_fr: String = "",
    @SerializedName("description_pl") var description_pl: String = "",
    @SerializedName("price") var price: Int = 0,
    @SerializedName("count") var count: Int = 0,
    @SerializedName("version") var version: String = ""
) : Serializable {
    // Room skips this field, so an item read from the database leaves it unset, and reading it
    // then throws UninitializedPropertyAccessException. The same holds when the JSON has no
    // "versions" key. Because it sits outside the constructor, equals, hashCode, copy and toString
    // ignore it.
    @Ignore @SerializedName("versions") lateinit var versions: List<String>
}
