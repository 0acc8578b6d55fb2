/*
 * Passes each of the three show events straight to the wrapped ShowOpenAdsListener, adding no
 * behaviour of its own.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener

internal class OpenAdsShowCallback(
    private val callback: ShowOpenAdsListener
) : ShowOpenAdsListener {
    override fun onAdsShowed() {
        callback.onAdsShowed()
    }
    override fun onAdsDismiss() {
        callback.onAdsDismiss()
    }
    override fun onAdsShowFail() {
        callback.onAdsShowFail()
    }
}
