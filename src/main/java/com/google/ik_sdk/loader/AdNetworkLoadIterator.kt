/*
 * Starts a load with the next adapter from a shared iterator, choosing the loader that matches the
 * adapter's network value. The same iterator is passed to ChannelLoadListener, so each call
 * consumes one adapter and later attempts continue from there. An unrecognised network fails the
 * load at once, and an exhausted iterator fails it and closes channel.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class AdNetworkLoadIterator(
    private val networks: Iterator<IKAdapterDto>,
    private val networkProvider: BaseAdPreloader,
    private val listener: AdLoadListener2,
    private val channel: Channel<Unit>,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(): Any {
        // Returns Unit after taking an adapter, otherwise the result of channel.close().
        return if (networks.hasNext()) {
            val adapter = networks.next()
            val loader = when (adapter.adNetwork) {
                AdNetwork.AD_MOB.value -> networkProvider.getAdMobLoader()
                AdNetwork.AD_MAX.value -> networkProvider.getMaxLoader()
                AdNetwork.AD_MANAGER.value -> networkProvider.getAdManagerLoader()
                AdNetwork.AD_FAIR_BID.value -> networkProvider.getFairBidLoader()
                AdNetwork.AD_IK.value -> networkProvider.getIkLoader()
                else -> null
            }
            // The next network is tried by the listener when this one fails
            val handled = loader?.let {
                it.load(scope, adapter, ChannelLoadListener(listener, channel, networks))
                true
            } ?: false
            // No loader matched, so the request ends here without moving on to another adapter.
            if (!handled) {
                listener.onAdLoadFail(IKAdError(IKSdkErrorCode.LOAD_ADS_ERROR))
            }
            Unit
        } else {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.LOAD_ADS_ERROR))
            channel.close()
        }
    }
}
