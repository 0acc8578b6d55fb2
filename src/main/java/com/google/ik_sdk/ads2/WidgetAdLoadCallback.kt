/*
 * Continues a widget ad flow after a load attempt. When the load succeeds, it asks the adapter to
 * show the widget ad into adView, wrapping the listener in a JobCancellingShowListener. When the
 * load fails, it reports the error straight to the listener. The network held in the shared Ref is
 * used only to report a missing adapter.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class WidgetAdLoadCallback(
    private val listener: AdShowListener?,
    private val adapter: AdLoadManager?,
    private val placement: String,
    private val adView: IKWidgetAdViewCore,
    private val networkRef: Ref.ObjectRef<AdNetwork>,
    private val adCallback: AdEventListener2,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
) : AdLoadListener2 {

    override fun onAdLoaded() {

        val param = InlineBannerLoader.instance
        // This is read when the load finishes, so it holds whatever network was written into the
        // Ref when the adapter was picked.
        val network = networkRef.element

        // With no adapter, InlineBannerLoader's job is cancelled and AD_NETWORK_NULL is reported
        // twice. It goes to adCallback, with "unknown" as the third argument, and then to the
        // listener.
        if (adapter == null) {
            param.cancelJob(null)
            val error = IKAdError(
                code = IKSdkErrorCode.AD_NETWORK_NULL.code,
                message = IKSdkErrorCode.AD_NETWORK_NULL.message
            )
            adCallback.onAdShowFail(
                network.value,
                placement,
                "unknown",
                error
            )
            listener?.onAdShowFail(error)
            return
        }

        // The show runs in InlineBannerLoader's scope instead of the caller's scope, and each
        // successful load gives the show listener a new Job.
        adapter.loadWidgetAd(
            scope = param.scope,
            screen = placement,
            adView = adView,
            adsListener = adCallback,
            showListener =  JobCancellingShowListener(
                listener = listener,
                job = Job(),
                placementId = placement,
                widgetDetail= widgetDetail,
                adView = adView,
                callback = adCallback
            )
        )
    }

    /**
     * A load failure skips adCallback and reaches only the listener, reported as a show failure.
     */
    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdShowFail(error)
    }
}
