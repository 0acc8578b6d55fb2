/*
 * Base Application that sets up the SDK in onCreate in a fixed order. Firebase and the data store
 * come first. Then ActivityLockRegistry is configured from the subclass's reward-ad and IAP
 * answers. After that come the controller config, a process-wide lifecycle observer, and the ad
 * controller, while locking the app is queued on the main dispatcher. Subclasses supply the IAP
 * provider and the reward-ad switch.
 */
package com.google.ik_sdk.config

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.datastore.DataStoreCore
import com.google.ik_sdk.lifecycle.SDKLifecycleCallbackImpl
import com.google.ik_sdk.lifecycle.SdkLifecycleObserver
import com.dortalor.android.sdk.ads.DortaLorAdController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class SdkBaseApplication : MultiDexApplication() {
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings.
     */
    val appScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    override fun onCreate() {
        super.onCreate()
        TraceLog.d("app", "start Init")
        IKFirebaseRemote.initFirebase(this)
        DataStoreCore.create(this)
        // Both abstract hooks run during onCreate before ActivityLockRegistry.configure, so
        // subclasses must answer them without state set later.
        val rewardAd: Boolean = enableRewardAd()
        val mapIAPConfig = configIAPData()
        val iapEnable = mapIAPConfig.enableIAPFunction

        ActivityLockRegistry.configure(
            this,
            rewardAd, iapEnable
        )

        IKSdkController.initConfig(this)
        // The whole app's foreground and background, for the resume ad.
        ProcessLifecycleOwner.get().lifecycle.addObserver(SdkLifecycleObserver(SDKLifecycleCallbackImpl()))

        // This is dispatched through the main queue, so lockApp starts only after onCreate
        // returns, after DortaLorAdController.initialize.
        appScope.launch {
            ActivityLockRegistry.lockApp(this@SdkBaseApplication)
        }



        DortaLorAdController.initialize(this)
    }

    abstract fun configIAPData(): SDKIAPProductIDProvider
    abstract fun enableRewardAd(): Boolean
}
