/*
 * A show listener that ties a running job to the result of a show. Either result cancels the job
 * through BaseAdPreloader; a failure also passes placement, widget, view and error to the shared
 * InlineBannerLoader, while a success reaches the listener before the cancel.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Job

internal class JobCancellingShowListener(
    private val listener: AdShowListener?,
    private val job: Job,
    private val placementId: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto?,
    private val adView: IKWidgetAdViewCore?,
    private val callback: AdEventListener2?,
) : AdShowListener {

    override fun onAdClick() {
        listener?.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        val loader = InlineBannerLoader.instance
        BaseAdPreloader.cancelJob(job)
        // With no callback given, the listener is wrapped in an AdListenerAdapter so the failure
        // handling still gets an event target.
        loader.handleShowFailure(
            placementId,
            widgetDetail,
            adView,
            error,
            listener,
            callback ?: AdListenerAdapter(listener),
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        listener?.onAdShowed(adData)
        BaseAdPreloader.cancelJob(job)
    }

}
