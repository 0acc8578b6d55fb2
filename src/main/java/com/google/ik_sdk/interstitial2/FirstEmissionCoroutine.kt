/*
 * Suspends until the flow emits true and returns it; false emissions are skipped.
 */
package com.google.ik_sdk.interstitial2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

suspend fun MutableSharedFlow<Boolean>.awaitFirstEmission(): Boolean {
    return first { it }
}
