/*
 * Reads one remote config entry from RemoteConfigManager's cache and splits it into a list of ids.
 */
package com.google.ik_sdk.config

import com.google.gson.Gson

/**
 * The ids listed under a remote config key: a JSON array of strings or a comma-separated text.
 * An absent or unreadable value lists none.
 */
fun fetchStringList(key: String): List<String> {
    val raw = RemoteConfigManager.cache[key]?.getString()?.trim().orEmpty()
    if (raw.isEmpty()) return emptyList()
    if (raw.startsWith("[")) {
        // Malformed JSON gives an empty list; it is not split on commas instead.
        return runCatching { Gson().fromJson(raw, Array<String>::class.java).toList() }.getOrDefault(emptyList())
    }
    // Example: "a, ,b" gives [a, b].
    return raw.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
