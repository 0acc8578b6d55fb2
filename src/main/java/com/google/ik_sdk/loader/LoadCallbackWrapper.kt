/*
 * Passes a final load result to the listener held in adRef, clears the loader's loading flag, then
 * empties adRef so that later results reach no one.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

internal class LoadCallbackWrapper(
    private val adRef: Ref.ObjectRef<AdLoadListener2>,
    private val loader: AdLoader2
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        // On failure the loading flag is cleared before notifying, and on success after.
        loader.setLoading(false)
        adRef.element?.onAdLoadFail(error)
        loader.log("loadAd fail")
        adRef.element = null
    }

    override fun onAdLoaded() {
        adRef.element?.onAdLoaded()
        loader.setLoading(false)
        loader.log("loadAd loaded")
        adRef.element = null
    }
}
