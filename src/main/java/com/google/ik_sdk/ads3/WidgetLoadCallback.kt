/*
 * Load callback for a widget ad that, once loading succeeds, asks the AdLoadManager singleton to
 * show the ad in the given view and layout, and on failure reports the error to the show listener
 * as a show failure.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlin.jvm.internal.Ref

internal class WidgetLoadCallback(
    private val tracker: NativeAdController,
    private val placement: String,
    private val adView: IKWidgetAdViewCore,
    private val layout: IkmWidgetAdLayout,
    private val adNetwork: Ref.ObjectRef<AdNetwork?>,
    private val eventListener: AdEventListener2,
    private val listener: AdShowListener?,
    private val detail: IKSdkProdWidgetDetailDto?
) : AdLoadListener2 {
    override fun onAdLoaded() {
        AdLoadManager.instance.launchShowAd(
            tracker,
            placement,
            adView,
            layout,
            adNetwork.element,
            eventListener,
            listener,
            detail,
            null
        )
    }

    override fun onAdLoadFail(error: IKAdError) {
        // With a null listener the load failure is dropped without any report.
        listener?.onAdShowFail(error)
    }
}
