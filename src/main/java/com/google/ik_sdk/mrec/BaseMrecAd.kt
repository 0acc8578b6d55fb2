/*
 * Base for network-specific MREC loaders. It fixes the format and cache key, picks the network's
 * enabled adapter config, and offers two show paths that subclasses finish through showLoadedAd.
 * Both paths first wait up to one second for the container view to be shown. They then either hand
 * an ad to showLoadedAd or report the failure to both the AdEventListener2 and the AdShowListener.
 * showWhenVisible pulls a cached ad through getReadyAd, while showWhenReady uses an ad the caller
 * already holds.
 */
package com.google.ik_sdk.mrec

import android.content.Context
import android.os.Build
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.delay

abstract class BaseMrecAd(adNetwork: AdNetwork) : AdLoader2(adNetwork) {

    override val adFormat: String
        get() = "mrec"

    override suspend fun getAdapter(): IKAdapterDto? {
        // A missing repository and a missing MREC config both yield null, meaning no adapter.
        val dtoCore = AdDataRepository.getInstance()?.getMrecDto() ?: return null

        // Takes the first adapter that matches this network's value and is also enabled. A
        // disabled entry for the network is skipped, and the result is null if none match.
        return  dtoCore.adapters?.firstOrNull { it.adNetwork == adNetwork.value && it.enable}
    }

    /**
     * Cache entries are keyed per network, so MAX maps to "mrec_max".
     */
    override fun getAdKey(): String {

        return "mrec_${networkKey()}"
    }

    override fun getAdType(): String = "mrec"


    fun getScreenWidthAndDensity(context: Context): Pair<Int, Float> {
        val metrics = context.resources.displayMetrics

        // From API 30 (R) the width comes from the window's current bounds. It falls back to
        // displayMetrics.widthPixels if the WindowManager or its metrics are unavailable or any
        // Throwable is raised. Density always comes from displayMetrics.
        val widthPixels = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val wm = (context.getSystemService(Context.WINDOW_SERVICE) as? android.view.WindowManager)
                wm?.currentWindowMetrics?.bounds?.width() ?: metrics.widthPixels
            } else @Suppress("DEPRECATION") metrics.widthPixels
        } catch (_: Throwable) {
            metrics.widthPixels
        }

        return widthPixels to metrics.density
    }



    abstract fun showLoadedAd(adData : IKSdkBaseLoadedAd,
                              callback: AdEventListener2 ,
                              adNetworkName: String,
                              screenName: String,
                              adContainerView: IKWidgetAdViewCore,
                              showAdCallback: AdShowListener?)

    suspend fun showWhenVisible(adNetworkName: String,
                                error: IKAdError,
                                callback: AdEventListener2,
                                showAdCallback: AdShowListener,
                                viewHolder: IKWidgetAdViewCore,
                                adNetworkName1: String,
                                screen: String){


        // Only one retry: if the view is still not shown after the one-second delay, the given
        // error is reported and no ad is fetched.
        if (!viewHolder.isShown) {

            // Give the container a second to become visible before giving up
            delay(1000)
            if (!viewHolder.isShown) {
                // adNetworkName1 fills the scriptName slot of onAdShowFail, and the same value is
                // later passed as the network name to showLoadedAd.
                callback.onAdShowFail(
                    adNetworkName,
                    screen,
                    adNetworkName1,
                    error
                )
                showAdCallback.onAdShowFail(error)
                return
            }

        }


        // The argument evaluates to 8 * 3,600,000 = 28,800,000. A null holder and a holder without
        // a loadedAd both count as nothing to show.
        val adHolder1 = getReadyAd(8 * 3_600_000)
        if (!(adHolder1 != null && adHolder1.loadedAd != null)) {

            callback.onAdShowFail(
                adNetworkName,
                screen,
                adNetworkName1,
                error
            )
            showAdCallback.onAdShowFail(error)

            log("showAd not valid Ad1")
            return
        }
        log("showAd cache1")
        showLoadedAd(adHolder1, callback, adNetworkName1, screen, viewHolder, showAdCallback)
    }

    suspend fun showWhenReady(adData : IKSdkBaseLoadedAd?,
                              adNetworkName: String,
                              callback: AdEventListener2,
                              showAdCallback: AdShowListener,
                              viewHolder: IKWidgetAdViewCore,
                              adNetworkName1: String,
                              screen: String){

        // Same one-second visibility wait as showWhenVisible, but the failure code is fixed to
        // AD_LAYOUT_NOT_SHOWN, and each callback gets its own IKAdError instance with that code.
        if (!viewHolder.isShown) {
            delay(1000)
            if (!viewHolder.isShown) {
                val error =
                    IKAdError(code = IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN)
                callback.onAdShowFail(
                    adNetworkName,
                    screen,
                    adNetworkName1,
                    error
                )
                showAdCallback.onAdShowFail(IKAdError(code = IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN))
                return;
            }
        }
        // No cache lookup here: a null adData fails with NOT_VALID_ADS_TO_SHOW instead.
        if (adData != null) {
            log("showAd pre start show $screen")
            showLoadedAd(adData, callback, adNetworkName1, screen, viewHolder, showAdCallback)
        } else {
            log("showAd not valid Ad2")
            val error =
                IKAdError(code = IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)

            callback.onAdShowFail(
                adNetworkName,
                screen,
                adNetworkName1,
                error
            )
            showAdCallback.onAdShowFail(IKAdError(code = IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
        }
    }

}
