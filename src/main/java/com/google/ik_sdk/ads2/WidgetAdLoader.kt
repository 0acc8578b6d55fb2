/*
 * Loads a widget banner ad for one screen from the ad units in BannerCollapseLoader's fetched
 * config. load() first looks for a banner entry for the screen; if it carries unit data, that unit
 * is tried once, otherwise the AdMob and Ad Manager adapters are sorted and tried in order until
 * one succeeds. loadAdFromNetwork hands its continuation to a network-specific coroutine, so the
 * Boolean each attempt returns comes from that coroutine. Failures are reported through a
 * WidgetAdListener built around the caller's listener and an AdEventRelay.
 */
package com.google.ik_sdk.ads2

import android.content.Context
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class WidgetAdLoader(
    private val listener: AdShowListener?,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val screen: String,
    private val adView: IKWidgetAdViewCore,
) {
    /**
     * Suspends the caller and passes the continuation to the coroutine picked by network, so the
     * returned Boolean is whatever that coroutine resumes it with.
     */
    suspend fun loadAdFromNetwork(
        listener: AdShowListener?,
        context: Context,
        widget: IKSdkProdWidgetDetailDto,
        adView: IKWidgetAdViewCore,
        screen: String,
        option: AdEventRelay,
        scope: CoroutineScope,
        network: String?,
        request: IKAdUnitDto,
        listenerLoader: AdShowListener
    ): Boolean =
        suspendCancellableCoroutine { continuation ->
            when (network) {
                // AdMob units go through LoadAdCoroutine, launched in the given scope rather than
                // in the caller's coroutine.
                AdNetwork.AD_MOB.value -> {
                    scope.launch {
                        LoadAdCoroutine(
                            context,
                            request,
                            widget,
                            adView,
                            screen,
                            option,
                            continuation,
                            listenerLoader
                        )()
                    }
                }

                // Ad Manager units go through ShowAdCoroutine with the same arguments as the AdMob
                // branch.
                AdNetwork.AD_MANAGER.value -> {
                    scope.launch {
                        ShowAdCoroutine(
                            context,
                            request,
                            widget,
                            adView,
                            screen,
                            option,
                            continuation,
                            listenerLoader
                        )()
                    }
                }

                else -> {
                    // Any other network, including null, reports NO_DATA_TO_LOAD_AD to the plain
                    // listener, not to listenerLoader.
                    listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
                }
            }
        }

    suspend fun load() {
        if (!PremiumChecker.isPremium()) {
            listener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }

        // enable is nullable, so both false and null end load() without any callback.
        if (widgetDetail.enable == true) {
            val listenerWrapper = AdEventRelay(listener)

            val listenerLoader = WidgetAdListener(listener, screen, widgetDetail,adView, listenerWrapper)
            // get() is called at once, so context is the application context or null when
            // IKBaseApplication.instance is null.
            val context = WeakReference(IKBaseApplication.instance?.applicationContext).get()

            if (context == null) {
                listenerLoader.onAdShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
                return
            }

            // If the config is null, both adBySlot and the adapter list are null and the failure
            // path reports NO_AD_FROM_SERVER.
            val config = BannerCollapseLoader.fetchAdUnits()

            // Matching uses contains, so screen "home" also matches a screenName such as
            // "home_top"; the first match wins.
            val adBySlot = config?.mapScreen?.firstOrNull {
                it.screenName.orEmpty().contains(screen) && it.adFormat == "banner"
            }

            // This path makes one attempt, and its Boolean result is not checked.
            if (adBySlot?.data != null) {
                loadAdFromNetwork(
                    listener,
                    context,
                    widgetDetail,
                    adView,
                    screen,
                    listenerWrapper,
                    BannerCollapseLoader.scope,
                    adBySlot.adNetwork,
                    adBySlot.data!!,
                    listenerLoader
                )
            } else {
                // Only adapters for Ad Manager or AdMob are kept.
                val list = config?.adapters?.filter {
                    val value = it.adNetwork
                    value in listOf(AdNetwork.AD_MANAGER.value, AdNetwork.AD_MOB.value)
                }
                if (list.isNullOrEmpty()) {
                    listenerLoader.onAdShowFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
                } else {
                    var loaded = false
                    // Sorting runs on Dispatchers.Default; each entry's first item is the network
                    // and its third is the ad unit.
                    val withContext = withContext(Dispatchers.Default) { AdUnitSortTask(list)() }
                    // Try the sorted ad units one by one until one of them succeeds
                    for (task in withContext) {
                        // Each attempt gets its own AdShowCallbackAdapter wrapping the shared
                        // listenerLoader.
                        val result = loadAdFromNetwork(
                            listener,
                            context,
                            widgetDetail,
                            adView,
                            screen,
                            listenerWrapper,
                            BannerCollapseLoader.scope,
                            task.first,
                            task.third,
                            AdShowCallbackAdapter(listenerLoader)
                        )
                        // The first attempt that returns true ends the loop, so later units are
                        // not tried.
                        if (result) {
                            loaded = true
                            break
                        }
                    }
                    // If all sorted units return false, NO_AD_FROM_SERVER is reported once.
                    if (!loaded) {
                        listenerLoader.onAdShowFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
                    }
                }
            }


        }
    }


}
