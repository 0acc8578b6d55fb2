/*
 * Passes whatever the shared reference holds when run executes, possibly null, to the loader's
 * notifyLoaded.
 */
package com.google.ik_sdk.loader

import kotlin.jvm.internal.Ref

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class PublishLoadedAdCoroutine(
    private val loader: AdLoader2,
    private val adRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>
) {
    suspend fun run() {
        loader.notifyLoaded(adRef.element)
    }
}
