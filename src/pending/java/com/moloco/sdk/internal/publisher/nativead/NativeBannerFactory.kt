/*
 * Creates NativeBannerView instances in three variants, each pairing a requirements preset with a
 * view provider inside NativeBannerParams. The pairs are fullRequirements with the medium-image
 * provider, videoRequirements with the small-image provider, and noImageRequirements with the
 * no-image provider. Preset and provider are set together, so changing one without the other can
 * request assets the chosen view does not use, or leave out ones it needs. Context, services, ad
 * unit id and the test-mode flag pass through unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumImageAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeNoImageAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeSmallImageAdViewProvider
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandlerProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

/**
 * Pairs the full requirements preset with the medium-image view provider. That provider returns
 * null, and so builds no view, when title, main image, icon or CTA is missing.
 */
internal fun createNativeBanner(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    isTestMode: Boolean
): NativeBanner {
    val requirements = fullRequirements
    return NativeBannerView(
        context,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        adUnitId,
        isTestMode,
        NativeBannerView.NativeBannerParams(
            nativeAdViewProvider = NativeMediumImageAdViewProvider(),
            externalLinkHandler = ExternalLinkHandlerProvider.createLinkHandler(context),
            nativeAdOrtbRequestRequirements = requirements
        )
    )
}

/**
 * The small-image provider takes a link handler in its constructor, so this variant builds one
 * handler and gives that same instance to both the provider and the banner params.
 */
internal fun createNativeBannerVariantB(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    isTestMode: Boolean
): NativeBanner {
    // videoRequirements matches createNativeAdForMediationVariantB, so the banner and mediation B
    // variants request the same preset.
    val requirements = videoRequirements
    val externalLinkHandler = ExternalLinkHandlerProvider.createLinkHandler(context)
    return NativeBannerView(
        context,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        adUnitId,
        isTestMode,
        NativeBannerView.NativeBannerParams(
            nativeAdViewProvider = NativeSmallImageAdViewProvider(externalLinkHandler),
            externalLinkHandler = externalLinkHandler,
            nativeAdOrtbRequestRequirements = requirements
        )
    )
}

/**
 * The no-image provider receives no link handler; only the params get one, built from the context
 * as in the default variant.
 */
internal fun createNativeBannerVariantC(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    isTestMode: Boolean
): NativeBanner {

    val requirements = noImageRequirements
    return NativeBannerView(
        context,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        adUnitId,
        isTestMode,
        NativeBannerView.NativeBannerParams(
            nativeAdViewProvider = NativeNoImageAdViewProvider(),
            externalLinkHandler = ExternalLinkHandlerProvider.createLinkHandler(context),
            nativeAdOrtbRequestRequirements = requirements
        )
    )
}
