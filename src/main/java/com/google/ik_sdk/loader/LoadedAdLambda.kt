/*
 * Suspend lambda that hands one loaded ad to its loader's notifyLoaded when invoked; the scope
 * argument is not used.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.CoroutineScope

class LoadedAdLambda(
    private val loader: AdLoader2,
    private val loadedAd: IKSdkBaseLoadedAd
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.notifyLoaded(loadedAd)
    }
}
