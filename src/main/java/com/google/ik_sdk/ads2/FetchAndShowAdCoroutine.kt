/*
 * Fetches an inline banner config off the main thread, picks its first ad unit and the loader for
 * its ad network, then hands the load to that loader with a callback bound to the widget view.
 * Each early exit reports a show failure to the optional listener and returns: a missing or
 * disabled config gives NO_SCREEN_ID_AD, while a missing ad unit or an unknown network gives the
 * error passed in.
 */
package com.google.ik_sdk.ads2

import android.content.Context
import com.google.ik_sdk.admob.BannerInlineSizeLoader
import com.google.ik_sdk.adload.InlineBannerSizeLoader
import com.google.ik_sdk.config.BannerInlineLoader
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchAndShowAdCoroutine(
    private val context: Context,
    private val error: IKAdError,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val loadCallback: AdEventListener2,
    private val listener: AdShowListener?,
    private val adView: IKWidgetAdViewCore,
    private val placementId: String,
) {

    suspend operator fun invoke() {
        // Config loading runs on Dispatchers.Default; a null result ends the call through the
        // return inside the run block.
        val config = withContext(Dispatchers.Default) {
            BannerInlineLoader()()
        } ?: run {
            listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }
        if (!config.enable) {
            listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        val adData = config.adData?.firstOrNull()
        if (adData == null) {
            listener?.onAdShowFail(error)
            return
        }

        // Held in a Ref so the callback built below sees the network chosen by the branch; it
        // starts as AD_MOB.
        val adNetwork = Ref.ObjectRef<AdNetwork>()
        adNetwork.element = AdNetwork.AD_MOB

        val loaderGroup = config.adNetwork

        // The config's adNetwork string is compared with each enum's value, e.g. the AD_MANAGER
        // value selects adManagerLoader and any other string gives null.
        val loader: AdLoadManager? = if (loaderGroup == AdNetwork.AD_MOB.value) {
            adNetwork.element = AdNetwork.AD_MOB
            InlineBannerLoader.adMobLoader
        } else if (loaderGroup == AdNetwork.AD_MANAGER.value) {
            adNetwork.element = AdNetwork.AD_MANAGER
            InlineBannerLoader.adManagerLoader
        } else {
            null
        }

        if (loader == null) {
            listener?.onAdShowFail(error)
            return
        }

        loader.loadAdUnit(
            InlineBannerLoader.scope,
            context,
            adData,
            placementId,
            WidgetAdLoadCallback(
                listener,
                loader,
                placementId,
                adView,
                adNetwork,
                loadCallback,
                widgetDetail,
            ),
        )
    }

}
