/*
 * Draws the privacy icon as a fixed 20 dp square in the drawable's own colors, passing onClick to
 * withOptionalClick.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.moloco.sdk.R

@Composable
internal fun Privacy(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // requiredSize is applied before the click modifier, so the click area is that same 20 dp
    // square; Color.Unspecified keeps the drawable's colors.
    Icon(
        painter = painterResource(R.drawable.moloco_privacy),
        contentDescription = "privacy",
        modifier = modifier
            .requiredSize(20.dp)
            .withOptionalClick(onClick),
        tint = Color.Unspecified,
    )
}
