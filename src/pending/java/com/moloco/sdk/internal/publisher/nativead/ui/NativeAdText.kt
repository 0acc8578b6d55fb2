/*
 * Renders native-ad text in a Compose Text using the inter_regular font family, zero letter
 * spacing and an ellipsis when text overflows; color, size and weight stay unspecified unless the
 * caller passes them.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.moloco.sdk.R

/**
 * Registers one Font at Normal weight only, so other weights passed as weight resolve against this
 * single file.
 */
internal val interFontFamily = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal)
)

@Composable
internal fun NativeAdText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    maxLines: Int = 1,
    weight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: (() -> Unit)?,
) {
    // With the default maxLines of 1, longer text is cut to one line ending in an ellipsis.
    Text(
        text = text,
        modifier = modifier.withOptionalClick(onClick),
        color = color,
        fontSize = fontSize,
        fontWeight = weight,
        fontFamily = interFontFamily,
        letterSpacing = 0.sp,
        lineHeight = TextUnit.Unspecified,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
