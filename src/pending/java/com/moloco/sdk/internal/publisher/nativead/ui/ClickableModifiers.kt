/*
 * Wraps the receiver in a click handler only when one is given, else unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

internal fun Modifier.withOptionalClick(
    onClick: (() -> Unit)?
): Modifier = if (onClick != null) {
    clickable(onClick = onClick)
} else {
    this
}
