/*
 * Passes load success and failure from AdLoadListener2 callbacks on to an optional public
 * IKLoadAdListener; with a null listener both callbacks do nothing.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class LoadAdListenerAdapter(
    private val owner: AdLoadController,
    private val listener: IKLoadAdListener?
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }
}
