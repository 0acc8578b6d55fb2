/*
 * Reports whether the ad data repository holds a production detail for this ad format and
 * placement. Reward and interstitial formats use their own lookups, and the five widget formats
 * share one lookup keyed by format. Any other format returns false.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat

class AdAvailabilityChecker(
    private val format: IKAdFormat,
    private val placement: String
) {
    suspend fun check(): Boolean {
        return when (format) {
            // If the repository is null, the safe call yields null, so the comparison returns
            // false rather than throwing.
            IKAdFormat.REWARD -> IKSdkController.getAdDataRepository()?.getProdRewardDetail(placement) != null
            IKAdFormat.INTER -> IKSdkController.getAdDataRepository()?.getProdInterDetail(placement) != null
            IKAdFormat.NATIVE -> IKSdkController.getAdDataRepository()?.findProdWidgetDetailByFormat(IKAdFormat.NATIVE, placement) != null
            IKAdFormat.NATIVE_BANNER -> IKSdkController.getAdDataRepository()?.findProdWidgetDetailByFormat(IKAdFormat.NATIVE_BANNER, placement) != null
            IKAdFormat.BANNER -> IKSdkController.getAdDataRepository()?.findProdWidgetDetailByFormat(IKAdFormat.BANNER, placement) != null
            IKAdFormat.BANNER_INLINE -> IKSdkController.getAdDataRepository()?.findProdWidgetDetailByFormat(IKAdFormat.BANNER_INLINE, placement) != null
            IKAdFormat.MREC -> IKSdkController.getAdDataRepository()?.findProdWidgetDetailByFormat(IKAdFormat.MREC, placement) != null
            else -> false
        }
    }
}
