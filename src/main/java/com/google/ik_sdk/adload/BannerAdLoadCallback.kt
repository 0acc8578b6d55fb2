/*
 * Handles the outcome of a collapsible banner load, and the shared AtomicBoolean lets only the
 * first outcome through. On a load it puts the ad view into the widget's layout, wraps the view as
 * a loaded-ad record, and reports that record to the show listener, the event tracker and the
 * helper's log. On a failure it reports a no-fill error to the listener and logs the real error.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

internal class BannerAdLoadCallback(
    private val called: AtomicBoolean,
    private val adUnitId: String,
    private val adView: AdManagerAdView,
    private val adUnitDto: IKAdUnitDto,
    private val adHelper: AdManagerBannerCollapse,
    private val listener: AdShowListener?,
    private val adUuidRef: Ref.ObjectRef<String?>,
    private val adTracker: AdEventListener2,
    private val placement: String,
    private val requestId: String,
    private val loadTime: Long,
    private val adViewCore: IKWidgetAdViewCore,
) : AdLoadCallback2 {

    override fun onAdLoaded(ad: Any) {
        // compareAndSet lets only the first load or fail callback run, so any later one is
        // ignored.
        if (called.compareAndSet(false, true)) {
            // Failures while swapping views are swallowed, so the ad is still reported even if the
            // layout could not be updated.
            runCatching {
                adViewCore.apply {
                    destroyOldAd()
                    adViewLayout?.removeAllViews()
                    adViewLayout?.addView(adView)
                }
            }
            val ad = IKSdkBaseLoadedAd(
                adUnitId,
                adView,
                adUnitDto.adPriority ?: 0,
                0,
            ).apply {
                adNetwork = adHelper.networkKey()
                adFormat = "banner_collapse"
                lastTimeLoaded = System.currentTimeMillis()
            }
            adView.setOnPaidEventListener(adHelper.getPaidEventListener(adView))
            listener?.onAdShowed(ad)
            // Stores the uuid in the shared ref so any code holding the same ref can read which ad
            // was shown.
            adUuidRef.element = ad.uuid
            adTracker.onAdShowed(
                adHelper.networkKey(),
                placement,
                requestId,
                adUnitDto.adPriority ?: 0,
                ad.uuid
            )

            adHelper.logAdLoaded(
                loadTime,
                adUnitDto.adPriority ?: 0,
                adUnitId,
                requestId,
                ad.uuid
            )
        }
    }

    override fun onAdLoadFailed(error: IKAdError) {
        if (!called.compareAndSet(false, true)) return
        // The listener always gets NO_AD_FROM_SERVER whatever the cause, and the original message
        // and code go only to the log.
        listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
        adHelper.logAdLoadFailed(
            loadTime,
            adUnitDto.adPriority ?: 0,
            adUnitId,
            requestId,
            error.message,
            error.code.toString(),
        )
    }
}
