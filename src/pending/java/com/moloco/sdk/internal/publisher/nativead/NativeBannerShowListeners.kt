package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

/**
 * Creates an [NativeAdShowListener] that forwards ad show events to the provided [listener].
 *
 * @param listener A [VastAdShowListener] that receives ad show lifecycle events.
 * @return A [NativeAdShowListener] that delegates to the given listener.
 */
internal fun createNativeBannerAdShowListener(
    listener: VastAdShowListener
): NativeAdShowListener {
    // Interface delegation forwards every VastAdShowListener callback unchanged to listener. The
    // returned object overrides nothing itself.
    return wrapShowListener(listener)
}

/**
 * Wraps a [VastAdShowListener] into an [NativeAdShowListener] instance.
 *
 * @param listener The [VastAdShowListener] to wrap.
 * @return A [NativeAdShowListener] that mirrors the lifecycle events of the given listener.
 */
internal fun wrapShowListener(listener: VastAdShowListener): NativeAdShowListener =
    object :
        NativeAdShowListener,
        VastAdShowListener by listener {}
