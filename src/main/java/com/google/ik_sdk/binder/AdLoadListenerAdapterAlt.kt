/*
 * Internal adapter that relays AdLoadListener2 load results to an optional IKLoadAdListener, doing
 * nothing when that listener is null.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class AdLoadListenerAdapterAlt(private val listener: IKLoadAdListener?) : AdLoadListener2 {
    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }

    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
    }
}
