package com.google.ik_sdk.config2

import android.app.Activity

/** Keeps only entries with a non-null activity. */
object NonNullEntryFilter : (MutableMap.MutableEntry<Class<*>, Activity?>) -> Boolean {
    /**
     * Predicate for ActivityRegistry.filterEntries; drops entries whose activity is null.
     */
    override fun invoke(entry: MutableMap.MutableEntry<Class<*>, Activity?>): Boolean =
        entry.value != null
}
