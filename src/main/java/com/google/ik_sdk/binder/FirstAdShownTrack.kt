/*
 * Runs after the first ad shows. It notifies the listener, cancels the job in the shared holder,
 * then passes startTime to logAdEvent and sends the result as an app_start_track "showed" event.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class FirstAdShownTrack(
    private val listener: IKShowAdListener?,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val startTime: Long,
    private val adPosition: Int,
    private val adUnit: String,
) {
        suspend operator fun invoke() {
        listener?.onAdsShowed()
        // Cancelling through the Ref reaches whatever job the holder has now, and a null holder is
        // skipped.
        jobRef.element?.cancel()
        val formatTrack = IKSdkController.logAdEvent(
            "First Ads showed",
            startTime
        )
        IKSdkController.sendTrack(
            "app_start_track",
            formatTrack,
            adPosition,
            "showed",
            adUnit,
            null
        )
    }
}
