/*
 * Wraps an AdLoadCallback for one show attempt. Any load result marks the shared handled flag and
 * cancels the given job.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShowAdCallback(
    val adLogger: NativeAdController,
    val handled: Ref.BooleanRef,
    val job: Job,
    val isStarted: Ref.BooleanRef,
    val shown: Ref.BooleanRef,
    val delegate: AdLoadCallback,
    val scope: CoroutineScope,
    val tag: String
) : AdLoadCallback {
    override fun onAdLoaded(ad: Any?, adNetwork: String) {
        // The cast throws if the ad is a non-null object of another type.
        handleLoadedAd(adNetwork, ad as IKSdkBaseLoadedAd?)
    }

    override fun onAdLoadFail(error: Any?, adNetwork: String) {
        error as IKAdError
        adLogger.log("showAd not valid Ad1")
        this.handled.element = true
        job.cancel()
    }

    fun handleLoadedAd(adNetwork: String, ad: IKSdkBaseLoadedAd?) {
        handled.element = true

        if (ad != null) {
            // Before start, the ad goes to the delegate and shown is set; after start, it is shown
            // through the controller in a new coroutine.
            if (!isStarted.element) {
                shown.element = true
                delegate.onAdLoaded(ad, adNetwork)
            } else {
                scope.launch { adLogger.showLoadedAd(ad) }
            }
            NativeAdController.writeLog(adLogger, "showAd pre start show $tag")
        }
        // This message is logged for null and non-null ads alike.
        NativeAdController.writeLog(adLogger, "showAd not valid Ad2")
        job.cancel()
    }

}
