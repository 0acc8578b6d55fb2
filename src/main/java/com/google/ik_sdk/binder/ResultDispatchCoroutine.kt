/*
 * Awaits the load manager's ad availability check and passes the result to the callback.
 */
package com.google.ik_sdk.binder

import com.google.ik_sdk.ads3.AdLoadManager

class ResultDispatchCoroutine(
    private val callback: (Any?) -> Unit
) {
    suspend fun run() {
        val resultValue = AdLoadManager.hasAdsAvailable(false)
        callback(resultValue)
    }
}
