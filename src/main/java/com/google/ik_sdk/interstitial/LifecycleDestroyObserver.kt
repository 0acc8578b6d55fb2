/*
 * Ties an interstitial ad's cleanup to a Lifecycle. On destroy the observer unregisters itself,
 * cancels the ad's scope and destroys the ad.
 */
package com.google.ik_sdk.interstitial

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import kotlinx.coroutines.cancel

internal class LifecycleDestroyObserver(
    @JvmField val ad: IKInterstitialAd,
    @JvmField val lifecycle: Lifecycle
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // runCatching here means a failure while removing the observer or cancelling the scope
        // still lets ad.destroy() run.
        runCatching { lifecycle.removeObserver(this) }
        runCatching { ad.scope?.cancel() }
        ad.destroy()
    }
}
