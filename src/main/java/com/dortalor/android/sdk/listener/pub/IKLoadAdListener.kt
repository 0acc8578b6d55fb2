/*
 * Callback with two outcomes: loaded, or failed with an IKAdError.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Result of an ad load request.
 */
interface IKLoadAdListener {
    fun onAdLoaded()

    fun onAdLoadFail(error: IKAdError)
}
