/*
 * Resolves a backup banner ad unit list off the caller's thread and loads its first ad through the
 * provider for the network that the list names. The chosen network is written into a shared Ref.
 * The load goes to WidgetAdLoadCallback, which reads that Ref later. It also holds the view,
 * placement and listeners it needs to go on to showing the widget once the load finishes.
 */
package com.google.ik_sdk.ads2

import android.content.Context
import com.google.ik_sdk.config.BackupBannerResolver
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowWidgetAdWithNetworks(
    private val listener: AdShowListener?,
    private val error: IKAdError,
    private val context:Context,
    private val placement:String,
    private val adView: IKWidgetAdViewCore,
    private val adCallback: AdEventListener2,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
){

    suspend fun run() {
        // resolve runs on Dispatchers.Default. Execution then returns to the caller's context for
        // the checks below.
        val adUnitList = withContext(Dispatchers.Default) {
            BackupBannerResolver.resolve()
        }

        // A missing or disabled list reports NO_SCREEN_ID_AD instead of the error passed in by the
        // caller.
        if(adUnitList == null || !adUnitList.enable){
            listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        // Only the first entry is used. A null or empty adData list reports the caller's error.
        val adData = adUnitList.adData?.firstOrNull()
        if(adData == null){
            listener?.onAdShowFail(error)
            return
        }

        // Network that serves the ad; AdMob unless the config names another one
        val networkRef = Ref.ObjectRef<AdNetwork>()
        networkRef.element = AdNetwork.AD_MOB

        // Four network strings are recognized, and each maps to a RewardedAdManager provider. The
        // Ref is set inside each branch, so it names the network that was actually picked. Any
        // other string leaves the Ref at AD_MOB and gives a null adapter.
        val adapter: AdLoadManager? = when(adUnitList.adNetwork){
            AdNetwork.AD_MOB.value -> {
                networkRef.element = AdNetwork.AD_MOB
                RewardedAdManager.getAdMobProvider()
            }
            AdNetwork.AD_MANAGER.value -> {
                networkRef.element = AdNetwork.AD_MANAGER
                RewardedAdManager.getAdManagerProvider()
            }
            AdNetwork.AD_IK.value -> {
                networkRef.element = AdNetwork.AD_IK
                RewardedAdManager.getIkProvider()
            }
            AdNetwork.AD_MAX.value -> {
                networkRef.element = AdNetwork.AD_MAX
                RewardedAdManager.getMaxProvider()
            }
            else -> {
                null
            }
        }

        // Unrecognized network strings end here with the caller's error, and no load is started.
        if(adapter == null){
            listener?.onAdShowFail(error)
            return
        }

        // The load runs in RewardedAdManager's scope rather than the caller's coroutine, and the
        // placement is passed as the ad unit id.
        adapter.loadAdUnit(
            scope =  RewardedAdManager.instance.scope ,
            context = context,
            dto = adData,
            dtoName = placement,
            callback = WidgetAdLoadCallback(
                listener = listener,
                adapter = adapter,
                placement = placement,
                adView = adView,
                networkRef = networkRef,
                adCallback =adCallback,
                widgetDetail = widgetDetail
            )
        )

    }
}
