package com.draleza.project.core.models.craftGuide

import java.io.Serializable

/** A craft guide entry; CraftGuideDeserializer fills every field from the guide JSON. */
class CraftGuideModel : Serializable {
    var id = ""
    var file_link = ""
    var description = ""
    var name = ""
    var blocks = ""
    var mobs = ""
    var category = ""
    var item_id = ""
    var description_es = ""
    var description_ar = ""
    var description_ru = ""
    var description_pt = ""
    var description_id = ""
    var description_vi = ""
    var description_th = ""
    var description_tr = ""
    var description_ko = ""
    var description_de = ""
    var description_ja = ""
    var description_nl = ""
    var description_fr = ""
    var description_pl = ""
    var quantity = ""
    var used_to = ""
    var achievements = ""
    var health = ""
    var drop = ""
    var spawn = ""
    var experience = ""
    var image_link: List<String> = ArrayList()
    var translations: Map<String, String> = HashMap()
    var craft_scheme: List<String> = ArrayList()
    var smelting_scheme: List<String> = ArrayList()
}
