/*
 * Draws a native ad's icon, loaded asynchronously from a URI with Coil, at one of two fixed square
 * sizes with rounded corners. The two public composables fix only the size and the corner shape.
 * They pass everything else to the private IconImage, which clips the image to that shape, applies
 * the optional click handler and crops the image to fill the box.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Corner radii for the two icon sizes: 7 dp goes with the 64 dp icon and 5 dp with the 42 dp icon.
 */
private val largeCornerShape = RoundedCornerShape(7.dp)

private val smallCornerShape = RoundedCornerShape(5.dp)


@Composable
fun IconImageSmall(modifier: Modifier = Modifier, imageUri: String, onClick: (() -> Unit)?) {
    IconImage(
        modifier = modifier.size(64.dp),
        imageUri = imageUri,
        shape = largeCornerShape,
        onClick = onClick
    )
}


@Composable
fun IconImageMedium(modifier: Modifier = Modifier, imageUri: String, onClick: (() -> Unit)?) {
    IconImage(
        modifier = modifier.size(42.dp),
        imageUri = imageUri,
        shape = smallCornerShape,
        onClick = onClick
    )
}


@Composable
private fun IconImage(modifier: Modifier = Modifier, imageUri: String, shape: RoundedCornerShape, onClick: (() -> Unit)?) {
    // ContentScale.Crop scales the image until it covers the whole square and trims the overflow,
    // so a non-square source keeps its aspect ratio instead of stretching.
    AsyncImage(
        model = imageUri,
        contentDescription = "ad icon",
        modifier = modifier
            .clip(shape)
            .withOptionalClick(onClick),
        contentScale = ContentScale.Crop,
    )
}
