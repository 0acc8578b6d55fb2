/*
 * Only dismiss and show failure must be implemented; shown and timeout default to doing nothing.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Events of a full-screen ad shown for the app: shown, closed, failed, or timed out.
 */
interface IKShowAdListener {
    fun onAdsShowed() {}

    fun onAdsDismiss()

    fun onAdsShowFail(error: IKAdError)

    fun onAdsShowTimeout() {}
}
