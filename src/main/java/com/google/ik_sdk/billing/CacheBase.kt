/*
 * Gives the billing caches a key prefix; for example, package a.b gives "a.b_preferences".
 */
package com.google.ik_sdk.billing

import android.content.Context

/** Base of the billing caches: their DataStore keys start with the app's package name. */
internal abstract class CacheBase(private val context: Context) {
    fun getPreferencesBaseKey(): String = context.packageName + "_preferences"
}
