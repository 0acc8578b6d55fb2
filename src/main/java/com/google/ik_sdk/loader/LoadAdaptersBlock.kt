/*
 * Takes the loader's enabled adapters labelled "inapp", sorts them with ShowPriorityComparator,
 * and starts loading them. In load mode "seq" it gives an iterator and a channel to
 * ChannelAdCollector in a new coroutine in scope. In any other mode it calls preloadAds with the
 * configured queue size.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class LoadAdaptersBlock(
    private val loader: BaseAdPreloader,
    private val callback: AdLoadListener2,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke() {
        val adapters =
            loader.baseDto?.adapters
                ?.filter { it.enable && it.label == "inapp" }
                ?.sortedWith(ShowPriorityComparator())

        // This is also taken when baseDto is null or no adapter is both enabled and labelled
        // "inapp".
        if (adapters.isNullOrEmpty()) {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        if (loader.baseDto?.loadMode == "seq") {
            // With capacity 0 the channel is a rendezvous channel, so each send waits until a
            // receiver takes it.
            val channel = Channel<Unit>(0)
            val iterator = adapters.iterator()
            scope.launch {
                ChannelAdCollector(loader, callback, iterator, scope, channel)()
            }
        } else {
            // The queue size becomes 0 when baseDto or its maxQueue is null.
            loader.preloadAds(scope, loader.baseDto?.maxQueue ?: 0, adapters, callback)
        }
    }
}
