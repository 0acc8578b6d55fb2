/*
 * Relays ad show, dismiss and failure events to an InterAdCallback by posting each one to the
 * given Handler, so the callbacks run later on its thread in posting order.
 */
package com.google.ik_sdk.config

import android.os.Handler
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class HandlerAdListener(
    private val handler: Handler,
    private val sdkAdListener: InterAdCallback
): AdEventListener3 {
    override fun onAdsShowFail(error: IKAdError) {
        handler.post { sdkAdListener.onAdsShowFail(error) }
    }

    override fun onAdsDismiss() {
        handler.post { sdkAdListener.onAdsDismiss() }
    }

    override fun onAdsShowed(position: Int) {
        handler.post { sdkAdListener.onAdsShowed(position) }
    }
}
