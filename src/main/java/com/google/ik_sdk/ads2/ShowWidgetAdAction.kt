/*
 * Shows a widget ad from the backup ad unit list that BannerCollapseLoader fetches. The list must
 * be present and enabled, and only its first ad entry is used. The list's network string picks
 * which BannerCollapseLoader repository loads that entry. Each early exit reports a show failure
 * to the optional listener instead of throwing.
 */
package com.google.ik_sdk.ads2

import android.content.Context
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

internal class ShowWidgetAdAction(
    private val listener: AdShowListener?,
    private val error: IKAdError,
    private val context:Context,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val adView: IKWidgetAdViewCore,
    private val placement:String,
    private val adCallback: AdEventListener2
) {

    suspend fun run() {
        val backUpAdUnitList = BannerCollapseLoader.fetchAdUnitList()

        // A missing or disabled list reports NO_SCREEN_ID_AD, not the error passed in by the
        // caller.
        if(backUpAdUnitList == null || !backUpAdUnitList.enable){
            listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        val adData = backUpAdUnitList.adData?.firstOrNull()
        if(adData == null){
            listener?.onAdShowFail(error)
            return
        }

        // AdMob maps to secondaryRepository and Ad Manager maps to primaryRepository. Any other
        // network string gives null and ends at the failure below.
        val adapter: AdLoadManager? = when (backUpAdUnitList.adNetwork) {
            AdNetwork.AD_MOB.value -> {
                BannerCollapseLoader.secondaryRepository
            }
            AdNetwork.AD_MANAGER.value -> {
                BannerCollapseLoader.primaryRepository
            }
            else -> {
                null
            }
        }

        if(adapter == null){
            listener?.onAdShowFail(error)
            return
        }

        // Both callbacks are handed to the repository, and this method reports nothing itself
        // after this call.
        adapter.loadAd(context, adData, widgetDetail, adView, placement, adCallback, listener)

    }
}
