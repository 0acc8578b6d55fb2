/*
 * Receives the loaded native ad result and attaches an event listener that forwards only clicks to
 * the optional adapter. It then stores the result on the widget as its current ad.
 */
package com.bmik.android.sdk.widgets

import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.sdk_bmik.NativeAdEventListener

internal class NativeAdsLoadCallback(
    private val widget: IkmWidgetAdView,
    private val listener: CustomSDKAdsListenerAdapter?
) : (BaseLoadedAdsDto?) -> Unit {
    override fun invoke(dto: BaseLoadedAdsDto?) {
        // A null result gets no listener, but the widget's stored ad is still overwritten with
        // null.
        dto?.listener = object : NativeAdEventListener<NativeAd> {
            override fun onAdLoaded(adName: String, ad: NativeAd) {
                //do nothing
            }

            override fun onAdClicked(adName: String) {
                listener?.onAdClick()
            }
        }
        widget.ccAdView = dto
    }
}
