/*
 * Show listener that ignores show and dismiss events and runs the optional fail callback only when
 * showing fails.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener

class FullAdsShowListener(private val callbackFail: (() -> Unit)?) : ShowOpenAdsListener {
    override fun onAdsShowed() = Unit

    override fun onAdsShowFail() {
        callbackFail?.invoke()
    }

    override fun onAdsDismiss() = Unit

}
