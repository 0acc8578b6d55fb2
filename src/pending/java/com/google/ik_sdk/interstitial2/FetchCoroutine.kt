/*
 * Reads the manager from adConfig in the caller's context, then runs its interstitial fetch on
 * Dispatchers.Default and suspends until that fetch returns.
 */
package com.google.ik_sdk.interstitial2

import android.app.Activity
import com.google.ik_sdk.session.AdEventListener3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ManagerHolder.fetchInterstitials(activity: Activity, request: AdEventListener3) {
    val manager = adConfig.value
    withContext(Dispatchers.Default) {
        manager.fetchInterstitials(activity, request)
    }
}
