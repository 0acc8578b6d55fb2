/*
 * Adapts open-ad load results to a show listener. A failed load is reported as onAdsShowFail,
 * while a successful load reports nothing.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.LoadOpenAdsListener
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener

internal class OpenAdsLoadCallback(
    private val callback: ShowOpenAdsListener
) : LoadOpenAdsListener {
    override fun onAdsLoadFail(didCallBack: Boolean) {
        callback.onAdsShowFail()
    }

    override fun onAdsLoaded() {}
}
