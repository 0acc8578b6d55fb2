/*
 * Wraps an optional show listener so that the end of a show attempt also ends the given job. A
 * successful show tells the delegate first and then cancels the job. A failed show cancels the job
 * and is not reported to the delegate here. Instead, the error, widget config, view, delegate and
 * event listener all go to RewardedAdManager.showBackupAd, which then owns any further reporting.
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

internal class ScopedShowCallback(
    private val delegate: AdShowListener?,
    private val job: Job,
    private val adUnitId: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val widgetView: IKWidgetAdViewCore,
    private val showCallback: AdEventListener2,
) : AdShowListener {
    override fun onAdClick() {
        delegate?.onAdClick()
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // With a null delegate the event is dropped, but the job is still cancelled.
        delegate?.onAdShowed(adData)
        BaseAdPreloader.cancelJob(job)
    }

    override fun onAdShowFail(error: IKAdError) {
        BaseAdPreloader.cancelJob(job)
        RewardedAdManager.instance.showBackupAd(
            num = adUnitId,
            errConfig = widgetDetail,
            adResult = widgetView,
            defaultError = error,
            showAd = delegate,
            event = showCallback,
        )
    }
}
