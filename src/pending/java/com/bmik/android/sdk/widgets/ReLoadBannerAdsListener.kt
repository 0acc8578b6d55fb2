/*
 * Handles the outcome of a banner reload. Success goes to the optional listener, while failure is
 * logged and handed to the supplied callback instead of the listener.
 */
package com.bmik.android.sdk.widgets

import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.google.sdk_bmik.AdsLogger
import com.google.sdk_bmik.BannerAdListener

internal class ReLoadBannerAdsListener(
    private val onFail: () -> Unit,
    private val listener: CustomSDKAdsListenerAdapter?
) : BannerAdListener {
    override fun onAdFailedToLoad(isBannerCollapsible: Boolean) {
        AdsLogger.logError("IkmWidgetAdView onAdBannerFailed")
        onFail()
    }

    override fun onAdLoaded(isBannerCollapsible: Boolean) {
        listener?.onAdsLoaded()
    }

}
