/*
 * Starts a load on the shared RewardedAdLoader instance in that instance's own scope, reporting to
 * adLoader.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdLoadListener2

class AdStartLambda(
    private val adLoader: AdLoadListener2
) {
    fun run() {
        val adManager = RewardedAdLoader.instance
        adManager.loadAdWithScope(adLoader, adManager.scope)
    }
}
