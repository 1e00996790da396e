/*
 * Maps a category name, ignoring case, to the string resource id of its display title, and returns
 * 0 for any name it does not know.
 */
package com.draleza.project.commons

import com.draleza.skinsforminecraft.R

object CategoryTitleMapper {

    /**
     * Callers need to check for 0 before resolving the result, because 0 is never a valid Android
     * resource id.
     */
    fun getTitleResId(category: String): Int {
        // The input is lowercased but not trimmed before matching, so "Mods" and "MODS" both match
        // "mods", while " mods" with a leading space falls through to 0. Keys are compared
        // literally, trailing characters included. Several keys share one resource: "minigames"
        // and "mini-games" both give R.string.minigames, while "mini_games" gives the separate
        // R.string.mini_games. "pvp" and "pvp " with a trailing space both give R.string.pvp, and
        // "other," and "other" both give R.string.other.
        return when (category.lowercase()) {
            "minigames", "mini-games" -> R.string.minigames
            "mods" -> R.string.mods
            "skins" -> R.string.skins
            "seeds" -> R.string.seeds
            "boats" -> R.string.boats
            "maps" -> R.string.maps
            "servers" -> R.string.servers
            "textures" -> R.string.textures
            "shaders" -> R.string.shaders
            "packs" -> R.string.packs
            "mobs" -> R.string.mobs
            "items" -> R.string.items
            "weapons" -> R.string.weapons
            "store" -> R.string.coin_shop_page
            "my files" -> R.string.downloaded_files_page
            "settings" -> R.string.settings_page
            "boys" -> R.string.boys
            "girls" -> R.string.girls
            "noobs" -> R.string.noobs
            "skin stealer" -> R.string.skins_stealer
            "creation" -> R.string.creation
            "top" -> R.string.top
            "anime" -> R.string.anime
            "craft guide" -> R.string.craft_guide
            "populars" -> R.string.populars
            "other," -> R.string.other
            "pvp" -> R.string.pvp
            "military" -> R.string.military
            "pvp " -> R.string.pvp
            "16x16" -> R.string._16x16
            "32x32" -> R.string._32x32
            "64x64" -> R.string._64x64
            "factions" -> R.string.factions
            "economy" -> R.string.economy
            "robots" -> R.string.robots
            "monsters" -> R.string.monsters
            "adventure" -> R.string.adventure
            "parkour" -> R.string.parkour
            "creative" -> R.string.creative
            "survival" -> R.string.survival
            "houses" -> R.string.houses
            "castles" -> R.string.castles
            "towers" -> R.string.towers
            "animals" -> R.string.animals
            "buildings" -> R.string.buildings
            "skyblock" -> R.string.skyblock
            "prison" -> R.string.prison
            "smelting" -> R.string.smelting
            "vehicles" -> R.string.vehicles
            "biomes" -> R.string.biomes
            "crafting" -> R.string.crafting
            "achievements" -> R.string.achievements
            "mini_games" -> R.string.mini_games
            "addons" -> R.string.addons
            "other" -> R.string.other
            else -> 0
        }
    }
}
