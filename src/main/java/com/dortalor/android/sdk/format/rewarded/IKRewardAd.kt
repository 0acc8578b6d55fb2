/*
 * Loads a rewarded ad per screen through RewardAdLoader and shows it by running CoreAdLoader in a
 * main-thread coroutine scope, with no loading listener. Load listeners are held weakly by screen,
 * and the companion exposes them and the scope to code outside the class. destroy clears the
 * listeners and ends the scope, so later shows do nothing.
 */
package com.dortalor.android.sdk.format.rewarded

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.google.ik_sdk.ads4.ObserverRegistrationJob
import com.google.ik_sdk.ads4.RewardAdLoader
import com.google.ik_sdk.ads4.RewardLoadListener
import com.google.ik_sdk.config.CoreAdLoader
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A rewarded ad the app loads for a screen and shows for a gated feature; with a lifecycle it is
 * destroyed with its owner.
 */
class IKRewardAd(lifecycle: Lifecycle?) {
    private var scope: CoroutineScope? = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val loadAdListener = HashMap<String, WeakReference<IKLoadAdListener>>()

    constructor() : this(null)

    init {
        // The registration runs in a coroutine on the main dispatcher, so it happens after the
        // constructor returns and on the main thread.
        if (lifecycle != null) scope?.launch { ObserverRegistrationJob(lifecycle, this@IKRewardAd)() }
    }

    fun loadAd(screen: String, listener: IKLoadAdListener?) {
        // A null listener keeps any earlier one for this screen in place.
        if (listener != null) loadAdListener[screen] = WeakReference(listener)
        RewardAdLoader.loadAd(screen, RewardLoadListener(this, screen))
    }

    fun showAd(activity: Activity, screen: String, listener: IKShowRewardAdListener?) {
        scope?.launch { CoreAdLoader(listener, screen, IKSdkController, null, activity).run() }
    }

    fun destroy() {
        loadAdListener.clear()
        scope?.cancel()
        scope = null
    }

    companion object {
        /**
         * getScope returns null once destroy has run.
         */
        @JvmStatic
        fun getScope(ad: IKRewardAd): CoroutineScope? = ad.scope

        @JvmStatic
        fun getLoadAdListener(ad: IKRewardAd): HashMap<String, WeakReference<IKLoadAdListener>> = ad.loadAdListener
    }
}
