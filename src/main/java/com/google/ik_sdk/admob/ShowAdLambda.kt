/*
 * Checks that the widget's ad object is a loaded ad wrapping a native ad before handing it to the
 * loader's displayAdWithTag. If the check fails, it reports NOT_VALID_ADS_TO_SHOW to both the
 * event listener and the show listener and returns without displaying anything.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.nativead.NativeAd
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout

internal class ShowAdLambda(
    private val loader: CoreAdLoader,
    private val displayAdView: IkmDisplayWidgetAdView,
    private val adsListener: AdEventListener2,
    private val key: String,
    private val id: String,
    private val showListener: AdShowListener,
    private val adLayout: IkmWidgetAdLayout,
    private val layer: IKWidgetAdViewCore
) {
    suspend operator fun invoke() {
        loader.log("showAd pre show")
        // The as? cast gives null for any object that is not an IKSdkBaseLoadedAd, and that null
        // fails the check below.
        val dto = displayAdView.adObject as? IKSdkBaseLoadedAd
        if (dto == null || (dto.loadedAd as NativeAd?) == null) {
            loader.log("showAd pre not valid Ad,loadS 1")
            val error =
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            // Note that key is passed as the screen and id as the scriptName.
            adsListener.onAdShowFail(
                adNetworkName = loader.networkKey(),
                screen = key,
                scriptName = id,
                error = error
            )
            showListener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
            return
        }
        // The id and key values given to this class are passed on to the loader unchanged.
        loader.displayAdWithTag(
            dto, adsListener, id, key,
            adLayout, layer, showListener
        )
    }
}
