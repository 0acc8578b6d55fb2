/*
 * Passes the ad held in the shared reference at run time to the owner's notifyLoaded.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlin.jvm.internal.Ref

class LoadedAdDispatcher(
    private val owner: AdLoader2,
    private val adRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
) {
    suspend fun run() {
        owner.notifyLoaded(adRef.element)
    }
}
