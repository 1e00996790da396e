/*
 * Builds relative paths to the JSON data files. Each file has two forms: a plain path under
 * dataPath, and a form under the percent-encoded path with an `alt=media` query. For example,
 * "addons" gives "/master/data/addons.json" and "master%2Fdata%2Faddons.json?alt=media". The class
 * also holds a fixed whitelist of module names.
 */
package com.draleza.project.commons

object DataUrls {
    private var emptyStringOne = ""
    private var emptyStringTwo = ""
    private var emptyStringThree = ""
    private var emptyStringFour = ""
    private var dataPath = "/master/data/"
    private var encodedDataPath = "master%2Fdata%2F"
    /**
     * Plain `val`s are computed once, when the object is first initialised, from the private vars
     * above; `bestUrl`, `masterNewMediaUrl` and `bestMediaUrl` instead use getters that rebuild
     * the string on every read.
     */
    val mapsUrl = "$dataPath${emptyStringTwo}${"maps"}.json"
    val mapsMediaUrl = "$encodedDataPath${emptyStringOne}${"maps"}.json?alt=media"
    val addonsUrl = "$dataPath${"addons"}.json"
    val addonsMediaUrl = "$encodedDataPath${"addons"}.json?alt=media"
    val serversUrl = "$dataPath${"servers"}.json"
    val serversMediaUrl = "$encodedDataPath${"servers"}.json?alt=media"
    val skinsPackUrl = "$dataPath${"skinsmcpack"}.json"
    val skinsPackMediaUrl = "$encodedDataPath${"skinsmcpack"}.json?alt=media"
    val bestUrl: String
        get() = "$dataPath${emptyStringTwo}${"best"}.json"
    val texturesUrl = "$dataPath${"textures"}.json"
    val texturesMediaUrl = "$encodedDataPath${"textures"}.json?alt=media"
    val masterNewMediaUrl
        get() = "$encodedDataPath${emptyStringFour}masternew.json?alt=media"
    val bestMediaUrl: String
        get() = "$encodedDataPath${emptyStringThree}${"best"}.json?alt=media"
    val modsUrl = "$dataPath${"mods"}.json"
    val modsMediaUrl = "$encodedDataPath${"mods"}.json?alt=media"
    val seedsUrl = "$dataPath${"seeds"}.json"
    val seedsMediaUrl = "$encodedDataPath${"seeds"}.json?alt=media"
    val packsUrl = "$dataPath${"packs"}.json"
    val packsMediaUrl = "$encodedDataPath${"packs"}.json?alt=media"

    /**
     * An exact, case-sensitive match against seven names, so "maps" or " Maps" returns false.
     */
    fun isValidModule(module: String): Boolean {
        return when (module) {
            "Maps" -> true
            "Servers" -> true
            "Skins" -> true
            "Textures" -> true
            "Buildings" -> true
            "Addons" -> true
            "dCategory" -> true
            else -> false
        }
    }
}
