/*
 * Renders a medium native ad template by giving NativeMedium a content slot that holds the ad's
 * main image, loaded asynchronously from its URL and scaled to fit without cropping.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.moloco.sdk.internal.publisher.nativead.ui.withOptionalClick

@Composable
fun NativeMediumImage(
    modifier: Modifier = Modifier,
    data: NativeAdData
) {
    NativeMedium(
        modifier = modifier,
        data = data,
    ) {
        val imageData = data.mainImage

        // weight(1f) makes the image take whatever space its siblings leave in NativeMedium's
        // content slot, while fillMaxWidth spans the slot's width inside the padding.
        AsyncImage(
            model = imageData.url,
            contentDescription = "main image",
            modifier = Modifier
                .padding(horizontal = getContentPadding(), vertical = 11.dp)
                .weight(1f)
                .fillMaxWidth()
                .withOptionalClick(imageData.onClick),
            contentScale = ContentScale.Fit,
        )
    }
}
