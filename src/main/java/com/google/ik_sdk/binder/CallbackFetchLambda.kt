/*
 * A suspending wrapper that passes RewardAdLoader.isAvailable(false) to a Boolean callback each
 * time it is invoked.
 */
package com.google.ik_sdk.binder

import com.google.ik_sdk.ads4.RewardAdLoader

internal class CallbackFetchLambda(private val callback: (Boolean) -> Unit) {
        suspend operator fun invoke() {
        callback(RewardAdLoader.isAvailable(false))
    }
}
