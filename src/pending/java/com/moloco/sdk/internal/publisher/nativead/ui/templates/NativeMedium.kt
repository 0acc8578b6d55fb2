package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.moloco.sdk.internal.publisher.nativead.ui.CtaMedium
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageMedium
import com.moloco.sdk.internal.publisher.nativead.ui.RatingMedium
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextMedium
import com.moloco.sdk.internal.publisher.nativead.ui.TitleMedium

/**
 * Shared horizontal inset for the header row and the video player, so the media's edges line up
 * with the header's.
 */
internal val ContentPadding: Dp = 19.dp

/**
 * Renders the medium native template.
 * Structure:
 * 1. Container with optional sponsor
 * 2. Header with icon and title/sponsor/rating
 * 3. Media content (slot)
 * 4. CTA button at bottom
 *
 * @param modifier Modifier to apply to the container
 * @param data NativeAdData to display
 * @param content Composable slot for media content (between header and CTA)
 */
@Composable
internal fun NativeMedium(
    modifier: Modifier = Modifier,
    data: NativeAdData,
    content: @Composable ColumnScope.() -> Unit
) {
    // The header's top padding is 0dp when the container reports top padding and 16dp otherwise;
    // the container is told whether a sponsor exists.
    NativeContainer(
        modifier = modifier,
        hasSponsor = data.sponsor != null,
        onClick = data.onClick,
        onAdClick = data.onAdClick,
    ) { hasTopPadding ->
        // Header: Icon + Title/Sponsor/Rating
        Row(
            modifier = Modifier.padding(
                start = ContentPadding,
                end = ContentPadding,
                top = if (hasTopPadding) 0.dp else 16.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon comes first, so the text column starts 8dp after it.
            data.icon.run { IconImageMedium(url = url, onClick = onClick) }

            // Text column
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                data.title.run { TitleMedium(text = text, onClick = onClick) }
                // The sponsor and rating lines are left out when null; the title always renders.
                data.sponsor?.run { SponsorTextMedium(text = text, onClick = onClick) }
                // The rating is cut to a whole number before display, so 4.7 shows as 4.
                data.rating?.run { RatingMedium(rating = rating.toInt(), reviewCount = reviewCount, onClick = onClick) }
            }
        }

        // Media content (slot)
        content()

        // CTA button at bottom
        data.cta.run {
            // Placed after the content slot, so the CTA sits below the media.
            CtaMedium(
                text = text,
                onClick = onClick
            )
        }
    }
}
