/*
 * Forwards click, success and failure events from a native reload unchanged to the optional
 * adapter, and ignores them when it is null.
 */
package com.bmik.android.sdk.widgets

import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter

internal class ReLoadNativeAdsListener(
    private val adapter: CustomSDKAdsListenerAdapter?
) : CustomSDKAdsListenerAdapter() {
    override fun onAdClick() {
        adapter?.onAdClick()
    }

    override fun onAdsLoadFail() {
        adapter?.onAdsLoadFail()
    }

    override fun onAdsLoaded() {
        adapter?.onAdsLoaded()
    }
}
