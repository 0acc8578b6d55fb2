/*
 * Predicate for map entries that keeps only entries whose value is non-null.
 */
package com.google.ik_sdk.config

internal object NonNullEntryFilter : (MutableMap.MutableEntry<*, *>) -> Boolean {
    override fun invoke(entry: MutableMap.MutableEntry<*, *>): Boolean =
        entry.value != null
}
