/*
 * Passes an AdView load outcome to the AdLoadController in callbackRef along with the manager,
 * scope and ad unit id, then clears the reference so it is notified once.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.AdView
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AdViewLoadCallback(
    val callbackRef: Ref.ObjectRef<AdLoadController?>,
    val manager: AdMobAdapter2,
    val scope: CoroutineScope,
    val adUnitId: String
) : AdLoadCallback2 {

    override fun onAdLoaded(result: Any) {
        // Throws ClassCastException if the result is not an AdView.
        val view = result as AdView
        callbackRef.element?.onLoaded(manager, scope, view, adUnitId)
        callbackRef.element = null
    }

    override fun onAdLoadFailed(error: IKAdError) {
        callbackRef.element?.onFailed(manager, error, adUnitId)
        callbackRef.element = null
    }
}
