/*
 * Holds everything needed to show a widget ad and, when run, hands it to
 * AdLoadManager.showAdInternal. A RetryLaunchShowListener built from the same fields is passed
 * along with it, and IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW is the preset error.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout

/**
 * Gọi showAdInternal với listener [RetryLaunchShowListener] và error mặc định
 * [IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW].
 */
internal class WidgetAdLoadLambda(
    val widgetDetail: IKSdkProdWidgetDetailDto,
    val callback: AdInteractionRelay,
    val adHelper: DelegatingAdListener,
    val requestConfig: AdShowListener,
    val adView: IKWidgetAdViewCore,
    val adLayout: IkmWidgetAdLayout,
    val placement: String,
    val adsList: ArrayList<Any?>,
) {
    suspend fun execute() {
        // The same callback, view and layout go both directly to showAdInternal and into the retry
        // listener, so a retry acts on the same widget and placement.
        AdLoadManager.showAdInternal(
            placement,
            adView,
            adLayout,
            callback,
            RetryLaunchShowListener(
                adHelper, adsList, requestConfig, placement,
                adView, adLayout, callback, widgetDetail
            ),
            IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW) // default error
        )
    }
}
