/*
 * Passes the result of an AdManagerAdView load to a listener held in a shared reference. It then
 * clears that reference, so the listener gets at most one result.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.ik_sdk.loader.AdLoadListener
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class AdManagerLoadCallback(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val source: AdConfigHolder,
    private val scope: CoroutineScope,
    private val adUnitId: String
) : AdLoadCallback2<AdManagerAdView> {
    override fun onSuccess(result: AdManagerAdView) {
        (resultHolder.element as AdLoadListener?)?.also {
            it.onLoaded(source, scope, result, adUnitId)
        }
        // The holder is cleared after the call, so a later result finds null. The ?. then skips
        // the listener.
        resultHolder.element = null
    }

    override fun onFailure(error: IKAdError) {
        (resultHolder.element as AdLoadListener?)?.onFailed(source, error, adUnitId)
        resultHolder.element = null
    }
}
