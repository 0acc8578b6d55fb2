/*
 * Wraps a show listener so that a show attempt's coroutine job is cancelled once the outcome is
 * known. Clicks pass straight through. A failure cancels the job and hands the unit id, widget
 * views, error, wrapped listener and event callback to the shared load manager. A successful show
 * is reported to the wrapped listener before the job is cancelled.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.Job

internal class JobAwareAdListener(
    private val delegate: AdShowListener?,
    private val job: Job,
    private val unitId: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto?,
    private val widgetCore: IKWidgetAdViewCore,
    private val widgetLayout: IkmWidgetAdLayout,
    private val callback: AdEventListener2
) : AdShowListener {
    override fun onAdClick() {
        delegate?.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        BaseAdPreloader.cancelJob(job)
        // The wrapped listener is not told of the failure here; it is passed along, and the
        // manager's failure handling decides how it is informed.
        AdLoadManager.instance.notifyShowFailed(
            unitId,
            widgetDetail,
            widgetCore,
            widgetLayout,
            error,
            delegate,
            callback
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        delegate?.onAdShowed(adData)
        BaseAdPreloader.cancelJob(job)
    }
}
