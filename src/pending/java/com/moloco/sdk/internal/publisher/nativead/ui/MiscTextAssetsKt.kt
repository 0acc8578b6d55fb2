/*
 * Defines the text styles of a native ad: titles and sponsor text in small and medium variants,
 * plus a fixed "sponsored" label. Each composable picks only a font size and a weight. It passes
 * them to NativeAdText together with the shared grey colour and the caller's click handler, so
 * styling lives here and rendering happens there. Titles are bold (W700) and sponsor text is
 * regular (W400). Each medium variant uses a smaller size than its small counterpart, for example
 * 12 sp against 15 sp for titles.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.moloco.sdk.R

private val textColor = Color(0xFF505050)

private val boldWeight = FontWeight.W700

private val regularWeight = FontWeight.W400

@Composable
fun TitleSmall(modifier: Modifier = Modifier, text: String, onClick: (() -> Unit)?) {
    NativeAdText(
        modifier = modifier,
        text = text,
        textColor = textColor,
        fontWeight = boldWeight,
        fontSize = 15.sp,
        onClick = onClick
    )
}

@Composable
fun TitleMedium(modifier: Modifier = Modifier, text: String, onClick: (() -> Unit)?) {
    NativeAdText(
        modifier = modifier,
        text = text,
        textColor = textColor,
        fontWeight = boldWeight,
        fontSize = 12.sp,
        onClick = onClick
    )
}


@Composable
fun SponsorTextSmall(modifier: Modifier = Modifier, text: String, onClick: (() -> Unit)?) {
    NativeAdText(
        modifier = modifier,
        text = text,
        textColor = textColor,
        fontWeight = regularWeight,
        fontSize = 12.sp,
        onClick = onClick,
    )
}


@Composable
fun SponsorTextMedium(modifier: Modifier = Modifier, text: String, onClick: (() -> Unit)?) {
    NativeAdText(
        modifier = modifier,
        text = text,
        textColor = textColor,
        fontWeight = regularWeight,
        fontSize = 10.sp,
        onClick = onClick,
    )
}


/**
 * Takes no text or click handler: the label comes from the localized moloco_sponsored string
 * resource, in a lighter grey at 8 sp, and it passes null as onClick so the label never has a
 * click handler.
 */
@Composable
fun SponsorLabel(modifier: Modifier = Modifier) {
    NativeAdText(
        modifier = modifier,
        text = stringResource(R.string.moloco_sponsored),
        textColor = Color(0xFF969696),
        fontWeight = regularWeight,
        fontSize = 8.sp,
        onClick = null
    )
}
