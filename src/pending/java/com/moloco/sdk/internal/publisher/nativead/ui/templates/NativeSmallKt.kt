/*
 * Builds the compact native ad in Compose from a NativeAdData. An icon sits beside a column
 * holding the title, then a row that pairs optional sponsor and rating lines with a call-to-action
 * button. Each element passes on its own click handler, while NativeContainer wraps the whole ad
 * with the ad-level click and long-click handlers.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageSmall
import com.moloco.sdk.internal.publisher.nativead.ui.RatingSmall
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextSmall
import com.moloco.sdk.internal.publisher.nativead.ui.TitleSmall
import com.moloco.sdk.internal.publisher.nativead.ui.ctaSmall

@Composable
public fun NativeSmall(
    modifier: Modifier = Modifier,
    data: NativeAdData,
) {
    // The container's hasMedia input is true only when sponsor text exists, and the hasMedia the
    // lambda receives sets the top inset: 0dp when true, LargePadding (18dp) otherwise.
    NativeContainer(
        modifier = modifier,
        hasMedia = data.sponsored != null,
        onClick = data.onClick,
        onLongClick = data.onLongClick
    ) { hasMedia ->
        Row(
            modifier = Modifier.padding(
                start = NativeMediumLayout.Companion.contentPadding,
                top = if (hasMedia) 0.dp else LargePadding,
                end = NativeMediumLayout.Companion.contentPadding,
                bottom = LargePadding
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconImageSmall(
                url = data.icon.url,
                onClick = data.icon.onClick
            )
            Column(modifier = Modifier.padding(start = SmallPadding)) {
                TitleSmall(
                    text = data.title.text,
                    onClick = data.title.onClick
                )
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // Weight 1 gives this column all the row width the CTA leaves, so the button
                    // stays at the row's end.
                    Column(modifier = Modifier.Companion.weight(1F)) {
                        // The sponsor and rating lines are each left out when null, so this column
                        // can end up empty.
                        data.sponsored?.let {
                            SponsorTextSmall(
                                text = it.text,
                                onClick = it.onClick
                            )
                        }
                        data.rating?.let {
                            RatingSmall(
                                rating = it.rating.toInt(),
                                count = it.count,
                                onClick = it.onClick
                            )
                        }
                    }
                    ctaSmall(
                        modifier = Modifier.padding(start = SmallPadding),
                        text = data.cta.text,
                        onClick = data.cta.onClick
                    )
                }
            }
        }
    }
}

private val MediumPadding = 14.dp
/**
 * This padding sets the bottom inset and, when there is no media, the top inset.
 */
private val LargePadding = 18.dp
/**
 * This padding separates the text column from the icon and the CTA from the sponsor and rating
 * text.
 */
private val SmallPadding = 10.dp
