package com.google.ik_sdk.adload;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.ik_sdk.loader.AdLoader2;
import com.google.ik_sdk.session.AdEventListener2;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd;
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode;

import kotlinx.coroutines.CoroutineScope;

/**
 * Fetches the loaded rewarded ad and shows it on the given activity.
 */
public final class ShowRewardedAdLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Activity $activity;
    public final String $adUnitId;
    public final AdEventListener2 $eventTracker;
    public int label;
    public final RewardedAdManager this$0;

    /**
     * Reports the earned reward under the manager's tag, the ad unit id and the loaded ad's uuid.
     */
    public static final void notifyRewardEarned(AdEventListener2 eventTracker, RewardedAdManager manager, String adUnitId, IKSdkBaseLoadedAd ad, RewardItem rewardItem) {
        eventTracker.onAdRewarded(manager.tag, adUnitId, ad.getUuid());
    }

    public ShowRewardedAdLambda(RewardedAdManager rewardedAdManager, AdEventListener2 adEventListener2, String str, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = rewardedAdManager;
        this.$eventTracker = adEventListener2;
        this.$adUnitId = str;
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowRewardedAdLambda(this.this$0, this.$eventTracker, this.$adUnitId, this.$activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // A fresh copy per invocation, so each run starts with label 0.
        return ((ShowRewardedAdLambda) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object obj = result;
        // Label 0 is the first entry; 1 means resumed with loadAd's result in result. Any other
        // label throws.
        if (this.label != 0) {
            if (this.label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            AdLoader2 adLoader2 = this.this$0;
            // Set before the call so that, if loadAd suspends, the resume goes straight to
            // showing.
            this.label = 1;
            obj = adLoader2.loadAd(8, this);
            if (obj == coroutine_suspended) {
                return coroutine_suspended;
            }
        }
        final IKSdkBaseLoadedAd iKSdkBaseLoadedAd = (IKSdkBaseLoadedAd) obj;
        // No loaded ad, or one holding no ad object: report NOT_VALID_ADS_TO_SHOW and show
        // nothing. The cast throws if the held object is not a RewardedAd.
        if ((iKSdkBaseLoadedAd != null ? (RewardedAd) iKSdkBaseLoadedAd.getLoadedAd() : null) == null) {
            this.this$0.logMessage("not valid Ad");
            this.$eventTracker.onAdEvent(this.this$0.tag, this.$adUnitId, "show_", new IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW));
        } else {
            Object loadedAd = iKSdkBaseLoadedAd.getLoadedAd();
            // Paid and full-screen callbacks are attached before show so no event from this
            // showing is missed.
            if (loadedAd != null) {
                ((RewardedAd) loadedAd).setOnPaidEventListener(this.this$0.createPaidEventListener((RewardedAd) iKSdkBaseLoadedAd.getLoadedAd()));
            }
            this.this$0.logMessage("showAd start show");
            Object loadedAd2 = iKSdkBaseLoadedAd.getLoadedAd();
            if (loadedAd2 != null) {
                ((RewardedAd) loadedAd2).setFullScreenContentCallback(new RewardedFullScreenCallback(this.this$0, this.$eventTracker, this.$adUnitId, iKSdkBaseLoadedAd));
            }
            this.this$0.logAdState(true);
            Object loadedAd3 = iKSdkBaseLoadedAd.getLoadedAd();
            if (loadedAd3 != null) {
                ((RewardedAd) loadedAd3).show(this.$activity, rewardItem -> notifyRewardEarned(this.$eventTracker, this.this$0, this.$adUnitId, iKSdkBaseLoadedAd, rewardItem));
            }
        }
        // Both branches end normally; a missing ad surfaces only through the tracker event.
        return Unit.INSTANCE;
    }
}
