/*
 * Builds preset native-ad request requirements and the factories for their assets. The three
 * lazily built presets differ only in their media asset: a main image, a video, or none. All three
 * share one event-tracker list. Each preset keys its assets by id, so the factories' fixed ids
 * must stay distinct.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

/**
 * associateBy keeps only the last asset for a repeated id. If two factories ever shared an id, one
 * asset would be dropped from the map without any error.
 */
internal val fullRequirements by lazy {
    NativeAdOrtbRequestRequirements.Requirements(
        assets = listOf(
            titleAsset(),
            descriptionAsset(),
            bodyAsset(),
            iconAsset(),
            mainImageAsset(),
            ctaAsset(),
            ratingAsset()
        ).associateBy(NativeAdOrtbRequestRequirements.Requirements.Asset::id),
        eventTrackers = eventTrackers
    )
}

/**
 * Same as fullRequirements, except that the video asset (id 3) takes the place of the main image
 * (id 1).
 */
internal val videoRequirements by lazy {
    NativeAdOrtbRequestRequirements.Requirements(
        assets = listOf(
            titleAsset(),
            descriptionAsset(),
            bodyAsset(),
            iconAsset(),
            videoAsset(),
            ctaAsset(),
            ratingAsset()
        ).associateBy(NativeAdOrtbRequestRequirements.Requirements.Asset::id),
        eventTrackers = eventTrackers
    )
}

/**
 * Leaves out both the main image and the video, so only the icon supplies an image, giving six
 * assets in all.
 */
internal val noImageRequirements by lazy {
    NativeAdOrtbRequestRequirements.Requirements(
        assets = listOf(
            titleAsset(),
            descriptionAsset(),
            bodyAsset(),
            iconAsset(),
            ctaAsset(),
            ratingAsset()
        ).associateBy(NativeAdOrtbRequestRequirements.Requirements.Asset::id),
        eventTrackers = eventTrackers
    )
}

/**
 * Because it is lazy, the list is ready whenever a preset above first reads it, even though it is
 * declared below them. The same list instance is shared by all three presets.
 */
private val eventTrackers by lazy {
    listOf(
        NativeAdOrtbRequestRequirements.Requirements.EventTracker(eventType = 1, methods = listOf(1))
    )
}

/**
 * Default required flags come from each signature. Title, body, icon, main image and video are
 * required unless the caller says otherwise. Description, CTA and rating are optional.
 */
internal fun titleAsset(required: Boolean = true) = NativeAdOrtbRequestRequirements.Requirements.Asset.Title(
    id = 4,
    required = required,
    length = 70,
)

internal fun bodyAsset(required: Boolean = true): NativeAdOrtbRequestRequirements.Requirements.Asset.Data = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
    id = 8,
    required = required,
    type = 12,
    length = 100,
)

internal fun descriptionAsset(required: Boolean = false): NativeAdOrtbRequestRequirements.Requirements.Asset.Data = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
    id = 5,
    required = required,
    type = 1,
    length = 25,
)

internal fun ctaAsset(required: Boolean = false): NativeAdOrtbRequestRequirements.Requirements.Asset.Data = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
    id = 6,
    required = required,
    type = 2,
    length = 150,
)

internal fun ratingAsset(required: Boolean = false): NativeAdOrtbRequestRequirements.Requirements.Asset.Data = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
    id = 7,
    required = required,
    type = 3,
    length = 5,
)

internal fun iconAsset(required: Boolean = true): NativeAdOrtbRequestRequirements.Requirements.Asset.Image = NativeAdOrtbRequestRequirements.Requirements.Asset.Image(
    id = 0,
    required = required,
    type = 1,
)

internal fun mainImageAsset(required: Boolean = true): NativeAdOrtbRequestRequirements.Requirements.Asset.Image = NativeAdOrtbRequestRequirements.Requirements.Asset.Image(
    id = 1,
    required = required,
    type = 3,
)

internal fun videoAsset(required: Boolean = true): NativeAdOrtbRequestRequirements.Requirements.Asset.Video = NativeAdOrtbRequestRequirements.Requirements.Asset.Video(
    id = 3,
    required = required
)
