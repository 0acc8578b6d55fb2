package com.google.ik_sdk.binder

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** Reports a failed first ad show, cancels the pending show job and tracks the failure. */
suspend fun ShowFailCoroutine(
    showAdCallback: IKShowAdListener?,
    error: IKAdError,
    showJob: Ref.ObjectRef<Job?>,
    startTime: Long,
) {
    showAdCallback?.onAdsShowFail(error)
    // Cancelling the countdown stops its tick and finish actions from running after the failure.
    showJob.element?.cancel()
    // The time elapsed since startTime is sent with the failure track event.
    val elapsed: Long = IKSdkController.logAdEvent("First Ads fail", startTime)
    IKSdkController.sendTrack("app_start_track", elapsed, 0, "show_failed", "", error)
}
