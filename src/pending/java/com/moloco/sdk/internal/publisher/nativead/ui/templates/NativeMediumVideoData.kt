/*
 * Holds the data for the video medium template: NativeAdData fields plus a VideoRenderData whose
 * view model and optional tap handler NativeMediumVideo hands to its player.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel

/**
 * Every shared field goes unchanged to NativeAdData; video's onClick is separate from the ad-level
 * onClick and onAdClick.
 */
internal class NativeMediumVideoData(
    val video: VideoRenderData,
    title: TextData,
    sponsor: TextData?,
    icon: IconData,
    rating: RatingData?,
    cta: CtaData,
    onClick: (() -> Unit)?,
    onAdClick: (() -> Unit)?,
) : NativeAdData(
    title = title,
    sponsor = sponsor,
    icon = icon,
    rating = rating,
    cta = cta,
    onClick = onClick,
    onAdClick = onAdClick,
) {
    /**
     * Video-specific render data encapsulating the view model and click handler.
     */
    class VideoRenderData(
        val vastAdViewModel: VastAdViewModel,
        val onClick: (() -> Unit)?,
    )
}
