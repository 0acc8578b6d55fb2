/*
 * Builds NativeAdForMediation instances for a given ad unit through three factory functions. They
 * differ only in the requirements preset handed to NativeAdForMediationImpl: fullRequirements,
 * videoRequirements or noImageRequirements. Each call passes the caller's services and ad unit id
 * straight through and asks ExternalLinkHandlerProvider for a link handler built from the same
 * context.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandlerProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

/**
 * Default variant; its last argument selects fullRequirements, the same preset the default native
 * banner uses.
 */
internal fun createNativeAdForMediation(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    audioService: AudioService,
    adUnitId: String,
): NativeAdForMediation {
    return NativeAdForMediationImpl(
        context,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        audioService,
        adUnitId,
        ExternalLinkHandlerProvider.createLinkHandler(context),
        fullRequirements
    )
}

/**
 * Identical to the default apart from the final argument, videoRequirements, which
 * NativeBannerFactory pairs with the small-image view provider.
 */
internal fun createNativeAdForMediationVariantB(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    audioService: AudioService,
    adUnitId: String,
): NativeAdForMediation {
    return NativeAdForMediationImpl(
        context,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        audioService,
        adUnitId,
        ExternalLinkHandlerProvider.createLinkHandler(context),
        videoRequirements
    )
}

/**
 * Uses noImageRequirements, the preset the no-image banner variant also requests.
 */
internal fun createNativeAdForMediationVariantC(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    audioService: AudioService,
    adUnitId: String,
): NativeAdForMediation {
    return NativeAdForMediationImpl(
        context,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        audioService,
        adUnitId,
        ExternalLinkHandlerProvider.createLinkHandler(context),
        noImageRequirements
    )
}
