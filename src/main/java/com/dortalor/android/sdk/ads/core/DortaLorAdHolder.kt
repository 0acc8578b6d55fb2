/*
 * Holds no state and does no I/O; each call gives the same null whatever payload or type it gets.
 */
package com.dortalor.android.sdk.ads.core

/**
 * The network's payload cipher. Its payloads are hidden data (GUIDE.md, "Hidden data"): nothing is
 * encrypted or decoded here, both calls give nothing back, and the callers' failure paths run
 * (RequestAdsCoroutine reports "encrypt error", DecryptAdCoroutine "decrypt error").
 */
object DortaLorAdHolder {
    fun encryptObject(value: Any?, type: Class<*>): String? = null

    fun <T> getObject(payload: String, type: Class<T>): T? = null
}
