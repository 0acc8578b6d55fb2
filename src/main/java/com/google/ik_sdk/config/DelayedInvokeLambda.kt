/*
 * Waits for the interstitial timeout, then runs the held callback and clears the holder.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.IKSdkOptions
import kotlin.jvm.internal.Ref

internal suspend fun delayedInvoke(holder: Ref.ObjectRef<(() -> Unit)?>) {
    runCatching {
        kotlinx.coroutines.delay(IKSdkOptions.mTimeOutShowInterstitialAd)
        holder.element?.invoke()
        // Once cleared, later calls still wait but invoke nothing.
        holder.element = null
    }
}
