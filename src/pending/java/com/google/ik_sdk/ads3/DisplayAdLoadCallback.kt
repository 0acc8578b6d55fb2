/*
 * Adapts load results for a DisplayAdViewRequest to that request's display-ad listener. A ready ad
 * is wrapped in an IkmDisplayWidgetAdView tagged "native" with its unit id and priorities, and a
 * failure is passed on as an IKAdError.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadCallback3
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView

class DisplayAdLoadCallback(
    private val holder: AdLoadCallback3
) : AdLoadCallback {

    override fun onAdReady(adObject: Any?, adNetwork: String) {
        // holder must really be a DisplayAdViewRequest, because any other AdLoadCallback3 makes
        // the cast below throw ClassCastException.
        val provider = adObject as IKSdkBaseLoadedAd?
        (holder as DisplayAdViewRequest).let {
            // A missing unit id becomes an empty string and missing priorities become 0. A null
            // adObject therefore still produces a view, with priorities 0 and 0.
            it.listener?.onAdLoaded(
                IkmDisplayWidgetAdView(
                    provider, SDKAdPriorityDto(
                        it.adUnitId ?: "",
                        provider?.adPriority ?: 0,
                        provider?.showPriority ?: 0
                    ), "native"
                )
            )
        }
    }

    override fun onAdFailed(error: Any?, adNetwork: String) {
        // This is a non-nullable cast, so a null or non-IKAdError error throws here before the
        // listener is called.
        val adError = error as IKAdError
        (holder as DisplayAdViewRequest).let {
            it.listener?.onAdLoadFail(adError)
        }
    }
}
