/*
 * Loads an ad unit into a widget view through the lazily created secondary repository of
 * BannerCollapseLoader. It passes the event relay for ad events and a ContinuationAdCallback that
 * wraps the given continuation and listener. Each call reads the lazy value, so the first call
 * creates the repository if it does not yet exist.
 */
package com.google.ik_sdk.ads2

import android.content.Context
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.CancellableContinuation

internal class LoadAdCoroutine(
    private val context: Context,
    private val adUnit: IKAdUnitDto,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val adView: IKWidgetAdViewCore,
    private val placementId: String,
    private val callback: AdEventRelay,
    private val continuation: CancellableContinuation<Boolean>,
    private val listener: AdShowListener,
) {

    suspend operator fun invoke() {
        BannerCollapseLoader.secondaryRepoLazy.value.loadAd(
            context,
            adUnit,
            widgetDetail,
            adView,
            placementId,
            callback,
            ContinuationAdCallback(continuation, listener),
        )
    }

}
