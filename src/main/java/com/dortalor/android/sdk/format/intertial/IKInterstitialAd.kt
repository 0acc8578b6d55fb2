/*
 * Loads an interstitial per screen through InterstitialLoader and shows it by running
 * ShowFullAdsJob in a main-thread coroutine scope. The app's load listeners are held weakly by
 * screen, next to a load callback built from this object and the screen. destroy clears them and
 * ends the scope, after which showAd does nothing. The lifecycle constructor hands this object to
 * an observer registration.
 */
package com.dortalor.android.sdk.format.intertial

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.google.ik_sdk.config.ShowFullAdsJob
import com.google.ik_sdk.interstitial.InterstitialLoadListener
import com.google.ik_sdk.interstitial.InterstitialLoader
import com.google.ik_sdk.interstitial.ObserverRegistrationTask
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * An interstitial the app loads for a screen and shows between screens; with a lifecycle it is
 * destroyed with its owner.
 */
class IKInterstitialAd() {
    /**
     * SupervisorJob keeps one failed show from cancelling the others; the scope is null after
     * destroy.
     */
    var scope: CoroutineScope? = CoroutineScope(Dispatchers.Main + SupervisorJob())
        private set

    /** The app's load listener per screen, told once. */
    val loadAdListener = HashMap<String, WeakReference<IKLoadAdListener>>()

    constructor(lifecycle: Lifecycle) : this() {
        ObserverRegistrationTask(lifecycle, this).register()
    }

    fun loadAd(screen: String, listener: IKLoadAdListener?) {
        // A null listener leaves any earlier one for this screen in place; a non-null one replaces
        // it.
        if (listener != null) loadAdListener[screen] = WeakReference(listener)
        InterstitialLoader.loadAd(screen, InterstitialLoadListener(this, screen))
    }

    fun showAd(activity: Activity, screen: String, listener: IKShowAdListener?, loadingListener: IKLoadingsAdListener? = null) {
        scope?.launch { ShowFullAdsJob(listener, screen, IKSdkController, loadingListener, activity, true).run() }
    }

    fun destroy() {
        loadAdListener.clear()
        scope?.cancel()
        scope = null
    }
}
