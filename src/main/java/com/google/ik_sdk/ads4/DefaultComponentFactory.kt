/*
 * Supplies a fresh RewardedAdManager on each invoke, through one shared function object.
 */
package com.google.ik_sdk.ads4

import com.google.ik_sdk.adload.RewardedAdManager

internal class DefaultComponentFactory : () -> RewardedAdManager {
    override fun invoke(): RewardedAdManager = RewardedAdManager()

    companion object {
        val instance = DefaultComponentFactory()
    }
}
