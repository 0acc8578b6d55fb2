/*
 * Handles the result of a banner ad load for the widget. On success it hides the given view and
 * tells the optional adapter the ad loaded. On failure it hides the view, logs the error, and then
 * does one of two things: it asks the widget to map a backup ad from the banner settings, or, when
 * no settings were passed, it calls the failure callback directly.
 */
package com.bmik.android.sdk.widgets

import android.content.Context
import android.view.View
import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import com.google.sdk_bmik.AdsLogger
import com.google.sdk_bmik.BannerAdListener

internal class BannerAdLoadListener(
    private val view: View?,
    private val bannerDto: BannerAdsDto?,
    private val widget: IkmWidgetAdView,
    private val context: Context,
    private val screen: String,
    private val placement: String,
    private val onFail: () -> Unit,
    private val adapter: CustomSDKAdsListenerAdapter?
): BannerAdListener {
    override fun onAdFailedToLoad(isBannerAdCollapsible: Boolean) {
        view?.visibility = View.GONE
        AdsLogger.logError("IkmWidgetAdView onAdBannerFailed")
        if (bannerDto != null) {
            // The backup reports its failure through onFail rather than the adapter, so both
            // failure routes end in the same callback.
            widget.mapCallBackup(bannerDto, object : CustomSDKAdsListenerAdapter() {
                override fun onAdClick() {
                    adapter?.onAdClick()
                }

                override fun onAdsLoadFail() {
                    onFail()
                }

                override fun onAdsLoaded() {
                    adapter?.onAdsLoaded()
                }

            }, context, screen, placement)
        } else {
            onFail()
        }
    }

    override fun onAdLoaded(isBannerCollapsible: Boolean) {
        view?.visibility = View.GONE
        adapter?.onAdsLoaded()
    }
}
