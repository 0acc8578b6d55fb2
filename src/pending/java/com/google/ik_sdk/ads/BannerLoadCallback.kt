/*
 * Reports the outcome of one banner load to a listener and to the owner's load tracking, at most
 * once. The shared AtomicBoolean decides which path reports: the first success or error to flip it
 * from false to true notifies the listener and records the timing, and every later call does
 * nothing. Because the flag comes from outside, any other code holding it that sets it first also
 * silences this callback.
 */
package com.google.ik_sdk.ads

import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.ads.model.banner.DortaLorAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto

import java.util.concurrent.atomic.AtomicBoolean

class BannerLoadCallback(
    private val called: AtomicBoolean,
    private val listener: AdLoadListener,
    private val owner: AdLoader2,
    private val adView: DortaLorAdView,
    private val startTime: Long,
    private val adUnit: IKAdUnitDto,
    private val adType: String,
    private val adUnitId: String,
) : AdLoadCallback2<DortaLorAdView> {
    /**
     * The listener receives the adView given at construction, not the result argument.
     */
    override fun onSuccess(result: DortaLorAdView) {
        if (called.compareAndSet(false, true)) {
            listener.onAdLoaded(adView, owner.adFormat)
            owner.trackAdLoaded(
                startTime,
                adUnit.adPriority ?: 0,
                adType,
                adUnitId,
                ""
            )
        }
    }

    override fun onError(error: IKAdError) {
        if (called.compareAndSet(false, true)) {
            listener.onAdLoadFail(owner.adFormat, error)
            // The numeric error code is tracked as text.
            owner.trackAdLoadFailed(
                startTime,
                adUnit.adPriority ?: 0,
                adType, adUnitId, error.message, error.code.toString()
            )
        }
    }
}
