/*
 * Passes load success straight to the listener; on failure it drops the error and launches a
 * coroutine in the given scope that runs AdStartLambda with that listener.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScopedAdLoadListener(
    private val listener: AdLoadListener2,
    private val scope: CoroutineScope,
) : AdLoadListener2 {

    override fun onAdLoaded() {
        listener.onAdLoaded()
    }

    override fun onAdLoadFail(error: IKAdError) {
        scope.launch {
            AdStartLambda(listener).run()
        }
    }

}
