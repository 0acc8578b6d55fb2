/*
 * Passes a successful load straight on. On failure it launches a new load through AdLoadManager on
 * the given scope, handing over the same listener.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadFailLauncher(
    private val listener: AdLoadListener2,
    private val scope: CoroutineScope,
) : AdLoadListener2 {
    override fun onAdLoaded() {
        listener.onAdLoaded()
    }
    override fun onAdLoadFail(error: IKAdError) {
        // The error is not passed on, so the listener hears only the result of the new load.
        scope.launch {
            AdLoadManager.instance.loadAdWithScope(listener, AdLoadManager.instance.scope)
        }
    }
}
