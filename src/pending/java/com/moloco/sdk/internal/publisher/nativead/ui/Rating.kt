/*
 * Draws a row of star icons in which the first rating stars use the active color and the rest the
 * inactive one, with 1 dp gaps between them. RatingMedium and RatingSmall only fix the row height
 * before delegating to the private Rating, which puts the optional click handler on the whole row
 * and builds each Star.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.moloco.sdk.R

@Composable
internal fun RatingMedium(
    modifier: Modifier = Modifier,
    rating: Int,
    starCount: Int,
    onClick: (() -> Unit)?
) {
    // Fixes the row height at 12 dp before delegating.
    Rating(modifier.height(12.dp), rating, starCount, onClick)
}

@Composable
internal fun RatingSmall(
    modifier: Modifier = Modifier,
    rating: Int,
    starCount: Int,
    onClick: (() -> Unit)?
) {
    // Fixes the row height at 15 dp before delegating.
    Rating(modifier.height(15.dp), rating, starCount, onClick)
}

@Composable
private fun Rating(
    modifier: Modifier = Modifier,
    rating: Int,
    starCount: Int,
    onClick: (() -> Unit)?
) {
    Row(
        modifier = modifier.withOptionalClick(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // For example, rating 3 and starCount 5 give filled, filled, filled, empty, empty. A
        // starCount of 0 or less makes the range empty and draws no stars; a rating at or above
        // starCount fills every star.
        for (i in 1..starCount) {
            Star(
                filled = i <= rating,
            )
            // Spacing between stars, none after the last one
            if (i != starCount) {
                Spacer(modifier = Modifier.width(1.dp))
            }
        }
    }
}

@Composable
private fun Star(
    modifier: Modifier = Modifier,
    filled: Boolean,
) {
    // The tint replaces the drawable's own colors, so one star drawable serves both the filled and
    // the empty state.
    Icon(
        painter = painterResource(R.drawable.moloco_star),
        contentDescription = "rating star",
        modifier = modifier,
        tint = if (filled) {
            activeStarColor
        } else {
            inactiveStarColor
        },
    )
}

/**
 * Both colors are fully opaque ARGB values: the first tints filled stars, the second empty ones.
 */
private val activeStarColor = Color(0xFFffc700)
private val inactiveStarColor = Color(0xFFd9d9d9)
