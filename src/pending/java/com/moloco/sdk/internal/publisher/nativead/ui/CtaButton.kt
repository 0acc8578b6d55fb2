/*
 * Draws the native ad's call-to-action as a Material Button in two sizes. CTAMedium and CTASmall
 * each fix a size, shape and text size, then pass them to the private CTA, which adds the shared
 * colors, padding and a one-line semibold label.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.moloco.sdk.internal.w

private val cornerShape = RoundedCornerShape(3.dp)

private val smallTextSize = 10.sp

private val rectangleShape = RectangleShape

private val mediumTextSize = 12.sp

/**
 * 10dp left and right, no vertical padding, used by both sizes.
 */
private val paddingValues = PaddingValues(horizontal = 10.dp)

@Composable
private fun CTA(
    modifier: Modifier = Modifier,
    shape: Shape,
    textSize: TextUnit,
    text: String,
    onClick: () -> Unit
) {
    // Content color is fixed to white; the background comes from w.a().
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.textButtonColors(backgroundColor = w.a(), contentColor = Color.White),
        contentPadding = paddingValues
    ) {
        // The label gets no click handler of its own, so taps are handled by the Button's onClick.
        NativeAdText(
            text = text,
            fontSize = textSize,
            weight = FontWeight.SemiBold,
            maxLines = 1,
            onClick = null
        )
    }
}

@Composable
internal fun CTAMedium(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // Full width and a 33dp height are chained after the caller's modifier.
    CTA(
        modifier = modifier.fillMaxWidth().height(33.dp),
        shape = rectangleShape,
        textSize = mediumTextSize,
        text = text,
        onClick = onClick
    )
}

@Composable
internal fun CTASmall(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // A 94dp box minus 10dp padding on each side leaves 74dp for the one-line label.
    CTA(
        modifier = modifier.size(94.dp, 30.dp),
        shape = cornerShape,
        textSize = smallTextSize,
        text = text,
        onClick = onClick
    )
}
