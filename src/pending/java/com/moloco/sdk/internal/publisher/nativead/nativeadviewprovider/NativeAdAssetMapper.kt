package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets

/**
 * Maps the main image, asset 1. Returns null when d()[1] is null. Otherwise the icon data takes
 * that asset's e() value as its url.
 */
internal fun NativeAdAssets.toMainImageData(
    onAssetIdClick: (String) -> Unit,
): NativeAdData.IconData? {
    val iconAsset = d()[1]
    return iconAsset?.let { asset ->
        NativeAdData.IconData(
            url = asset.e(),
            onClick = NativeAdTemplateMapper.toAssetClickHandler(asset, onAssetIdClick)
        )
    }
}
