/*
 * When invoked, attaches an observer that tears the ad down once the given lifecycle is destroyed.
 */
package com.google.ik_sdk.ads4

import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.format.rewarded.IKRewardAd

internal class ObserverRegistrationJob(
    private val lifecycle: Lifecycle,
    private val ad: IKRewardAd,
) {
    suspend operator fun invoke() {
        lifecycle.addObserver(RewardAdLifecycleObserver(ad, lifecycle))
    }
}
