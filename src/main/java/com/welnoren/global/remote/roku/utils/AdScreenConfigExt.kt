/*
 * Keeps one process-wide parsed ad screen config and looks up screens by exact name.
 */
package com.welnoren.global.remote.roku.utils

import com.google.gson.Gson

object AdScreenConfigExt {
    @JvmField
    var adScreen: AdScreenConfig? = null
    /**
     * Replaces the stored config on each call; malformed JSON makes Gson throw and leaves the
     * previous value in place.
     */
    fun parseAdScreenConfig(json: String) {
        adScreen = Gson().fromJson(json, AdScreenConfig::class.java)
    }

    /**
     * Returns null if nothing has been parsed yet or no name matches; when names repeat, the first
     * match wins.
     */
    fun findScreen(screenName: String): AdScreen? {
        return adScreen?.screens?.firstOrNull {
            it.screen == screenName
        }
    }
}
