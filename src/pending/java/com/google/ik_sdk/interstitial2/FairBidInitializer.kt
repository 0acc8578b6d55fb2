/*
 * Starts FairBid behind an atomic flag so only one initialization runs at a time, and a caller
 * that loses the compareAndSet returns without its listener being called. If an earlier start
 * already succeeded, the listener is told at once and the flag is cleared. Otherwise initState
 * becomes INITIALIZING and FairBid starts with an adapter that wraps the listener.
 */
package com.google.ik_sdk.interstitial2

import android.app.Activity
import com.fyber.FairBid
import com.google.ik_sdk.params.InitStatus
import com.google.ik_sdk.listener.AdCallbackListener
import java.util.concurrent.atomic.AtomicBoolean

object FairBidInitializer {
    
    val initInProgress = AtomicBoolean(false)
    var initState = InitStatus.NOT_INITIALIZED
    
    fun initialize(activity: Activity, appId: String, listener: AdCallbackListener) {
        if (initInProgress.compareAndSet(false, true)) {
            if (initState != InitStatus.INITIALIZED_SUCCESS) {
                initState = InitStatus.INITIALIZING
                val adapter = InitListenerAdapter(listener)
                FairBid.configureForAppId(appId)
                    .withFairBidListener(adapter)
                    .start(activity)
            } else {
                listener.onInitialized()
                initInProgress.set(false)
            }
        }
    }
    
}
