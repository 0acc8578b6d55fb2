/*
 * Drives loading one step at a time through a channel. One AdNetworkLoadIterator pass runs
 * straight away. Another pass runs for each element received on resultChannel. After the channel
 * is closed, preloader.loadAdWithScope runs once. A shared isLoaded flag is passed to the listener
 * wrapper of every step, so later steps can see what earlier ones recorded.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.google.ik_sdk.session.AdLoadListener2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

internal class ChannelAdCollector(
    private val preloader: BaseAdPreloader,
    private val listener: AdLoadListener2,
    private val adUnitIterator: Iterator<IKAdapterDto>,
    private val scope: CoroutineScope,
    private val resultChannel: Channel<Unit>
) {
    suspend operator fun invoke() {
        // Starts false. The same instance goes to all three listener wrappers.
        val isLoaded = Ref.BooleanRef()

        // This first pass runs before anything is received, so it does not wait for a signal.
        withContext(Dispatchers.Default) {
            AdNetworkLoadIterator(
                this@ChannelAdCollector.adUnitIterator,
                this@ChannelAdCollector.preloader,
                LoadedFlagListener(
                    this@ChannelAdCollector.listener,
                    isLoaded
                ),
                this@ChannelAdCollector.resultChannel,
                this@ChannelAdCollector.scope
            )()
        }

        // Each element received on the channel triggers loading of the next ad unit
        val iterator = this.resultChannel.iterator()
        // hasNext suspends until an element arrives and returns false only once the channel is
        // closed. If the channel is never closed, the call below is never reached.
        while (iterator.hasNext()) {
            iterator.next()
            withContext(Dispatchers.Default) {
                AdNetworkLoadIterator(
                    this@ChannelAdCollector.adUnitIterator,
                    this@ChannelAdCollector.preloader,
                    FlaggedAdLoadListener(
                        this@ChannelAdCollector.listener,
                        isLoaded
                    ),
                    this@ChannelAdCollector.resultChannel,
                    this@ChannelAdCollector.scope
                )()
            }
        }

        // Runs only after the channel has closed. ReadyCheckAdLoadListener gets the flag as the
        // earlier passes left it.
        this.preloader.loadAdWithScope(ReadyCheckAdLoadListener(this.listener, isLoaded), this.scope)
    }
}
