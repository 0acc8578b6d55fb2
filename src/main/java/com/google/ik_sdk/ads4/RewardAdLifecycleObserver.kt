/*
 * Releases a rewarded ad when its lifecycle is destroyed, after detaching this observer and
 * cancelling the ad's coroutine scope.
 */
package com.google.ik_sdk.ads4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import kotlinx.coroutines.cancel

internal class RewardAdLifecycleObserver(
    private val ad: IKRewardAd,
    private val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Failures in these two steps are swallowed, so ad.destroy() below still runs.
        runCatching { lifecycle.removeObserver(this) }
        runCatching { IKRewardAd.getScope(ad)?.cancel() }
        ad.destroy()
    }
}
