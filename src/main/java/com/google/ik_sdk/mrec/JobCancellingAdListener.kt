/*
 * Wraps an AdShowListener so that both a failed and a successful show cancel the given job through
 * BaseAdPreloader.cancelJob, while clicks pass straight through. The screen id, widget detail, ad
 * view and event listener are held only to be handed to MrecAdManager when a show fails.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Job

/**
 * Ends job on a show result; failures go through MrecAdManager.handleShowFail instead of straight
 * to listener.
 */
internal class JobCancellingAdListener(
    private val listener: AdShowListener?,
    private val job: Job?,
    private val screenId: String,
    private val detailDto: IKSdkProdWidgetDetailDto,
    private val adView: IKWidgetAdViewCore,
    private val loadListener: AdEventListener2
) : AdShowListener {
    override fun onAdShowFail(error: IKAdError) {
        // The job is cancelled before failure handling starts, so it is already stopped whatever
        // handleShowFail does next.
        BaseAdPreloader.cancelJob(job)
        // The wrapped listener is not called here; whether it hears of the failure depends on
        // handleShowFail.
        MrecAdManager.handleShowFail(
            screen = screenId,
            adData = detailDto,
            adContainerView = adView,
            error = error,
            showAdCallback = listener,
            eventListener2 = loadListener,
        )
    }

    override fun onAdClick() {
        listener?.onAdClick()
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // The wrapped listener hears of the show before the job is cancelled.
        listener?.onAdShowed(adData)
        BaseAdPreloader.cancelJob(job)
    }
}
