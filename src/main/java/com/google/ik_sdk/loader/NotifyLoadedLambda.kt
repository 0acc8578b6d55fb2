/*
 * Delays loader.notifyLoaded until run, which reads the ad then held in the reference; that ad may
 * be null.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlin.jvm.internal.Ref

internal class NotifyLoadedLambda(
    private val loader: AdLoader2,
    private val loadedAdRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
) {
    suspend fun run() {
        loader.notifyLoaded(loadedAdRef.element)
    }
}
