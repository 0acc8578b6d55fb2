/*
 * Attaches a LifecycleDestroyObserver for the given ad, so the ad is destroyed when the lifecycle
 * reaches destroy.
 */
package com.google.ik_sdk.interstitial

import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd

internal class ObserverRegistrationTask(
    private val lifecycle: Lifecycle,
    private val ad: IKInterstitialAd
) {
    fun register() {
        lifecycle.addObserver(LifecycleDestroyObserver(ad, lifecycle))
    }
}
