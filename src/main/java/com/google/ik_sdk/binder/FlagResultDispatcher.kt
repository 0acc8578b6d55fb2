/*
 * Awaits the reward loader's availability check and passes the result to the callback.
 */
package com.google.ik_sdk.binder

import com.google.ik_sdk.ads4.RewardAdLoader

class FlagResultDispatcher(
    private val callback: (Any?) -> Unit
) {
    suspend fun run() {
        val resultValue = RewardAdLoader.isAvailable(false)
        callback(resultValue)
    }
}
