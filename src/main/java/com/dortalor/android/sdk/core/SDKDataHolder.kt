/*
 * Converts JSON strings into objects with one shared Gson instance. Every read first checks that
 * the string is a JSON object or array, so blank, scalar or malformed text gives null instead of
 * throwing. The Sdk-named reads only forward to the plain ones. FFun and getDefaultString give
 * fixed results whatever they are asked, so callers fall back to their own defaults.
 */
package com.dortalor.android.sdk.core

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * Reads the SDK's config values. Plain JSON (what the config service returns) is parsed as its
 * callers expect; the SDK's hidden values are not decoded here: they give nothing back (null or
 * empty), and the callers' defaults run.
 */
class SDKDataHolder {
    companion object {
        private val gson = Gson()

        /**
         * A bare JSON primitive such as 5 or "text" parses but is rejected, since only an object
         * or an array passes.
         */
        private fun isPlainJson(data: String?): Boolean =
            !data.isNullOrBlank() && runCatching { JsonParser.parseString(data) }.getOrNull()?.let {
                it.isJsonObject || it.isJsonArray
            } == true

        /**
         * Gson errors, such as a type mismatch, are caught here too and give null.
         */
        fun <T> getObject(data: String?, cls: Class<T>): T? =
            if (isPlainJson(data)) runCatching { gson.fromJson(data, cls) }.getOrNull() else null

        fun getObject(data: String?, type: Type): Any? =
            if (isPlainJson(data)) runCatching { gson.fromJson<Any>(data, type) }.getOrNull() else null

        /** SDK config value: parsed when it is plain JSON, nothing for a hidden value. */
        fun <T> getObjectSdk(data: String?, cls: Class<T>): T? = getObject(data, cls)

        fun getObjectSdk(data: String?, type: Type): Any? = getObject(data, type)

        /** Hidden default strings are not decoded. */
        @Suppress("UNUSED_PARAMETER")
        fun getDefaultString(data: String?): String? = null
    }

    /** Hidden payload key names: nothing is given back, so lookups by them find nothing. */
    object FFun {
        fun aKey(): String = ""
        fun bKey(): String = ""
        fun cKey(): String = ""
        fun dKey(): String = ""
        fun getCTtKey(): String? = null
        fun getCImKey(): String? = null
        fun getCBtTtKey(): String? = null
        fun getCBdKey(): String? = null
        fun getCTClKey(): String? = null
        fun getCBtClKey(): String? = null
        fun getCBgClKey(): String? = null
        fun getCActDKey(): String? = null
        fun getCActCLNKey(): String? = null
        fun getCFlag(): String? = null
        fun transContainerKey(): String = ""
        fun closeActionKey(): String = ""
        /**
         * The value is ignored, and the caller's default is returned unchanged.
         */
        fun isFiltered(value: String?, default: Boolean): Boolean = default
    }
}
