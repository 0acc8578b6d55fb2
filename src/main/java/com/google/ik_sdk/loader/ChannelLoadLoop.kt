/*
 * Loads ad units one at a time from a shared iterator and moves to the next unit whenever the
 * channel receives a signal. The first unit loads at once. Later signals come from
 * ChannelAdListener, which holds both the channel and the iterator. The caller stays suspended
 * until the channel is closed.
 */
package com.google.ik_sdk.loader

import android.content.Context
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref

import com.google.ik_sdk.session.AdLoadListener2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Load một lần, sau đó load lại mỗi khi [channel] nhận được phần tử mới.
 */
internal suspend fun AdLoader2.loadAdsFromChannel(
    coroutineScope: CoroutineScope,
    context: Context,
    adUnitId: String,
    adNetworks: Iterator<Any?>,
    priority: Int,
    callback: AdLoadListener2,
    channel: Channel<Unit>,
) {
    loadChannel(
        coroutineScope = coroutineScope,
        context = context,
        adUnitId = adUnitId,
        adNetworks = adNetworks,
        priority = priority,
        callback = callback,
        channel = channel,
    )
    // Each Unit received triggers one more load, and the loop exits only when the channel is
    // closed.
    for (ignored in channel) {
        loadChannel(
            coroutineScope = coroutineScope,
            context = context,
            adUnitId = adUnitId,
            adNetworks = adNetworks,
            priority = priority,
            callback = callback,
            channel = channel,
        )
    }
}

/** Loads the next unit of [adNetworks]; its failure signals [channel] while units are left. */
private suspend fun AdLoader2.loadChannel(
    coroutineScope: CoroutineScope,
    context: Context,
    adUnitId: String,
    adNetworks: Iterator<Any?>,
    priority: Int,
    callback: AdLoadListener2,
    channel: Channel<Unit>,
) {
    // Precondition: the iterator must still have an element and it must be an IKAdUnitDto;
    // otherwise next() or the cast throws.
    val unit = adNetworks.next() as IKAdUnitDto
    // Each unit gets its own fresh Ref.ObjectRef, and its listener chain ends in
    // ChannelAdListener.
    loadCoreAd(
        coroutineScope, context, unit, adUnitId, null, null,
        LoadNextListener(ChannelAdListener(callback, channel, adNetworks), this, unit, Ref.ObjectRef(), priority, coroutineScope)
    )
}
