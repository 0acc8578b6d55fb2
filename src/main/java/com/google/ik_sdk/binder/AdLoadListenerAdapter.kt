/*
 * Forwards load success and load failure, with the same IKAdError, to an IKLoadAdListener that may
 * be null; a null listener makes both calls do nothing.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class AdLoadListenerAdapter(private val listener: IKLoadAdListener?) : AdLoadListener2 {
    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }

    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
    }
}
