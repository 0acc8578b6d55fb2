/*
 * Hands a show failure to InterstitialLoader.startInterActivity with the activity, error and
 * optional listener. AdEventForwarder launches it in a Main-dispatcher coroutine.
 */
package com.google.ik_sdk.interstitial

import android.app.Activity
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class ShowErrorRoutine(
    private val activity: Activity,
    private val error: IKAdError,
    private val listener: AdEventListener3?
) {
    suspend fun run() {
        InterstitialLoader.startInterActivity(
            context = activity,
            error = error,
            listener = listener
        )
    }
}
