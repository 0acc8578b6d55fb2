/*
 * Builds the medium-image native ad view. It maps the ad assets into template data through
 * NativeAdTemplateMapper and the main-image extension, then renders the NativeMediumImage template
 * in a ComposeView. Required assets are mapped first, and any missing one ends the call with null
 * before a view exists.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImage
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImageAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

public class NativeMediumImageAdViewProvider : NativeAdViewProvider {
    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        onAssetClick: (assetId: String) -> Unit,
        onVastCompletionStatus: (vastCompletedStatus: String) -> Unit,
        privacyClickable: Boolean,
        onPrivacyClick: () -> Unit,
        onError: (onErrorMessage: String, isMolocoInternal: String) -> Unit
    ): View? {
        // Title, main image, icon and CTA are required. If any mapper returns null, no view is
        // created and null goes back to the caller.
        val title = NativeAdTemplateMapper.toTitleData(assets, onAssetClick)
            ?: return null
        val mainImage = assets.toMainImageData(onAssetClick)
            ?: return null
        val icon = NativeAdTemplateMapper.toIconData(assets, onAssetClick)
            ?: return null
        val cta = NativeAdTemplateMapper.toCtaData(assets, onAssetClick)
            ?: return null
        // Description and rating are not checked here; whatever the mappers return goes to the
        // template as is.
        val description = NativeAdTemplateMapper.toBodyData(assets, onAssetClick)
        val rating = NativeAdTemplateMapper.toRatingData(assets, onAssetClick)
        // The mapper combines privacyClickable with onPrivacyClick into the single privacy handler
        // the template receives.
        val privacyClick = NativeAdTemplateMapper.privacyClickHandler(
            privacyClickable,
            onPrivacyClick
        )
        val assetClick = NativeAdTemplateMapper.assetClickHandler(onAssetClick)

        return createComposeView(context) { modifier ->
            NativeMediumImage(
                modifier = modifier,
                assets = NativeMediumImageAssets(
                    title = title,
                    mainImage = mainImage,
                    description = description,
                    icon = icon,
                    rating = rating,
                    cta = cta,
                    privacyClick = privacyClick,
                    assetClick = assetClick,
                ),
            )
        }
    }

    /**
     * The provider keeps no state and does not track the views it returns, so there is nothing to
     * release here; disposing a returned ComposeView is left to whoever holds it.
     */
    override fun destroy() {
        // No-op
    }
}
