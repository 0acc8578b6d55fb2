/*
 * Runs CacheDataLoader(context).load() on the IO dispatcher and suspends the caller until it
 * finishes.
 */
package com.google.ik_sdk.config

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContextInitCoroutine(private val context: Context) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { CacheDataLoader(context).load() }
    }
}
