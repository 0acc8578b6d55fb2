/*
 * Adapts AdLoadCallback to AdLoadListener2 by dropping the loaded object and the network name, so
 * only the success signal or the error is passed on.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener2

/**
 * Chuyển kết quả load sang [AdLoadListener2].
 */
class AdSourceListenerAdapter(
    private val listener: AdLoadListener2,
) : AdLoadCallback {

    override fun onAdLoaded(o: Any?, adNetwork: String) {
        listener.onAdLoaded()
    }

    override fun onAdLoadFail(error: IKAdError, adNetwork: String) {
        listener.onAdLoadFail(error)
    }
}
