/*
 * Handles the result of a collapsible banner load. The AtomicBoolean is shared, so only the first
 * load or failure callback has any effect. On success the banner replaces the widget's old ad view
 * and is wrapped in an IKSdkBaseLoadedAd. Its uuid is written back through adUuidRef, and the show
 * listener and tracker are then notified before the load is logged. On failure the show listener
 * gets a fixed error, and the network's error message and code go only to the failure log.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.AdView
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

internal class BannerCollapseCallback(
    private val responded: AtomicBoolean,
    private val adUnitId: String,
    private val adView: AdView,
    private val adUnit: IKAdUnitDto,
    private val loader: AdConfigHolder,
    private val adUuidRef: Ref.ObjectRef<String?>,
    private val showListener: AdShowListener?,
    private val tracker: AdEventListener2,
    private val adKey: String,
    private val adUnitKey: String,
    private val loadStartTime: Long,
    private val widgetCore: IKWidgetAdViewCore
) : AdLoadCallback2<AdView> {
    override fun onAdLoaded(result: AdView) {
        // The flag goes from false to true once, so any later call to either method returns early.
        if (!responded.compareAndSet(false, true)) return

        widgetCore.run {
            // Exceptions from destroying or swapping views are swallowed, so the ad is still
            // wrapped, reported and logged.
            runCatching {
                destroyOldAd()
                adViewLayout?.removeAllViews()
                adViewLayout?.addView(adView)
            }
        }

        val loadedAd = IKSdkBaseLoadedAd(
            buildIdAd = adUnitId,
            loadedAd = adView,
            adPriority = adUnit.adPriority ?: 0
        ).apply {
            adNetwork = loader.network
            adFormat = "banner_collapse"
            lastTimeLoaded = System.currentTimeMillis()
            adView.setOnPaidEventListener(loader.createPaidEventListener(adView))
        }

        // Code that holds the same Ref can read the new ad's uuid after this callback runs.
        adUuidRef.element = loadedAd.uuid
        showListener?.onAdShowed(loadedAd)
        tracker.onAdEvent(
            adNetwork = loader.network,
            adPlacement = adKey,
            adUnitId = adUnitKey,
            adLocalPriority = adUnit.adPriority ?: 0,
            adUUID = loadedAd.uuid
        )
        loader.logLoad(loadStartTime, adUnit.adPriority ?: 0, adUnitId, adUnitKey, loadedAd.uuid)
    }

    override fun onAdLoadFailed(error: IKAdError) {
        if (!responded.compareAndSet(false, true)) return

        // The listener always gets NO_AD_FROM_SERVER, whatever error the network reported.
        showListener?.onAdShowFail(IKAdError(code = IKSdkErrorCode.NO_AD_FROM_SERVER))
        loader.logLoadFailure(
            loadStartTime,
            adUnit.adPriority ?: 0,
            adUnitId,
            adUnitKey,
            error.message,
            error.code.toString()
        )
    }
}
