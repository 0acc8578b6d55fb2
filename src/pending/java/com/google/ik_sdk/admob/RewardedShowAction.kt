package com.google.ik_sdk.admob

import android.app.Activity
import kotlin.ResultKt
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlinx.coroutines.CoroutineScope

// Fetches a loaded rewarded ad and shows it on the activity, reporting failures and earned rewards to the listener.
internal class RewardedShowAction(
    val owner: RewardedAdManager,
    val listener: AdEventListener2,
    val placement: String,
    val activity: Activity,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label: Int = 0

    /**
     * Builds a fresh instance first, so each invocation starts at label 0.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as RewardedShowAction).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        var result2 = result
        val coroutineSuspended = COROUTINE_SUSPENDED
        // Label 0 is the first entry. Label 1 is the resume after loadAd returns its result.
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                label = 1
                // The label is set before the call, so a later resume takes branch 1.
                result2 = owner.loadAd(
                    getPriority = 8,
                    continuation = this
                )
                // loadAd suspended, so this returns now and the loaded ad arrives later through
                // invokeSuspend.
                if (result2 === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            // On resume, result2 already holds the value passed in, which is loadAd's result.
            1 -> ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Null when no ad could be loaded.
        val loaded = result2 as IKSdkBaseLoadedAd?

        if (loaded != null && (loaded.loadedAd as RewardedAd?) != null) {
            (loaded.loadedAd as RewardedAd?)?.setOnPaidEventListener(
                owner.createPaidEventListener(adValue = loaded.loadedAd as RewardedAd?)
            )
            owner.log("showAd start show")
            (loaded.loadedAd as RewardedAd?)?.fullScreenContentCallback =
                RewardedFullScreenCallback(
                    network = owner,
                    adInfoLister = listener,
                    idAds = placement,
                    loadedAd = loaded
                )
            // Marked as showing before show() is called, so the flag is already set when the ad's
            // callbacks run.
            owner.setShowing(showing = true)
            (loaded.loadedAd as RewardedAd?)?.show(activity) { rewardItem ->
                reportReward(
                    listener = listener,
                    owner = owner,
                    placement = placement,
                    ad = loaded,
                    item = rewardItem
                )
            }
        } else {
            // Reached when loadAd gave null or the loaded entry holds no ad.
            owner.log("not valid Ad")
            listener.onAdShowFailed(
                owner.networkKey,
                placement,
                "show_",
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
        }
        return Unit
    }

    /**
     * Copies the captured arguments into a new instance, which starts at label 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RewardedShowAction(
            owner = owner,
            listener = listener,
            placement = placement,
            activity = activity,
            completion = completion as Continuation<Any?>
        ) as Continuation<Unit>

    companion object {
        private fun reportReward(
            listener: AdEventListener2,
            owner: RewardedAdManager,
            placement: String,
            ad: IKSdkBaseLoadedAd,
            item: RewardItem,
        ) {
            // The reward is reported with the uuid of the shown ad, not the RewardItem's type or
            // amount.
            listener.onUserEarnedReward(
                owner.networkKey,
                placement,
                ad.uuid,
            )
        }
    }
}
