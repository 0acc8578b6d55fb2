/*
 * Records a show attempt's outcome in shared Ref flags and cancels the timeout job on every
 * answer. A non-null ad goes to the delegate and sets displayed, unless isPrepared is set, in
 * which case the tracker shows it in a new coroutine. Failures and null ads only log.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ShowAdCallback2 (
    private val tracker: NativeAdController,
    private val responded: Ref.BooleanRef,
    private val timeoutJob: Job,
    private val isPrepared: Ref.BooleanRef,
    private val displayed: Ref.BooleanRef,
    private val delegate: AdLoadCallback,
    private val scope: CoroutineScope,
    private val placement: String
) : AdLoadCallback {

    override fun onAdShowed(ad: Any?, adNetwork: String) =
        handleShowAd(adNetwork, ad as IKSdkBaseLoadedAd?)

    override fun onAdShowFail(
        ad: Any,
        adNetwork: String,
    ) {
        // Throws ClassCastException if ad is not an IKAdError.
        val error = ad as IKAdError
        tracker.logEvent("showAd not valid Ad1")
        responded.element = true
        timeoutJob.cancel()
    }

    fun handleShowAd(
        adNetwork: String,
        ad: IKSdkBaseLoadedAd?
    ) {
        responded.element = true
        if (ad != null) {
            if (!isPrepared.element) {
                displayed.element = true
                delegate.onAdShowed(ad, adNetwork)
            } else {
                // Prepared ads are shown asynchronously, so displayed is not set here and the
                // delegate is not notified.
                scope.launch {
                    tracker.showPreparedAd(ad)
                }
            }
            tracker.logTimber("showAd pre start show $placement")
            timeoutJob.cancel()
            return
        }
        tracker.logTimber("showAd not valid Ad2")
        timeoutJob.cancel()
    }
}
